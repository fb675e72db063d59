/*
 * Declares realmGet$/realmSet$ accessor pairs for the flags of a permission record.
 */
package io.realm;

public interface com_privovik_squirecommander_data_entity_PermissionRealmProxyInterface {
    public boolean realmGet$view();
    public void realmSet$view(boolean value);
    public boolean realmGet$modify();
    public void realmSet$modify(boolean value);
    /**
     * history, book and blockTime use boxed Boolean, so unlike view and modify they can hold null.
     */
    public Boolean realmGet$history();
    public void realmSet$history(Boolean value);
    public Boolean realmGet$book();
    public void realmSet$book(Boolean value);
    public Boolean realmGet$blockTime();
    public void realmSet$blockTime(Boolean value);
}
