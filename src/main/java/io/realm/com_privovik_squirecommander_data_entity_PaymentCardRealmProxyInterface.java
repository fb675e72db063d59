/*
 * Declares paired realmGet$/realmSet$ accessors for each stored field of a payment card record, so
 * Realm can read and write the fields through one interface. Each getter has a setter of the same
 * type.
 */
package io.realm;

import com.privovik.squirecommander.data.entity.Details;

public interface com_privovik_squirecommander_data_entity_PaymentCardRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
    public String realmGet$serviceName();
    public void realmSet$serviceName(String value);
    /**
     * The details field holds a Details object rather than a scalar, so it links to a separate
     * record.
     */
    public Details realmGet$details();
    public void realmSet$details(Details value);
    /**
     * Timestamps here are plain strings rather than Date values, so any parsing or ordering is
     * left to callers.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$paymentCardId();
    public void realmSet$paymentCardId(String value);
    public String realmGet$paymentCustomerId();
    public void realmSet$paymentCustomerId(String value);
}
