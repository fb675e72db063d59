// Stand-in for Realm Java's io.realm.Realm (realm-android-library), whose native engine does not load
// on the JVM. An in-memory object store with the members the old app calls: one store per application,
// shared by every instance, so a commit is seen at once on all threads.
package io.realm

import android.content.Context
import java.io.Closeable
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap

class Realm internal constructor(internal val store: RealmStore) : Closeable {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    /**
     * Runs [transaction] as one write: other threads neither read nor write until it ends. If it
     * throws, the store is put back as it was and the exception is rethrown.
     */
    fun executeTransaction(transaction: Transaction): Unit = synchronized(store) {
        val rollback = store.snapshot()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            rollback()
            throw e
        }
    }

    /** Every instance reads the one shared store, so there is nothing to bring up to date. */
    fun refresh() {}

    /** Every instance reads the one shared store, so closing one releases nothing. */
    override fun close() {}

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    /** Stores a copy of [obj] and of the objects it links to, replacing those with the same primary key. */
    fun insertOrUpdate(obj: RealmModel) {
        store.checkInTransaction()
        store.upsert(obj, IdentityHashMap())
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) {
        store.checkInTransaction()
        val copies = IdentityHashMap<Any, RealmObject>()
        objects.forEach { store.upsert(it, copies) }
    }

    fun delete(clazz: Class<out RealmModel>) {
        store.checkInTransaction()
        store.remove(store.rows(clazz).toList())
    }

    fun deleteAll() {
        store.checkInTransaction()
        store.remove(store.tables.values.flatten())
    }

    /** A detached copy of a stored object, its links followed; throws for null or unmanaged objects. */
    fun <E : RealmModel> copyFromRealm(realmObject: E?): E = synchronized(store) {
        store.detach(requireManaged(realmObject), IdentityHashMap())
    }

    fun <E : RealmModel> copyFromRealm(realmObjects: Iterable<E>): List<E> = synchronized(store) {
        val copies = IdentityHashMap<Any, Any>()
        realmObjects.map { store.detach(requireManaged(it), copies) }
    }

    private fun <E : RealmModel> requireManaged(obj: E?): E {
        require(obj is RealmObject && obj.realmStore === store) { "Only objects stored in this Realm can be copied from it" }
        return obj
    }

    companion object {
        private var defaultStore: RealmStore? = null
        private var application: Context? = null

        /** Opens the store of this application; a new application (as in each test) starts empty. */
        @JvmStatic
        fun init(context: Context) = synchronized(this) {
            if (application !== context.applicationContext) {
                application = context.applicationContext
                defaultStore = RealmStore()
            }
        }

        @JvmStatic
        fun getDefaultInstance(): Realm = synchronized(this) {
            Realm(checkNotNull(defaultStore) { "Call Realm.init(Context) before using Realm" })
        }
    }
}

/** The rows of each model class, as objects of that class; links and lists point at stored objects. */
internal class RealmStore {
    val tables = HashMap<Class<*>, MutableList<RealmObject>>()
    private val schemas = HashMap<Class<*>, List<Field>>()

    fun rows(clazz: Class<*>): MutableList<RealmObject> = tables.getOrPut(clazz) { mutableListOf() }

    fun checkInTransaction() =
        check(Thread.holdsLock(this)) { "Realm data can only be changed inside a transaction" }

    /** The persisted fields of a model class: all but static, transient and @Ignore ones. */
    fun fields(clazz: Class<*>): List<Field> = schemas.getOrPut(clazz) {
        generateSequence<Class<*>>(clazz) { it.superclass }
            .takeWhile { it != RealmObject::class.java && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { f ->
                !Modifier.isStatic(f.modifiers) && !Modifier.isTransient(f.modifiers) && !f.isSynthetic &&
                    !f.isAnnotationPresent(io.realm.annotations.Ignore::class.java)
            }
            .onEach { it.isAccessible = true }
            .toList()
    }

    fun field(clazz: Class<*>, name: String): Field =
        fields(clazz).firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("Invalid field name: '$name' in ${clazz.simpleName}")

    private fun primaryKey(clazz: Class<*>): Field? =
        fields(clazz).firstOrNull { it.isAnnotationPresent(io.realm.annotations.PrimaryKey::class.java) }

    fun upsert(obj: RealmModel, copies: IdentityHashMap<Any, RealmObject>): RealmObject {
        if (obj is RealmObject && obj.realmStore === this) return obj
        copies[obj]?.let { return it }
        require(obj is RealmObject) { "${obj.javaClass.name} does not extend RealmObject" }
        val clazz = obj.javaClass
        val table = rows(clazz)
        val key = primaryKey(clazz)
        val id = key?.get(obj)
        val stored = table.firstOrNull { key != null && key.get(it) == id }
            ?: newInstance(clazz).also { it.realmStore = this; table.add(it) }
        copies[obj] = stored
        fields(clazz).forEach { f -> f.set(stored, copyValue(f.get(obj)) { upsert(it, copies) }) }
        return stored
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> detach(obj: E, copies: IdentityHashMap<Any, Any>): E {
        copies[obj]?.let { return it as E }
        val copy = newInstance(obj.javaClass)
        copies[obj] = copy
        fields(obj.javaClass).forEach { f -> f.set(copy, copyValue(f.get(obj)) { detach(it, copies) }) }
        return copy as E
    }

    private fun <T> newInstance(clazz: Class<T>): T =
        clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    private fun copyValue(value: Any?, copyObject: (RealmModel) -> Any): Any? = when (value) {
        is RealmModel -> copyObject(value)
        is RealmList<*> -> value.mapTo(RealmList<Any?>()) { if (it is RealmModel) copyObject(it) else it }
        is Date -> Date(value.time)
        is ByteArray -> value.copyOf()
        else -> value
    }

    /** Deletes [objects]; links to them become null and lists drop them. */
    fun remove(objects: Collection<RealmObject>) {
        if (objects.isEmpty()) return
        val gone: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap())
        gone.addAll(objects)
        objects.forEach { it.realmStore = null }
        tables.values.forEach { table -> table.removeAll { it in gone } }
        tables.values.flatten().forEach { row ->
            fields(row.javaClass).forEach { f ->
                val value = f.get(row)
                if (value in gone) f.set(row, null) else if (value is RealmList<*>) value.removeAll { it in gone }
            }
        }
    }

    /** Records the rows and their field values; the returned function puts them back. */
    fun snapshot(): () -> Unit {
        val rows = tables.mapValues { it.value.toList() }
        val values = IdentityHashMap<RealmObject, List<Any?>>()
        rows.values.flatten().forEach { row ->
            values[row] = fields(row.javaClass).map { f -> f.get(row).let { if (it is RealmList<*>) SavedList(it) else it } }
        }
        return {
            tables.values.flatten().forEach { it.realmStore = null }
            tables.clear()
            rows.forEach { (clazz, list) -> tables[clazz] = list.toMutableList() }
            values.forEach { (row, saved) ->
                row.realmStore = this
                fields(row.javaClass).zip(saved).forEach { (f, value) -> f.set(row, if (value is SavedList) value.restore() else value) }
            }
        }
    }

    private class SavedList(private val list: RealmList<*>) {
        private val contents = list.toList()

        @Suppress("UNCHECKED_CAST")
        fun restore() = (list as RealmList<Any?>).apply { clear(); addAll(contents) }
    }
}
