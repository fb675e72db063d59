// Stand-in for Realm Java's io.realm.RealmQuery and io.realm.RealmResults: conditions on the stored rows
// of one model class, by field name, and the rows that match them.
package io.realm

class RealmQuery<E : RealmModel> internal constructor(private val realm: Realm, private val clazz: Class<E>) {
    private val conditions = mutableListOf<(Any?) -> Boolean>()
    private val fields = mutableListOf<String>()
    private var sortField: String? = null

    private fun where(fieldName: String, condition: (Any?) -> Boolean) = apply {
        fields += fieldName
        conditions += condition
    }

    fun equalTo(fieldName: String, value: Any?) = where(fieldName) { compare(it, value) == 0 }

    fun lessThan(fieldName: String, value: Any) = where(fieldName) { it != null && compare(it, value) < 0 }

    fun lessThanOrEqualTo(fieldName: String, value: Any) = where(fieldName) { it != null && compare(it, value) <= 0 }

    fun greaterThanOrEqualTo(fieldName: String, value: Any) = where(fieldName) { it != null && compare(it, value) >= 0 }

    fun isNull(fieldName: String) = where(fieldName) { it == null }

    fun isNotNull(fieldName: String) = where(fieldName) { it != null }

    /** Ascending, nulls first. */
    fun sort(fieldName: String) = apply { sortField = fieldName }

    /**
     * The matching rows are filtered and sorted into a fixed list when this runs, so later writes
     * do not show in these results, unlike Realm, whose RealmResults update as the store changes.
     */
    fun findAll(): RealmResults<E> = synchronized(realm.store) {
        val store = realm.store
        val columns = fields.map { store.field(clazz, it) }
        var rows = store.rows(clazz).filter { row -> columns.indices.all { conditions[it](columns[it].get(row)) } }
        sortField?.let { name ->
            val column = store.field(clazz, name)
            rows = rows.sortedWith { a, b -> compare(column.get(a), column.get(b)) }
        }
        @Suppress("UNCHECKED_CAST")
        RealmResults(realm, rows as List<E>)
    }

    fun findFirst(): E? = findAll().firstOrNull()

    private fun compare(a: Any?, b: Any?): Int = when {
        a == null -> if (b == null) 0 else -1
        b == null -> 1
        a is Number && b is Number -> if (a is Double || a is Float || b is Double || b is Float)
            a.toDouble().compareTo(b.toDouble()) else a.toLong().compareTo(b.toLong())
        else -> @Suppress("UNCHECKED_CAST") (a as Comparable<Any>).compareTo(b)
    }
}

/** The rows a query found, as they were when it ran. */
class RealmResults<E : RealmModel> internal constructor(private val realm: Realm, private val rows: List<E>) : AbstractList<E>() {
    override val size: Int
        get() = rows.size

    override fun get(index: Int): E = rows[index]

    /** Deletes these rows from the store; true when there were any. */
    fun deleteAllFromRealm(): Boolean {
        realm.store.checkInTransaction()
        realm.store.remove(rows.filterIsInstance<RealmObject>())
        return rows.isNotEmpty()
    }
}
