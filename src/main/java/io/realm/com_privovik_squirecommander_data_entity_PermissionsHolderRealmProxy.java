/*
 * Maps a PermissionsHolder object onto a Realm table that has eight nullable links to Permission
 * rows and one required string column, id. PermissionsHolderColumnInfo resolves the column keys
 * against the live schema, and every realmGet$ or realmSet$ accessor reads or writes the current
 * Row through proxyState using those keys. newProxyInstance fills a thread-local context just
 * before construction, and realm$injectObjectContext reads it, so that context has to be in place
 * before the constructor body runs. The static copy, insert, insertOrUpdate, JSON and
 * createDetachedCopy paths walk the same eight links in the same order. Each non-null Permission
 * is handed to the Permission proxy, and all of them share one cache map, so an object reached
 * twice is written or copied once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.privovik.squirecommander.data.entity.Permission;
import com.privovik.squirecommander.data.entity.PermissionsHolder;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the entity so callers still hold a PermissionsHolder, while every overridden accessor
 * here goes to the bound database row through proxyState and never to fields of the superclass.
 */
public class com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy extends PermissionsHolder
    implements RealmObjectProxy, com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface {

    /**
     * Holds the nine column keys of the PermissionsHolder table. The key values come from the
     * schema passed in, not from constants, so they are only meaningful for the schema they were
     * resolved against; the copy methods pass them unchanged between instances.
     */
    static final class PermissionsHolderColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property, in the same order that createExpectedObjectSchemaInfo
         * declares them: eight keys for the Permission links, then idColKey for the string column.
         */
        long clientsColKey;
        long profileColKey;
        long reportsColKey;
        long servicesColKey;
        long workHoursColKey;
        long bankAccountColKey;
        long appointmentsColKey;
        long registerColKey;
        long idColKey;

        PermissionsHolderColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 matches the nine addColumnDetails calls below and the 9 persisted properties
            // given to the schema builder, so adding or removing a property means changing all
            // three places together.
            super(9);
            // The lookup name is the same literal used by createExpectedObjectSchemaInfo,
            // getSimpleClassName and ClassNameHelper, and these strings have to stay identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PermissionsHolder");
            // Each call records the Java field name against the stored column name, which are the
            // same for every property here, and returns the key that the accessors and insert
            // paths later pass to Row and Table.
            this.clientsColKey = addColumnDetails("clients", "clients", objectSchemaInfo);
            this.profileColKey = addColumnDetails("profile", "profile", objectSchemaInfo);
            this.reportsColKey = addColumnDetails("reports", "reports", objectSchemaInfo);
            this.servicesColKey = addColumnDetails("services", "services", objectSchemaInfo);
            this.workHoursColKey = addColumnDetails("workHours", "workHours", objectSchemaInfo);
            this.bankAccountColKey = addColumnDetails("bankAccount", "bankAccount", objectSchemaInfo);
            this.appointmentsColKey = addColumnDetails("appointments", "appointments", objectSchemaInfo);
            this.registerColKey = addColumnDetails("register", "register", objectSchemaInfo);
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of src with the given mutability. The super call handles the base
         * state, and copy(src, this) then moves across the nine keys this subclass adds.
         */
        PermissionsHolderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PermissionsHolderColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PermissionsHolderColumnInfo src = (PermissionsHolderColumnInfo) rawSrc;
            final PermissionsHolderColumnInfo dst = (PermissionsHolderColumnInfo) rawDst;
            dst.clientsColKey = src.clientsColKey;
            dst.profileColKey = src.profileColKey;
            dst.reportsColKey = src.reportsColKey;
            dst.servicesColKey = src.servicesColKey;
            dst.workHoursColKey = src.workHoursColKey;
            dst.bankAccountColKey = src.bankAccountColKey;
            dst.appointmentsColKey = src.appointmentsColKey;
            dst.registerColKey = src.registerColKey;
            dst.idColKey = src.idColKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * It describes the layout that PermissionsHolderColumnInfo looks up keys in.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the context's column info. The accessors
     * dereference it without a null check, so an instance built outside that context has no usable
     * column keys.
     */
    private PermissionsHolderColumnInfo columnInfo;
    /**
     * Ties this object to its realm and row and records whether construction has finished. That
     * flag decides which branch each setter takes, and the static paths reach other objects' rows
     * through it.
     */
    private ProxyState<PermissionsHolder> proxyState;

    /**
     * proxyState has to be non-null when this body runs, and realm$injectObjectContext is the only
     * place in this class that assigns it. Marking construction as finished switches every setter
     * from the default-value branch to the direct-write branch.
     */
    com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the existing state, so the proxy is not rebound to whatever realm
        // and row the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // Takes a single snapshot of the thread-local context that newProxyInstance fills just
        // before construction. The realm, row, default-value flag and exclude list all come from
        // that one snapshot.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PermissionsHolderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PermissionsHolder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the exclude list are only read by setters that run while
        // construction is still unfinished.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$clients() {
        // The realm is checked through checkIfValid before the row is touched, so misuse of the
        // realm surfaces here and not as a column read.
        proxyState.getRealm$realm().checkIfValid();
        // An empty link column gives null. Otherwise the stored object key is turned back into a
        // managed Permission by realm.get, with default values off and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.clientsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.clientsColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clients(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // During construction the write counts as a default value. It is dropped when defaults are
        // not accepted, which is how newProxyInstance sets things up, or when "clients" is in the
        // exclude list, which is how createOrUpdateUsingJsonObject keeps defaults off links that
        // appear in its JSON.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("clients")) {
                return;
            }
            // An unmanaged Permission is first copied into this realm so there is a row key to
            // link to. A managed one is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.clientsColKey);
            } else {
                proxyState.checkValidObject(value);
                // The trailing true passes the default-value flag to the table, marking this link
                // write as a default rather than a normal change.
                row.getTable().setLink(columnInfo.clientsColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // Outside construction nothing is copied into the realm. The value's own row key is
            // linked directly after proxyState.checkValidObject has looked at it, and null clears
            // the link.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.clientsColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.clientsColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$profile() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.profileColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.profileColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$profile(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("profile")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.profileColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.profileColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.profileColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.profileColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$reports() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.reportsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.reportsColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$reports(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reports")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.reportsColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.reportsColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.reportsColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.reportsColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$services() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.servicesColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.servicesColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$services(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("services")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.servicesColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.servicesColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.servicesColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.servicesColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$workHours() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.workHoursColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.workHoursColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$workHours(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workHours")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workHoursColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.workHoursColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.workHoursColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.workHoursColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$bankAccount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.bankAccountColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.bankAccountColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$bankAccount(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("bankAccount")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.bankAccountColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.bankAccountColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.bankAccountColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.bankAccountColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$appointments() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.appointmentsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.appointmentsColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$appointments(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("appointments")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.appointmentsColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.appointmentsColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.appointmentsColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.appointmentsColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Permission realmGet$register() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.registerColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Permission.class, proxyState.getRow$realm().getLink(columnInfo.registerColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$register(Permission value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("register")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.registerColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.registerColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.registerColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.registerColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }
            // true marks this as a default-value write, as in the link setters' construction
            // branch.
            row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.idColKey, value);
        }
    }

    /**
     * Declares the table layout: 9 persisted properties and 0 computed ones, matching the nine
     * keys that PermissionsHolderColumnInfo resolves.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PermissionsHolder", false, 9, 0);
        // Each link is a single OBJECT reference to the Permission class, so each column holds at
        // most one object key or none.
        builder.addPersistedLinkProperty("clients", RealmFieldType.OBJECT, "Permission");
        builder.addPersistedLinkProperty("profile", RealmFieldType.OBJECT, "Permission");
        builder.addPersistedLinkProperty("reports", RealmFieldType.OBJECT, "Permission");
        builder.addPersistedLinkProperty("services", RealmFieldType.OBJECT, "Permission");
        builder.addPersistedLinkProperty("workHours", RealmFieldType.OBJECT, "Permission");
        builder.addPersistedLinkProperty("bankAccount", RealmFieldType.OBJECT, "Permission");
        builder.addPersistedLinkProperty("appointments", RealmFieldType.OBJECT, "Permission");
        builder.addPersistedLinkProperty("register", RealmFieldType.OBJECT, "Permission");
        // not a primary key, not indexed, required
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; nothing is rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys for the given schema through the PermissionsHolderColumnInfo
     * constructor.
     */
    public static PermissionsHolderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PermissionsHolderColumnInfo(schemaInfo);
    }

    /**
     * Returns the same literal used as the schema class name and by ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "PermissionsHolder";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PermissionsHolder";
    }

    /**
     * Builds a managed PermissionsHolder from a JSONObject. Links that are present become nested
     * Permission objects, present nulls clear the link, and keys that are absent leave the field
     * as construction left it.
     */
    @SuppressWarnings("cast")
    public static PermissionsHolder createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // The capacity 8 equals the number of link fields that can be listed. id is never added,
        // so it is not shielded from default writes during construction.
        final List<String> excludeFields = new ArrayList<String>(8);
        if (json.has("clients")) {
            excludeFields.add("clients");
        }
        if (json.has("profile")) {
            excludeFields.add("profile");
        }
        if (json.has("reports")) {
            excludeFields.add("reports");
        }
        if (json.has("services")) {
            excludeFields.add("services");
        }
        if (json.has("workHours")) {
            excludeFields.add("workHours");
        }
        if (json.has("bankAccount")) {
            excludeFields.add("bankAccount");
        }
        if (json.has("appointments")) {
            excludeFields.add("appointments");
        }
        if (json.has("register")) {
            excludeFields.add("register");
        }
        // Creating the object with the exclude list stops construction-time defaults from writing
        // links the JSON is about to set. The row exists before any link below is written.
        PermissionsHolder obj = realm.createObjectInternal(PermissionsHolder.class, true, excludeFields);

        final com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) obj;
        // A present key with a JSON null clears the link. An object value is first created or
        // updated as a Permission and then linked.
        if (json.has("clients")) {
            if (json.isNull("clients")) {
                objProxy.realmSet$clients(null);
            } else {
                // update is only passed to the nested Permission calls. This holder comes from
                // createObjectInternal whatever update is set to.
                Permission clientsObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("clients"), update);
                objProxy.realmSet$clients(clientsObj);
            }
        }
        if (json.has("profile")) {
            if (json.isNull("profile")) {
                objProxy.realmSet$profile(null);
            } else {
                Permission profileObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("profile"), update);
                objProxy.realmSet$profile(profileObj);
            }
        }
        if (json.has("reports")) {
            if (json.isNull("reports")) {
                objProxy.realmSet$reports(null);
            } else {
                Permission reportsObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("reports"), update);
                objProxy.realmSet$reports(reportsObj);
            }
        }
        if (json.has("services")) {
            if (json.isNull("services")) {
                objProxy.realmSet$services(null);
            } else {
                Permission servicesObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("services"), update);
                objProxy.realmSet$services(servicesObj);
            }
        }
        if (json.has("workHours")) {
            if (json.isNull("workHours")) {
                objProxy.realmSet$workHours(null);
            } else {
                Permission workHoursObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workHours"), update);
                objProxy.realmSet$workHours(workHoursObj);
            }
        }
        if (json.has("bankAccount")) {
            if (json.isNull("bankAccount")) {
                objProxy.realmSet$bankAccount(null);
            } else {
                Permission bankAccountObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("bankAccount"), update);
                objProxy.realmSet$bankAccount(bankAccountObj);
            }
        }
        if (json.has("appointments")) {
            if (json.isNull("appointments")) {
                objProxy.realmSet$appointments(null);
            } else {
                Permission appointmentsObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("appointments"), update);
                objProxy.realmSet$appointments(appointmentsObj);
            }
        }
        if (json.has("register")) {
            if (json.isNull("register")) {
                objProxy.realmSet$register(null);
            } else {
                Permission registerObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("register"), update);
                objProxy.realmSet$register(registerObj);
            }
        }
        // A JSON null id reaches realmSet$id(null), which in this class throws
        // IllegalArgumentException because the column is required. A missing id key leaves the
        // column untouched.
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged PermissionsHolder. The holder itself
     * is written to the realm only by the final copyToRealm.
     */
    @SuppressWarnings("cast")
    public static PermissionsHolder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PermissionsHolder obj = new PermissionsHolder();
        final com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("clients")) {
                // A JSON null has to be consumed with skipValue before the next nextName call,
                // otherwise the reader would still be positioned on the value. The link is then
                // set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$clients(null);
                } else {
                    // The same reader is handed down, so this loop resumes at whatever token the
                    // nested call leaves next.
                    Permission clientsObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$clients(clientsObj);
                }
            } else if (name.equals("profile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$profile(null);
                } else {
                    Permission profileObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$profile(profileObj);
                }
            } else if (name.equals("reports")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reports(null);
                } else {
                    Permission reportsObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$reports(reportsObj);
                }
            } else if (name.equals("services")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$services(null);
                } else {
                    Permission servicesObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$services(servicesObj);
                }
            } else if (name.equals("workHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workHours(null);
                } else {
                    Permission workHoursObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$workHours(workHoursObj);
                }
            } else if (name.equals("bankAccount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bankAccount(null);
                } else {
                    Permission bankAccountObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$bankAccount(bankAccountObj);
                }
            } else if (name.equals("appointments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$appointments(null);
                } else {
                    Permission appointmentsObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$appointments(appointmentsObj);
                }
            } else if (name.equals("register")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$register(null);
                } else {
                    Permission registerObj = com_privovik_squirecommander_data_entity_PermissionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$register(registerObj);
                }
            } else if (name.equals("id")) {
                // A null id is consumed and passed to the unmanaged object's setter. A string
                // value is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, so extra JSON keys
                // are ignored instead of failing the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The managed result of copyToRealm is returned, not the unmanaged obj built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is set for exactly the span of the
     * constructor call.
     */
    static com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // With acceptDefaultValue false and an empty exclude list, every setter called during
        // construction returns straight away, so no column of the existing row is changed.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PermissionsHolder.class), false, Collections.<String> emptyList());
        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy obj = new com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy();
        // Clearing right after construction stops a later construction on this thread from binding
        // to the same realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed PermissionsHolder for object, reusing it when it already lives in this
     * realm and copying it otherwise.
     */
    public static PermissionsHolder copyOrUpdate(Realm realm, PermissionsHolderColumnInfo columnInfo, PermissionsHolder object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object skips this block and is copied, even if it belongs to a realm at the
        // same path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects from a realm on another thread are refused before any path comparison is
                // made.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm at the same path is returned unchanged,
                // with no new row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so a holder reached twice in one copy operation
        // returns its first copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PermissionsHolder) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for newObject, writes id, binds a proxy, caches it, and only then follows
     * the eight links.
     */
    public static PermissionsHolder copy(Realm realm, PermissionsHolderColumnInfo columnInfo, PermissionsHolder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns without creating a row, so the same source object reached again
        // during one copy never gets a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PermissionsHolder) cachedRealmObject;
        }

        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface realmObjectSource = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) newObject;

        Table table = realm.getTable(PermissionsHolder.class);
        // flags go to the builder. update is not used for the holder itself, which has no primary
        // key; it only flows to the Permission copies below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is created on the new row with construction already finished, so the realmSet$
        // calls below take the direct-write branch and do not copy unmanaged values themselves.
        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Permission clientsObj = realmObjectSource.realmGet$clients();
        // A null source link is written as an explicit null link on the new row.
        if (clientsObj == null) {
            realmObjectCopy.realmSet$clients(null);
        } else {
            // The cache is checked before recursing, so a Permission shared by several links, or
            // by several holders in one call, is copied once and all those links point at the same
            // row.
            Permission cachedclients = (Permission) cache.get(clientsObj);
            if (cachedclients != null) {
                realmObjectCopy.realmSet$clients(cachedclients);
            } else {
                // On a cache miss, the Permission proxy's copyOrUpdate decides between reusing a
                // managed object and copying it, using column info fetched from this realm's
                // schema.
                realmObjectCopy.realmSet$clients(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), clientsObj, update, cache, flags));
            }
        }

        // profile, and each link after it, repeats the clients steps in field order: the source
        // getter is read once and the copy's setter written once.
        Permission profileObj = realmObjectSource.realmGet$profile();
        if (profileObj == null) {
            realmObjectCopy.realmSet$profile(null);
        } else {
            Permission cachedprofile = (Permission) cache.get(profileObj);
            if (cachedprofile != null) {
                realmObjectCopy.realmSet$profile(cachedprofile);
            } else {
                realmObjectCopy.realmSet$profile(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), profileObj, update, cache, flags));
            }
        }

        Permission reportsObj = realmObjectSource.realmGet$reports();
        if (reportsObj == null) {
            realmObjectCopy.realmSet$reports(null);
        } else {
            Permission cachedreports = (Permission) cache.get(reportsObj);
            if (cachedreports != null) {
                realmObjectCopy.realmSet$reports(cachedreports);
            } else {
                realmObjectCopy.realmSet$reports(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), reportsObj, update, cache, flags));
            }
        }

        Permission servicesObj = realmObjectSource.realmGet$services();
        if (servicesObj == null) {
            realmObjectCopy.realmSet$services(null);
        } else {
            Permission cachedservices = (Permission) cache.get(servicesObj);
            if (cachedservices != null) {
                realmObjectCopy.realmSet$services(cachedservices);
            } else {
                realmObjectCopy.realmSet$services(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), servicesObj, update, cache, flags));
            }
        }

        Permission workHoursObj = realmObjectSource.realmGet$workHours();
        if (workHoursObj == null) {
            realmObjectCopy.realmSet$workHours(null);
        } else {
            Permission cachedworkHours = (Permission) cache.get(workHoursObj);
            if (cachedworkHours != null) {
                realmObjectCopy.realmSet$workHours(cachedworkHours);
            } else {
                realmObjectCopy.realmSet$workHours(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), workHoursObj, update, cache, flags));
            }
        }

        // bankAccount follows the same null, cache-hit and recursive-copy cases as the earlier
        // links.
        Permission bankAccountObj = realmObjectSource.realmGet$bankAccount();
        if (bankAccountObj == null) {
            realmObjectCopy.realmSet$bankAccount(null);
        } else {
            Permission cachedbankAccount = (Permission) cache.get(bankAccountObj);
            if (cachedbankAccount != null) {
                realmObjectCopy.realmSet$bankAccount(cachedbankAccount);
            } else {
                realmObjectCopy.realmSet$bankAccount(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), bankAccountObj, update, cache, flags));
            }
        }

        Permission appointmentsObj = realmObjectSource.realmGet$appointments();
        if (appointmentsObj == null) {
            realmObjectCopy.realmSet$appointments(null);
        } else {
            Permission cachedappointments = (Permission) cache.get(appointmentsObj);
            if (cachedappointments != null) {
                realmObjectCopy.realmSet$appointments(cachedappointments);
            } else {
                realmObjectCopy.realmSet$appointments(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), appointmentsObj, update, cache, flags));
            }
        }

        Permission registerObj = realmObjectSource.realmGet$register();
        if (registerObj == null) {
            realmObjectCopy.realmSet$register(null);
        } else {
            Permission cachedregister = (Permission) cache.get(registerObj);
            if (cachedregister != null) {
                realmObjectCopy.realmSet$register(cachedregister);
            } else {
                realmObjectCopy.realmSet$register(com_privovik_squirecommander_data_entity_PermissionRealmProxy.copyOrUpdate(realm, (com_privovik_squirecommander_data_entity_PermissionRealmProxy.PermissionColumnInfo) realm.getSchema().getColumnInfo(Permission.class), registerObj, update, cache, flags));
            }
        }

        // The managed proxy is returned; newObject is left as it was.
        return realmObjectCopy;
    }

    /**
     * Inserts one object's graph without building proxies and returns the new row's object key.
     * Links that are already cached are resolved to keys from the cache.
     */
    public static long insert(Realm realm, PermissionsHolder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            // A live proxy already in a realm at this path is not inserted again; its existing
            // object key is returned instead.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PermissionsHolder.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsHolderColumnInfo columnInfo = (PermissionsHolderColumnInfo) realm.getSchema().getColumnInfo(PermissionsHolder.class);
        // Past that check a new row is always created, and its key is cached before any link is
        // followed, so a later lookup of this object in the same cache finds the key instead of
        // inserting again.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) object;

        Permission clientsObj = objProxy.realmGet$clients();
        if (clientsObj != null) {
            // Reuses the key of a Permission already inserted in this call, or inserts it
            // recursively. The final false means the link is not written as a default value.
            Long cachedclients = cache.get(clientsObj);
            if (cachedclients == null) {
                cachedclients = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, clientsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.clientsColKey, objKey, cachedclients, false);
        }

        // profile and the later links follow the clients steps. A null link is simply not written,
        // so the new row keeps whatever createRow gave that column.
        Permission profileObj = objProxy.realmGet$profile();
        if (profileObj != null) {
            Long cachedprofile = cache.get(profileObj);
            if (cachedprofile == null) {
                cachedprofile = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, profileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profileColKey, objKey, cachedprofile, false);
        }

        Permission reportsObj = objProxy.realmGet$reports();
        if (reportsObj != null) {
            Long cachedreports = cache.get(reportsObj);
            if (cachedreports == null) {
                cachedreports = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, reportsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reportsColKey, objKey, cachedreports, false);
        }

        Permission servicesObj = objProxy.realmGet$services();
        if (servicesObj != null) {
            Long cachedservices = cache.get(servicesObj);
            if (cachedservices == null) {
                cachedservices = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, servicesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.servicesColKey, objKey, cachedservices, false);
        }

        Permission workHoursObj = objProxy.realmGet$workHours();
        if (workHoursObj != null) {
            Long cachedworkHours = cache.get(workHoursObj);
            if (cachedworkHours == null) {
                cachedworkHours = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, workHoursObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workHoursColKey, objKey, cachedworkHours, false);
        }

        Permission bankAccountObj = objProxy.realmGet$bankAccount();
        if (bankAccountObj != null) {
            Long cachedbankAccount = cache.get(bankAccountObj);
            if (cachedbankAccount == null) {
                cachedbankAccount = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, bankAccountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bankAccountColKey, objKey, cachedbankAccount, false);
        }

        Permission appointmentsObj = objProxy.realmGet$appointments();
        if (appointmentsObj != null) {
            Long cachedappointments = cache.get(appointmentsObj);
            if (cachedappointments == null) {
                cachedappointments = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, appointmentsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.appointmentsColKey, objKey, cachedappointments, false);
        }

        Permission registerObj = objProxy.realmGet$register();
        if (registerObj != null) {
            Long cachedregister = cache.get(registerObj);
            if (cachedregister == null) {
                cachedregister = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, registerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.registerColKey, objKey, cachedregister, false);
        }

        // A null id is skipped, leaving the column as createRow made it.
        String realmGet$id = objProxy.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        }
        return objKey;
    }

    /**
     * Inserts every object from the iterator into the same table. Objects and their Permission
     * links share one cache, so nothing reached twice is written twice.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer and column info are fetched once for the whole iteration
        // rather than once per object.
        Table table = realm.getTable(PermissionsHolder.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsHolderColumnInfo columnInfo = (PermissionsHolderColumnInfo) realm.getSchema().getColumnInfo(PermissionsHolder.class);
        PermissionsHolder object = null;
        while (objects.hasNext()) {
            object = (PermissionsHolder) objects.next();
            // Objects already in the cache, for example ones reached earlier as links, are
            // skipped, so a duplicate in the iterator is inserted only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy)object;
                // Live proxies in a realm at this path are recorded in the cache with their
                // existing key and are not copied.
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) object;

            Permission clientsObj = objProxy.realmGet$clients();
            if (clientsObj != null) {
                Long cachedclients = cache.get(clientsObj);
                if (cachedclients == null) {
                    cachedclients = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, clientsObj, cache);
                }
                // Uses table.setLink instead of the static native call; both pass false for the
                // default-value flag.
                table.setLink(columnInfo.clientsColKey, objKey, cachedclients, false);
            }

            Permission profileObj = objProxy.realmGet$profile();
            if (profileObj != null) {
                Long cachedprofile = cache.get(profileObj);
                if (cachedprofile == null) {
                    cachedprofile = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, profileObj, cache);
                }
                table.setLink(columnInfo.profileColKey, objKey, cachedprofile, false);
            }

            Permission reportsObj = objProxy.realmGet$reports();
            if (reportsObj != null) {
                Long cachedreports = cache.get(reportsObj);
                if (cachedreports == null) {
                    cachedreports = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, reportsObj, cache);
                }
                table.setLink(columnInfo.reportsColKey, objKey, cachedreports, false);
            }

            Permission servicesObj = objProxy.realmGet$services();
            if (servicesObj != null) {
                Long cachedservices = cache.get(servicesObj);
                if (cachedservices == null) {
                    cachedservices = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, servicesObj, cache);
                }
                table.setLink(columnInfo.servicesColKey, objKey, cachedservices, false);
            }

            Permission workHoursObj = objProxy.realmGet$workHours();
            if (workHoursObj != null) {
                Long cachedworkHours = cache.get(workHoursObj);
                if (cachedworkHours == null) {
                    cachedworkHours = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, workHoursObj, cache);
                }
                table.setLink(columnInfo.workHoursColKey, objKey, cachedworkHours, false);
            }

            Permission bankAccountObj = objProxy.realmGet$bankAccount();
            if (bankAccountObj != null) {
                Long cachedbankAccount = cache.get(bankAccountObj);
                if (cachedbankAccount == null) {
                    cachedbankAccount = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, bankAccountObj, cache);
                }
                table.setLink(columnInfo.bankAccountColKey, objKey, cachedbankAccount, false);
            }

            Permission appointmentsObj = objProxy.realmGet$appointments();
            if (appointmentsObj != null) {
                Long cachedappointments = cache.get(appointmentsObj);
                if (cachedappointments == null) {
                    cachedappointments = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, appointmentsObj, cache);
                }
                table.setLink(columnInfo.appointmentsColKey, objKey, cachedappointments, false);
            }

            Permission registerObj = objProxy.realmGet$register();
            if (registerObj != null) {
                Long cachedregister = cache.get(registerObj);
                if (cachedregister == null) {
                    cachedregister = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insert(realm, registerObj, cache);
                }
                table.setLink(columnInfo.registerColKey, objKey, cachedregister, false);
            }

            // A null id is skipped here too, matching the single-object insert.
            String realmGet$id = objProxy.realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
            }
        }
    }

    /**
     * Writes every column of a new row, unlike insert. Null links are explicitly nullified and a
     * null id goes through nativeSetNull, so the row reflects the object's nulls. No existing row
     * is looked up: past the same-realm check, a row is always created with OsObject.createRow.
     */
    public static long insertOrUpdate(Realm realm, PermissionsHolder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PermissionsHolder.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsHolderColumnInfo columnInfo = (PermissionsHolderColumnInfo) realm.getSchema().getColumnInfo(PermissionsHolder.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before links are followed, as in insert, so the same object is never
        // given a second row within one call.
        cache.put(object, objKey);
        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) object;

        Permission clientsObj = objProxy.realmGet$clients();
        if (clientsObj != null) {
            Long cachedclients = cache.get(clientsObj);
            if (cachedclients == null) {
                // Nested Permissions use insertOrUpdate as well, so the whole graph follows the
                // same write-every-column rules.
                cachedclients = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, clientsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.clientsColKey, objKey, cachedclients, false);
        } else {
            // A null link is cleared explicitly instead of being left as createRow made it.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.clientsColKey, objKey);
        }

        Permission profileObj = objProxy.realmGet$profile();
        if (profileObj != null) {
            Long cachedprofile = cache.get(profileObj);
            if (cachedprofile == null) {
                cachedprofile = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, profileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.profileColKey, objKey, cachedprofile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.profileColKey, objKey);
        }

        Permission reportsObj = objProxy.realmGet$reports();
        if (reportsObj != null) {
            Long cachedreports = cache.get(reportsObj);
            if (cachedreports == null) {
                cachedreports = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, reportsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reportsColKey, objKey, cachedreports, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.reportsColKey, objKey);
        }

        Permission servicesObj = objProxy.realmGet$services();
        if (servicesObj != null) {
            Long cachedservices = cache.get(servicesObj);
            if (cachedservices == null) {
                cachedservices = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, servicesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.servicesColKey, objKey, cachedservices, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.servicesColKey, objKey);
        }

        Permission workHoursObj = objProxy.realmGet$workHours();
        if (workHoursObj != null) {
            Long cachedworkHours = cache.get(workHoursObj);
            if (cachedworkHours == null) {
                cachedworkHours = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, workHoursObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workHoursColKey, objKey, cachedworkHours, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workHoursColKey, objKey);
        }

        Permission bankAccountObj = objProxy.realmGet$bankAccount();
        if (bankAccountObj != null) {
            Long cachedbankAccount = cache.get(bankAccountObj);
            if (cachedbankAccount == null) {
                cachedbankAccount = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, bankAccountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bankAccountColKey, objKey, cachedbankAccount, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.bankAccountColKey, objKey);
        }

        Permission appointmentsObj = objProxy.realmGet$appointments();
        if (appointmentsObj != null) {
            Long cachedappointments = cache.get(appointmentsObj);
            if (cachedappointments == null) {
                cachedappointments = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, appointmentsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.appointmentsColKey, objKey, cachedappointments, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.appointmentsColKey, objKey);
        }

        Permission registerObj = objProxy.realmGet$register();
        if (registerObj != null) {
            Long cachedregister = cache.get(registerObj);
            if (cachedregister == null) {
                cachedregister = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, registerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.registerColKey, objKey, cachedregister, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.registerColKey, objKey);
        }

        // id is written whether or not it is null: a string through nativeSetString, otherwise
        // through nativeSetNull.
        String realmGet$id = objProxy.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It has the same cache skipping and same-realm shortcut as the
     * batch insert, and the same explicit null writes as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PermissionsHolder.class);
        long tableNativePtr = table.getNativePtr();
        PermissionsHolderColumnInfo columnInfo = (PermissionsHolderColumnInfo) realm.getSchema().getColumnInfo(PermissionsHolder.class);
        PermissionsHolder object = null;
        while (objects.hasNext()) {
            object = (PermissionsHolder) objects.next();
            // Objects already in the cache are skipped, so an object reached earlier through
            // another path is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy)object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets a fresh row, cached before its links are processed.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface objProxy = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) object;

            Permission clientsObj = objProxy.realmGet$clients();
            if (clientsObj != null) {
                Long cachedclients = cache.get(clientsObj);
                if (cachedclients == null) {
                    cachedclients = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, clientsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.clientsColKey, objKey, cachedclients, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.clientsColKey, objKey);
            }

            Permission profileObj = objProxy.realmGet$profile();
            if (profileObj != null) {
                Long cachedprofile = cache.get(profileObj);
                if (cachedprofile == null) {
                    cachedprofile = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, profileObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.profileColKey, objKey, cachedprofile, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.profileColKey, objKey);
            }

            Permission reportsObj = objProxy.realmGet$reports();
            if (reportsObj != null) {
                Long cachedreports = cache.get(reportsObj);
                if (cachedreports == null) {
                    cachedreports = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, reportsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.reportsColKey, objKey, cachedreports, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.reportsColKey, objKey);
            }

            Permission servicesObj = objProxy.realmGet$services();
            if (servicesObj != null) {
                Long cachedservices = cache.get(servicesObj);
                if (cachedservices == null) {
                    cachedservices = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, servicesObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.servicesColKey, objKey, cachedservices, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.servicesColKey, objKey);
            }

            Permission workHoursObj = objProxy.realmGet$workHours();
            if (workHoursObj != null) {
                Long cachedworkHours = cache.get(workHoursObj);
                if (cachedworkHours == null) {
                    cachedworkHours = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, workHoursObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.workHoursColKey, objKey, cachedworkHours, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.workHoursColKey, objKey);
            }

            Permission bankAccountObj = objProxy.realmGet$bankAccount();
            if (bankAccountObj != null) {
                Long cachedbankAccount = cache.get(bankAccountObj);
                if (cachedbankAccount == null) {
                    cachedbankAccount = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, bankAccountObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.bankAccountColKey, objKey, cachedbankAccount, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.bankAccountColKey, objKey);
            }

            Permission appointmentsObj = objProxy.realmGet$appointments();
            if (appointmentsObj != null) {
                Long cachedappointments = cache.get(appointmentsObj);
                if (cachedappointments == null) {
                    cachedappointments = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, appointmentsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.appointmentsColKey, objKey, cachedappointments, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.appointmentsColKey, objKey);
            }

            Permission registerObj = objProxy.realmGet$register();
            if (registerObj != null) {
                Long cachedregister = cache.get(registerObj);
                if (cachedregister == null) {
                    cachedregister = com_privovik_squirecommander_data_entity_PermissionRealmProxy.insertOrUpdate(realm, registerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.registerColKey, objKey, cachedregister, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.registerColKey, objKey);
            }

            // As in the single-object version, a null id is written through nativeSetNull instead
            // of being skipped.
            String realmGet$id = objProxy.realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of realmObject, following links down to maxDepth. The cache maps
     * each source object to its copy and the smallest depth it was copied at.
     */
    public static PermissionsHolder createDetachedCopy(PermissionsHolder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, null is returned; this is how links beyond the
        // depth limit become null in the copy. For example, with maxDepth 1 a holder reached at
        // depth 2 gives null here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PermissionsHolder unmanagedObject;
        // A new unmanaged object is cached before its links are filled, so a link chain that comes
        // back to this source reuses it instead of looping.
        if (cachedObject == null) {
            unmanagedObject = new PermissionsHolder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (PermissionsHolder) cachedObject.object;
            }
            unmanagedObject = (PermissionsHolder) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Every link is copied with currentDepth + 1, so each level of links uses up one unit of
        // maxDepth.
        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface unmanagedCopy = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) unmanagedObject;
        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface realmSource = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxyInterface) realmObject;

        // Deep copy of clients
        unmanagedCopy.realmSet$clients(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$clients(), currentDepth + 1, maxDepth, cache));

        // Deep copy of profile
        unmanagedCopy.realmSet$profile(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$profile(), currentDepth + 1, maxDepth, cache));

        // Deep copy of reports
        unmanagedCopy.realmSet$reports(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$reports(), currentDepth + 1, maxDepth, cache));

        // Deep copy of services
        unmanagedCopy.realmSet$services(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$services(), currentDepth + 1, maxDepth, cache));

        // Deep copy of workHours
        unmanagedCopy.realmSet$workHours(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$workHours(), currentDepth + 1, maxDepth, cache));

        // Deep copy of bankAccount
        unmanagedCopy.realmSet$bankAccount(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$bankAccount(), currentDepth + 1, maxDepth, cache));

        // Deep copy of appointments
        unmanagedCopy.realmSet$appointments(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$appointments(), currentDepth + 1, maxDepth, cache));

        // Deep copy of register
        unmanagedCopy.realmSet$register(com_privovik_squirecommander_data_entity_PermissionRealmProxy.createDetachedCopy(realmSource.realmGet$register(), currentDepth + 1, maxDepth, cache));

        // Primitive field 'id'
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // The returned object is unmanaged and carries no proxyState, so later changes to it do
        // not reach the database.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed text, because reading its columns would go through
        // checkIfValid or an unusable row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PermissionsHolder = proxy[");
        stringBuilder.append("{clients:");
        // Links print only the word Permission or null, never the linked object's contents, so
        // printing does not walk into other objects. With all links empty and id "a", the result
        // is PermissionsHolder = proxy[{clients:null},...,{id:a}] with all nine fields in
        // declaration order.
        stringBuilder.append(realmGet$clients() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile:");
        stringBuilder.append(realmGet$profile() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reports:");
        stringBuilder.append(realmGet$reports() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{services:");
        stringBuilder.append(realmGet$services() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workHours:");
        stringBuilder.append(realmGet$workHours() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bankAccount:");
        stringBuilder.append(realmGet$bankAccount() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appointments:");
        stringBuilder.append(realmGet$appointments() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{register:");
        stringBuilder.append(realmGet$register() != null ? "Permission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        // id is appended as stored, with no quoting or escaping.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // The static paths in this class read another object's realm and row through this, for
        // example in copyOrUpdate, the insert methods and equals.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and object key, the same three values equals
        // compares, so equal proxies hash alike; field contents play no part.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Worked example: with a null path, a null table name and object key 5, the steps give 17,
        // then 31 * 17 + 0 = 527, then 31 * 527 + 0 = 16337, then 31 * 16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The key's high and low 32-bit halves are XORed before narrowing to int. For key
        // 4294967297 both halves are 1, so this term is 0, the same as for key 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged PermissionsHolder never equals a proxy, even
        // when their field values match.
        if (o == null || getClass() != o.getClass()) return false;

        com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy aPermissionsHolder = (com_privovik_squirecommander_data_entity_PermissionsHolderRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aPermissionsHolder.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies from realms at different paths are unequal even if their object keys happen to
        // match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live one, or two proxies read at different versions, are unequal
        // even when they point at the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPermissionsHolder.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once realm, version and table agree, identity comes down to the object key alone.
        if (proxyState.getRow$realm().getObjectKey() != aPermissionsHolder.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
