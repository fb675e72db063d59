// Stand-in for Realm Java's io.realm.RealmList: the list type of model fields. A plain list; in a stored
// object it holds stored objects.
package io.realm

class RealmList<E> : ArrayList<E>()
