// Stand-in for Realm Java's io.realm.RealmModel and io.realm.RealmObject: the base of the stored model
// classes. An object is managed once it is a row of the in-memory store (see Realm.kt).
package io.realm

interface RealmModel

abstract class RealmObject : RealmModel {
    /** The store holding this object as a row; null while it is a plain (unmanaged) object. */
    @Transient
    internal var realmStore: RealmStore? = null

    val isManaged: Boolean
        get() = realmStore != null

    val realm: Realm
        get() = Realm(checkNotNull(realmStore) { "This object is not stored in a Realm" })

    fun deleteFromRealm() {
        val store = checkNotNull(realmStore) { "Only objects stored in a Realm can be deleted from it" }
        store.checkInTransaction()
        store.remove(listOf(this))
    }
}
