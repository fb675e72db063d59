/*
 * Declares paired realmGet$/realmSet$ accessors for the stored fields of a payment record, with
 * amounts kept as int values.
 */
package io.realm;

public interface com_privovik_squirecommander_data_entity_PaymentRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * amount and promoAmount are primitive int, so they can never be null.
     */
    public int realmGet$amount();
    public void realmSet$amount(int value);
    public boolean realmGet$successful();
    public void realmSet$successful(boolean value);
    public String realmGet$paymentType();
    public void realmSet$paymentType(String value);
    public int realmGet$promoAmount();
    public void realmSet$promoAmount(int value);
    /**
     * Related appointment and charge records are referenced by string IDs here, not by linked
     * objects.
     */
    public String realmGet$appointmentId();
    public void realmSet$appointmentId(String value);
    public String realmGet$chargeId();
    public void realmSet$chargeId(String value);
    public String realmGet$chargeRefundId();
    public void realmSet$chargeRefundId(String value);
}
