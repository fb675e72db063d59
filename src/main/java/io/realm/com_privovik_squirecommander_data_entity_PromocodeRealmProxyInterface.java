/*
 * Declares realmGet$/realmSet$ accessor pairs for a promocode record: its code string, integer
 * kind and value, and two boolean flags.
 */
package io.realm;

public interface com_privovik_squirecommander_data_entity_PromocodeRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * kind and value are primitive int, and redeemed and isSquirePromo are primitive boolean, so
     * none of them can be null.
     */
    public int realmGet$kind();
    public void realmSet$kind(int value);
    public int realmGet$value();
    public void realmSet$value(int value);
    public boolean realmGet$redeemed();
    public void realmSet$redeemed(boolean value);
    public boolean realmGet$isSquirePromo();
    public void realmSet$isSquirePromo(boolean value);
}
