/*
 * Declares getter and setter pairs through which Realm reads and writes a stored day: its date,
 * start and finish times as separate hour and minute ints, and a whole-day flag.
 */
package io.realm;

import java.util.Date;

public interface com_privovik_squirecommander_data_entity_DayRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Date realmGet$day();
    public void realmSet$day(Date value);
    public int realmGet$startHour();
    public void realmSet$startHour(int value);
    public int realmGet$startMinute();
    public void realmSet$startMinute(int value);
    public int realmGet$finishHour();
    public void realmSet$finishHour(int value);
    public int realmGet$finishMinute();
    public void realmSet$finishMinute(int value);
    /**
     * wholeDay is a boxed Boolean, so unlike the int fields it can hold null.
     */
    public Boolean realmGet$wholeDay();
    public void realmSet$wholeDay(Boolean value);
}
