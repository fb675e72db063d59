/*
 * Binds the Day entity to a Realm table so that field reads and writes go to a stored row instead
 * of plain Java fields. Each instance holds a ProxyState (realm plus row) and a DayColumnInfo
 * (column keys for the seven properties). Both are filled by realm$injectObjectContext from an
 * object context that a factory such as newProxyInstance sets just before calling the constructor
 * and clears right after. Static helpers build rows from JSON objects or streams, copy or update
 * unmanaged Day objects into a realm, bulk-insert them keyed by id, and copy managed rows back out
 * to plain Day objects. Outside construction, every accessor checks that the realm is still valid
 * before touching the row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.privovik.squirecommander.data.entity.Day;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_privovik_squirecommander_data_entity_DayRealmProxy extends Day
    implements RealmObjectProxy, com_privovik_squirecommander_data_entity_DayRealmProxyInterface {

    /**
     * Maps each Day property to its column key in the open schema. The keys come from the schema
     * at runtime, so code must read them from here rather than assume positions. The count 7
     * passed to super matches the seven addColumnDetails calls below.
     */
    static final class DayColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property, each set by addColumnDetails in the schema constructor
         * and otherwise changed only by copy.
         */
        long idColKey;
        long dayColKey;
        long wholeDayColKey;
        long startHourColKey;
        long startMinuteColKey;
        long finishHourColKey;
        long finishMinuteColKey;

        /**
         * Looks up the "Day" object schema once and resolves every property name to its key; the
         * same name is used as both Java field name and internal column name.
         */
        DayColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Day");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.dayColKey = addColumnDetails("day", "day", objectSchemaInfo);
            this.wholeDayColKey = addColumnDetails("wholeDay", "wholeDay", objectSchemaInfo);
            this.startHourColKey = addColumnDetails("startHour", "startHour", objectSchemaInfo);
            this.startMinuteColKey = addColumnDetails("startMinute", "startMinute", objectSchemaInfo);
            this.finishHourColKey = addColumnDetails("finishHour", "finishHour", objectSchemaInfo);
            this.finishMinuteColKey = addColumnDetails("finishMinute", "finishMinute", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the superclass records mutability, and copy(src,
         * this) then transfers every key so the clone resolves the same columns.
         */
        DayColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DayColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer between two instances of this class. A property added to the
         * class also needs a line here, or clones would leave its key unset.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DayColumnInfo src = (DayColumnInfo) rawSrc;
            final DayColumnInfo dst = (DayColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.dayColKey = src.dayColKey;
            dst.wholeDayColKey = src.wholeDayColKey;
            dst.startHourColKey = src.startHourColKey;
            dst.startMinuteColKey = src.startMinuteColKey;
            dst.finishHourColKey = src.finishHourColKey;
            dst.finishMinuteColKey = src.finishMinuteColKey;
        }
    }

    /**
     * Built once when the class loads; this is the schema description the realm checks this class
     * against.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the realm this proxy belongs to, set only by realm$injectObjectContext.
     */
    private DayColumnInfo columnInfo;
    /**
     * Realm and row that this instance reads and writes; stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<Day> proxyState;

    /**
     * proxyState must already be set when this body runs, which realm$injectObjectContext does
     * from the shared object context; every factory here fills that context with set() before
     * calling new. Marking construction finished is what switches the setters from their
     * construction path to the checked write path.
     */
    com_privovik_squirecommander_data_entity_DayRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column info, default-value policy and excluded fields from the shared
     * object context that the caller filled just before construction. The early return makes a
     * second call harmless, so state bound once is never replaced by whatever the context holds
     * later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DayColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Day>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row after the validity check; unlike wholeDay there
     * is no separate null check here.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * id is the primary key, so on a managed proxy it can never change: during construction the
     * call is ignored, and afterwards it always throws. checkIfValid runs first so that a closed
     * or invalid realm is reported instead of the key error.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$day() {
        // Reads the stored timestamp as a Date; validity is checked first so a closed realm fails
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dayColKey);
    }

    /**
     * During construction, acceptDefaultValue decides whether values written by the entity's own
     * initialisation reach the row; when it is false the call is dropped, so a freshly bound proxy
     * keeps the stored value. When true, the write goes through the Table by object key. day is
     * non-nullable, so null throws on both the construction path and the normal path.
     */
    public void realmSet$day(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
            }
            row.getTable().setDate(columnInfo.dayColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.dayColKey, value);
    }

    @SuppressWarnings("cast")
    public java.lang.Boolean realmGet$wholeDay() {
        proxyState.getRealm$realm().checkIfValid();
        // Checks isNull first because getBoolean has no null result; a stored null comes back as
        // null rather than false.
        if (proxyState.getRow$realm().isNull(columnInfo.wholeDayColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.wholeDayColKey);
    }

    /**
     * wholeDay is the only nullable column besides the key, so null clears the cell instead of
     * throwing, on both the construction path and the normal path.
     */
    public void realmSet$wholeDay(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wholeDayColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.wholeDayColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wholeDayColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.wholeDayColKey, value);
    }

    /**
     * Integers are stored as long and narrowed by a cast, so a stored value outside int range
     * wraps; for example 4294967297 reads back as 1. The setters in this class only ever write int
     * values, so data written through them stays in range.
     */
    @SuppressWarnings("cast")
    public int realmGet$startHour() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.startHourColKey);
    }

    /**
     * Same construction rules as realmSet$day, with no null case because the parameter is a
     * primitive int widened to long for storage.
     */
    public void realmSet$startHour(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startHourColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.startHourColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$startMinute() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.startMinuteColKey);
    }

    /**
     * Same construction rules as realmSet$startHour.
     */
    public void realmSet$startMinute(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startMinuteColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.startMinuteColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$finishHour() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.finishHourColKey);
    }

    /**
     * Same construction rules as realmSet$startHour.
     */
    public void realmSet$finishHour(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.finishHourColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.finishHourColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$finishMinute() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.finishMinuteColKey);
    }

    /**
     * Same construction rules as realmSet$startHour.
     */
    public void realmSet$finishMinute(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.finishMinuteColKey, row.getObjectKey(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
        }
        proxyState.getRow$realm().setLong(columnInfo.finishMinuteColKey, value);
    }

    /**
     * Describes the table this proxy expects; the order and names here line up with the keys
     * resolved in DayColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Seven persisted properties and no computed ones, under the same class name that
        // DayColumnInfo looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Day", false, 7, 0);
        // The three flags mark primary key, indexed and required. id is the only primary key, and
        // wholeDay is the only property that is not required, which matches the setters accepting
        // null only for wholeDay.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("day", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("wholeDay", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("startHour", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("startMinute", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("finishHour", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("finishMinute", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a concrete schema, so it can only be called once that schema
     * exists.
     */
    public static DayColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DayColumnInfo(schemaInfo);
    }

    /**
     * Creates a Day row from a JSONObject, or with update first reuses the row whose id matches.
     * After the row is chosen, only keys present in the JSON are written, so absent keys leave the
     * row's current or initial values in place; for example {id:"a", startHour:9} applied to an
     * existing row changes only startHour.
     */
    public static Day createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when building from a JSONObject.
        final List<String> excludeFields = Collections.<String> emptyList();
        Day obj = null;
        if (update) {
            Table table = realm.getTable(Day.class);
            DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for both an explicit null and a missing key, so either
            // case leaves rowIndex at NO_MATCH and falls through to creation.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false so constructing the proxy does not write initial
                    // values over the found row; the finally block clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Day.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_privovik_squirecommander_data_entity_DayRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched: a new row is created keyed by the JSON id.
        // A missing id key is rejected, while an explicit null is passed on as the key value.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_privovik_squirecommander_data_entity_DayRealmProxy) realm.createObjectInternal(Day.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_privovik_squirecommander_data_entity_DayRealmProxy) realm.createObjectInternal(Day.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Writes go through the proxy setters, so the same null and validity rules apply as for
        // direct field access.
        final com_privovik_squirecommander_data_entity_DayRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_DayRealmProxyInterface) obj;
        if (json.has("day")) {
            if (json.isNull("day")) {
                objProxy.realmSet$day(null);
            } else {
                // day accepts either a string, parsed by JsonUtils.stringToDate, or a number taken
                // as milliseconds since the epoch via new Date(long).
                Object timestamp = json.get("day");
                if (timestamp instanceof String) {
                    objProxy.realmSet$day(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$day(new Date(json.getLong("day")));
                }
            }
        }
        // wholeDay may be null and is stored as such; any other value must be a JSON boolean.
        if (json.has("wholeDay")) {
            if (json.isNull("wholeDay")) {
                objProxy.realmSet$wholeDay(null);
            } else {
                objProxy.realmSet$wholeDay((boolean) json.getBoolean("wholeDay"));
            }
        }
        // The four time fields are non-nullable ints, so an explicit null throws instead of
        // storing 0; by then the row has already been created or bound.
        if (json.has("startHour")) {
            if (json.isNull("startHour")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startHour' to null.");
            } else {
                objProxy.realmSet$startHour((int) json.getInt("startHour"));
            }
        }
        if (json.has("startMinute")) {
            if (json.isNull("startMinute")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startMinute' to null.");
            } else {
                objProxy.realmSet$startMinute((int) json.getInt("startMinute"));
            }
        }
        if (json.has("finishHour")) {
            if (json.isNull("finishHour")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'finishHour' to null.");
            } else {
                objProxy.realmSet$finishHour((int) json.getInt("finishHour"));
            }
        }
        if (json.has("finishMinute")) {
            if (json.isNull("finishMinute")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'finishMinute' to null.");
            } else {
                objProxy.realmSet$finishMinute((int) json.getInt("finishMinute"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged Day and then copies it into the realm in one step;
     * this path has no update branch of its own. An id key, null or not, must appear somewhere in
     * the object.
     */
    @SuppressWarnings("cast")
    public static Day createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final Day obj = new Day();
        final com_privovik_squirecommander_data_entity_DayRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_DayRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null value must still be consumed with skipValue so the reader advances to the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set even for a null id, so only a missing id key triggers the error after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("day")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$day(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$day(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$day(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("wholeDay")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$wholeDay((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$wholeDay(null);
                }
            } else if (name.equals("startHour")) {
                // The null token is consumed before throwing; each of the four int fields rejects
                // null this way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startHour' to null.");
                } else {
                    objProxy.realmSet$startHour((int) reader.nextInt());
                }
            } else if (name.equals("startMinute")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startMinute' to null.");
                } else {
                    objProxy.realmSet$startMinute((int) reader.nextInt());
                }
            } else if (name.equals("finishHour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'finishHour' to null.");
                } else {
                    objProxy.realmSet$finishHour((int) reader.nextInt());
                }
            } else if (name.equals("finishMinute")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'finishMinute' to null.");
                } else {
                    objProxy.realmSet$finishMinute((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped, so extra keys in the JSON are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, because id may appear after other fields.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Persists the filled unmanaged object; the caller receives the managed copy returned
        // here, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row without applying default values by filling the shared
     * context, constructing, and clearing it. The proxy copies what it needs during construction,
     * so the context is free for reuse as soon as new returns.
     */
    static com_privovik_squirecommander_data_entity_DayRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Day.class), false, Collections.<String> emptyList());
        io.realm.com_privovik_squirecommander_data_entity_DayRealmProxy obj = new io.realm.com_privovik_squirecommander_data_entity_DayRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Day for the given object, updating the row with the same id when update is
     * set and a match exists, and copying it into a new row otherwise.
     */
    public static Day copyOrUpdate(Realm realm, DayColumnInfo columnInfo, Day object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy already stored in this realm's file is returned unchanged, and one from a
        // realm on another thread is refused. Frozen objects skip this check and fall through to
        // the copy or update below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts within one call tree, so a
        // Day reached twice is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Day) cachedRealmObject;
        }

        com_privovik_squirecommander_data_entity_DayRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update, the row is looked up by the source's id: a match is bound to a proxy and
        // cached before update runs, and a miss switches to a plain copy.
        if (canUpdate) {
            Table table = realm.getTable(Day.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstString(pkColumnKey, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_privovik_squirecommander_data_entity_DayRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when a matching row was found and bound to realmObject.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Gathers every field into an OsObjectBuilder and creates the row in one call, then binds a
     * proxy with newProxyInstance and caches it under the source so later references reuse it.
     */
    public static Day copy(Realm realm, DayColumnInfo columnInfo, Day newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Day) cachedRealmObject;
        }

        com_privovik_squirecommander_data_entity_DayRealmProxyInterface realmObjectSource = (com_privovik_squirecommander_data_entity_DayRealmProxyInterface) newObject;

        Table table = realm.getTable(Day.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Fields are read through the source's accessors, so a managed source from this thread is
        // read live from its own row.
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.dayColKey, realmObjectSource.realmGet$day());
        builder.addBoolean(columnInfo.wholeDayColKey, realmObjectSource.realmGet$wholeDay());
        builder.addInteger(columnInfo.startHourColKey, realmObjectSource.realmGet$startHour());
        builder.addInteger(columnInfo.startMinuteColKey, realmObjectSource.realmGet$startMinute());
        builder.addInteger(columnInfo.finishHourColKey, realmObjectSource.realmGet$finishHour());
        builder.addInteger(columnInfo.finishMinuteColKey, realmObjectSource.realmGet$finishMinute());

        com_privovik_squirecommander_data_entity_DayRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table through native setters without creating a proxy, and
     * returns the row key. A proxy already managed by this realm file returns its own key and
     * writes nothing. A null id skips the lookup and goes straight to row creation.
     */
    public static long insert(Realm realm, Day object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm proxyRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (proxyRealm != null && proxyRealm.getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // insert never overwrites: an existing row with the same id raises a duplicate key error
        // instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached under the source object; the bulk insert uses this cache to skip
        // objects it has already handled.
        cache.put(object, rowIndex);
        java.util.Date realmGet$day = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$day();
        // A null day or wholeDay is not written, so that column stays as it was when the row was
        // created.
        if (realmGet$day != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColKey, rowIndex, realmGet$day.getTime(), false);
        }
        java.lang.Boolean realmGet$wholeDay = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$wholeDay();
        if (realmGet$wholeDay != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wholeDayColKey, rowIndex, realmGet$wholeDay, false);
        }
        // The int fields are primitives and are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.startHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startHour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startMinute(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.finishHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishHour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.finishMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishMinute(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to each object, with table, pointer and column keys
     * looked up once for the batch. An object already in the cache is skipped, so an object
     * repeated in the iterator is written once; objects managed by this realm only have their
     * existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnKey = columnInfo.idColKey;
        Day object = null;
        while (objects.hasNext()) {
            object = (Day) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                BaseRealm proxyRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (proxyRealm != null && proxyRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // Two distinct objects carrying the same id make the later one throw, even within
                // one batch.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            java.util.Date realmGet$day = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$day();
            if (realmGet$day != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColKey, rowIndex, realmGet$day.getTime(), false);
            }
            java.lang.Boolean realmGet$wholeDay = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$wholeDay();
            if (realmGet$wholeDay != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.wholeDayColKey, rowIndex, realmGet$wholeDay, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.startHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startHour(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.startMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startMinute(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.finishHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishHour(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.finishMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishMinute(), false);
        }
    }

    /**
     * Like insert, but a found id reuses that row instead of throwing, and every column is written
     * so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, Day object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm proxyRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (proxyRealm != null && proxyRealm.getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        java.util.Date realmGet$day = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$day();
        // Null is written explicitly here, unlike insert, because a reused row may hold an older
        // value; for example, updating a row whose wholeDay is true from an object with wholeDay
        // null stores null.
        if (realmGet$day != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColKey, rowIndex, realmGet$day.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayColKey, rowIndex, false);
        }
        java.lang.Boolean realmGet$wholeDay = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$wholeDay();
        if (realmGet$wholeDay != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wholeDayColKey, rowIndex, realmGet$wholeDay, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wholeDayColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startHour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startMinute(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.finishHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishHour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.finishMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishMinute(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skipping as the bulk insert, so repeated
     * ids simply rewrite the same row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnKey = columnInfo.idColKey;
        Day object = null;
        while (objects.hasNext()) {
            object = (Day) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                BaseRealm proxyRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (proxyRealm != null && proxyRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            java.util.Date realmGet$day = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$day();
            if (realmGet$day != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dayColKey, rowIndex, realmGet$day.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dayColKey, rowIndex, false);
            }
            java.lang.Boolean realmGet$wholeDay = ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$wholeDay();
            if (realmGet$wholeDay != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.wholeDayColKey, rowIndex, realmGet$wholeDay, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.wholeDayColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.startHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startHour(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.startMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$startMinute(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.finishHourColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishHour(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.finishMinuteColKey, rowIndex, ((com_privovik_squirecommander_data_entity_DayRealmProxyInterface)object).realmGet$finishMinute(), false);
        }
    }

    /**
     * Copies a managed Day into a plain Day detached from the realm, sharing one copy per source
     * through the cache.
     */
    public static Day createDetachedCopy(Day realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, nothing is copied and null is returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Day unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Day();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Day)cachedObject.object;
            }
            // For example, a copy cached at minDepth 1 and met again at depth 2 is returned as is;
            // met at depth 0 instead, it is refilled and minDepth becomes 0.
            unmanagedObject = (Day) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_privovik_squirecommander_data_entity_DayRealmProxyInterface unmanagedCopy = (com_privovik_squirecommander_data_entity_DayRealmProxyInterface) unmanagedObject;
        com_privovik_squirecommander_data_entity_DayRealmProxyInterface realmSource = (com_privovik_squirecommander_data_entity_DayRealmProxyInterface) realmObject;
        // Every field is read from the managed source, so its realm must still be valid while this
        // runs.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$day(realmSource.realmGet$day());
        unmanagedCopy.realmSet$wholeDay(realmSource.realmGet$wholeDay());
        unmanagedCopy.realmSet$startHour(realmSource.realmGet$startHour());
        unmanagedCopy.realmSet$startMinute(realmSource.realmGet$startMinute());
        unmanagedCopy.realmSet$finishHour(realmSource.realmGet$finishHour());
        unmanagedCopy.realmSet$finishMinute(realmSource.realmGet$finishMinute());

        return unmanagedObject;
    }

    /**
     * Overwrites all columns of the existing row bound to realmObject with the source's values
     * through updateExistingTopLevelObject, and returns that same managed object. id is included
     * but equals the key the row was found by.
     */
    static Day update(Realm realm, DayColumnInfo columnInfo, Day realmObject, Day newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_privovik_squirecommander_data_entity_DayRealmProxyInterface realmObjectTarget = (com_privovik_squirecommander_data_entity_DayRealmProxyInterface) realmObject;
        com_privovik_squirecommander_data_entity_DayRealmProxyInterface realmObjectSource = (com_privovik_squirecommander_data_entity_DayRealmProxyInterface) newObject;
        Table table = realm.getTable(Day.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.dayColKey, realmObjectSource.realmGet$day());
        builder.addBoolean(columnInfo.wholeDayColKey, realmObjectSource.realmGet$wholeDay());
        builder.addInteger(columnInfo.startHourColKey, realmObjectSource.realmGet$startHour());
        builder.addInteger(columnInfo.startMinuteColKey, realmObjectSource.realmGet$startMinute());
        builder.addInteger(columnInfo.finishHourColKey, realmObjectSource.realmGet$finishHour());
        builder.addInteger(columnInfo.finishMinuteColKey, realmObjectSource.realmGet$finishMinute());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed marker instead of reading a row that no longer exists.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists every field in declaration order, each as {name:value}, joined by commas inside
        // proxy[...].
        StringBuilder stringBuilder = new StringBuilder("Day = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{day:");
        stringBuilder.append(realmGet$day());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wholeDay:");
        stringBuilder.append(realmGet$wholeDay() != null ? realmGet$wholeDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startHour:");
        stringBuilder.append(realmGet$startHour());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startMinute:");
        stringBuilder.append(realmGet$startMinute());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finishHour:");
        stringBuilder.append(realmGet$finishHour());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finishMinute:");
        stringBuilder.append(realmGet$finishMinute());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from realm path, table name and object key, the identity equals also compares, so
     * equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: for key 0x100000002 the term is 2 ^ 1 = 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same realm file, at the same version and frozen state. Field values are not compared, so two
     * rows with identical fields are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a plain Day never equals a proxy, even with the same field
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        com_privovik_squirecommander_data_entity_DayRealmProxy aDay = (com_privovik_squirecommander_data_entity_DayRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDay.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Differing versions count as different, so the same row seen before and after a change
        // compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDay.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDay.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the same name that the schema and column lookups use.
     */
    public static String getSimpleClassName() {
        return "Day";
    }

    /**
     * Exposes the internal table name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Day";
    }
}
