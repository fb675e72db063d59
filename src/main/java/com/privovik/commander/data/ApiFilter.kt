/*
 * Models API query-string filters: each subclass fixes a parameter key and renders its value as a
 * string, toQuery pairs the two, and buildQuery folds a set of filters into a key-to-value map.
 * Equality and hashing look only at the key, so a set keeps at most one filter per key; for
 * example, all three Sort kinds share "sortBy" and count as duplicates.
 */
package com.privovik.commander.data

import java.time.LocalDateTime

sealed class ApiFilter(private val query: String) {
    abstract val value: String

    fun toQuery(): Pair<String, String> {
        return Pair(query, value)
    }

    override fun equals(other: Any?): Boolean {
        return (other as? ApiFilter)?.query == query
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    class Skip(skip: Int) : ApiFilter("skip") {
        override val value = skip.toString()
    }

    class Limit(limit: Int) : ApiFilter("limit") {
        override val value = limit.toString()
    }

    class DateTimeAfter(dateTime: LocalDateTime) : ApiFilter("dateTime__gt") {
        override val value = dateTime.toString()
    }

    class DateTimeBefore(dateTime: LocalDateTime) : ApiFilter("dateTime__lt") {
        override val value = dateTime.toString()
    }

    sealed class Sort : ApiFilter("sortBy") {
        enum class Order(val value: String) {
            ASC(":asc"),
            DESC(":desc")
        }

        class DateTime(order: Order) : Sort() {
            override val value = "dateTime${order.value}"
        }

        class FirstName(order: Order) : Sort() {
            override val value = "firstName${order.value}"
        }

        class LastName(order: Order) : Sort() {
            override val value = "lastName${order.value}"
        }
    }
}

fun Set<ApiFilter>.buildQuery(): Map<String, String> {
    // Each filter adds its key and value to the map, and set equality already keeps the keys
    // unique.
    return fold(mapOf()) { acc, filter -> acc + filter.toQuery() }
}
