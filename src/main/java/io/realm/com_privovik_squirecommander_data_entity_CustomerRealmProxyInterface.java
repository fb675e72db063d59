/*
 * Declares getter and setter pairs through which Realm reads and writes the stored fields of a
 * customer; every field, including id and phone, is held as a String.
 */
package io.realm;

public interface com_privovik_squirecommander_data_entity_CustomerRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
}
