/*
 * Realm-stored debit card, keyed by debitCardId, with two payout flags and optional details.
 */
package com.privovik.squirecommander.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DebitCard(
    @PrimaryKey
    var debitCardId: String = "",
    var instantPayout: Boolean = false,
    var autoInstantPayout: Boolean = false,
    var details: CardDetails? = null
) : RealmObject()
