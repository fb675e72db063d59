/*
 * Declares realmGet$/realmSet$ accessor pairs for a photo record holding an ID, a URL, a thumbnail
 * and a creation time.
 */
package io.realm;

import java.util.Date;

public interface com_privovik_squirecommander_data_entity_PhotoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    /**
     * createdAt is a java.util.Date here, unlike the string timestamps on payment cards.
     */
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
}
