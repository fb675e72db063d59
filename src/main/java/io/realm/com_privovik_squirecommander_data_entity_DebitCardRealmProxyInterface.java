/*
 * Declares getter and setter pairs through which Realm reads and writes a stored debit card: its
 * id, a linked CardDetails object and two primitive payout flags.
 */
package io.realm;

import com.privovik.squirecommander.data.entity.CardDetails;

public interface com_privovik_squirecommander_data_entity_DebitCardRealmProxyInterface {
    public String realmGet$debitCardId();
    public void realmSet$debitCardId(String value);
    public CardDetails realmGet$details();
    public void realmSet$details(CardDetails value);
    public boolean realmGet$instantPayout();
    public void realmSet$instantPayout(boolean value);
    public boolean realmGet$autoInstantPayout();
    public void realmSet$autoInstantPayout(boolean value);
}
