/*
 * Plain holder of three integer amounts: available, pending and total.
 */
package com.privovik.squirecommander.data.entity

data class Balance(
        var available: Int = 0,
        var pending: Int = 0,
        var total: Int = 0
)
