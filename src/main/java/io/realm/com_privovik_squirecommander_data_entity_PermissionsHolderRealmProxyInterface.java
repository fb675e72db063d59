/*
 * Declares realmGet$/realmSet$ accessor pairs for a record that groups one Permission per area,
 * such as profile, reports or clients, under a string ID. Realm reads and writes each linked
 * permission through this interface.
 */
package io.realm;

import com.privovik.squirecommander.data.entity.Permission;

public interface com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * Each area is its own Permission object reference, set and read separately from the others.
     */
    public Permission realmGet$profile();
    public void realmSet$profile(Permission value);
    public Permission realmGet$bankAccount();
    public void realmSet$bankAccount(Permission value);
    public Permission realmGet$register();
    public void realmSet$register(Permission value);
    public Permission realmGet$workHours();
    public void realmSet$workHours(Permission value);
    public Permission realmGet$reports();
    public void realmSet$reports(Permission value);
    public Permission realmGet$appointments();
    public void realmSet$appointments(Permission value);
    public Permission realmGet$clients();
    public void realmSet$clients(Permission value);
    public Permission realmGet$services();
    public void realmSet$services(Permission value);
}
