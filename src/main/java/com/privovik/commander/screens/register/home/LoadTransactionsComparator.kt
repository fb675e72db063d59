/*
 * Orders transactions by time, earliest first; compareValues places a null time before any other.
 */
package com.privovik.commander.screens.register.home

import com.privovik.commander.data.features.transactions.Transaction
import kotlin.comparisons.compareValues

class LoadTransactionsComparator : Comparator<Transaction> {
    override fun compare(o1: Transaction, o2: Transaction): Int {
        return compareValues(o1.time, o2.time)
    }
}
