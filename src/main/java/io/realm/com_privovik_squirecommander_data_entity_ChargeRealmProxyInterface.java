/*
 * Declares the getter and setter pairs Realm uses to read and write each stored field of a charge:
 * its id, creation time, description, payment method and linked charge and refund ids.
 */
package io.realm;

import java.util.Date;

public interface com_privovik_squirecommander_data_entity_ChargeRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    /**
     * Cost, refunded amount and tip are primitive ints, so they can never be null.
     */
    public int realmGet$cost();
    public void realmSet$cost(int value);
    public int realmGet$refundedAmount();
    public void realmSet$refundedAmount(int value);
    public String realmGet$chargeRefundId();
    public void realmSet$chargeRefundId(String value);
    public String realmGet$chargeId();
    public void realmSet$chargeId(String value);
    public int realmGet$tipAmount();
    public void realmSet$tipAmount(int value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
}
