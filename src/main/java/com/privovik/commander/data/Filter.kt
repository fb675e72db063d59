/*
 * Describes list filters that render both as API query pairs and as SQL fragments, each tagged
 * with the clause it belongs to. buildApiQuery collects the API pairs into a map. buildSqlQuery
 * groups the filters by clause and feeds WHERE conditions, ORDER BY terms and a LIMIT expression
 * into a SupportSQLiteQueryBuilder, on top of a main selection that the caller supplies. Equality
 * compares the SQL text, its arguments and the API pair, so two filters of the same kind and value
 * count as duplicates in a set.
 */
package com.privovik.commander.data

import com.privovik.common.time.UtcDateTime
import java.util.Objects
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQueryBuilder

/**
 * apiKey names the query parameter, and sqlClause picks the builder section that buildSqlQuery
 * puts the filter in.
 */
sealed class Filter(val apiKey: String, val sqlClause: SqlClause) {

    enum class SqlClause {
        WHERE,
        ORDER_BY,
        LIMIT
    }

    abstract val value: String

    open fun toApiQuery(): Pair<String, String> = Pair(apiKey, value)
    /**
     * Returns a SQL fragment and the arguments bound to its placeholders; for LIMIT filters the
     * fragment is the bare number.
     */
    abstract fun toSqlQuery(): Pair<String, Array<Any>>

    // SQL arguments are compared by content, since each call builds a new array
    override fun equals(other: Any?): Boolean {
        return if (other is Filter) {
            val sqlQuery = toSqlQuery()
            val otherSqlQuery = other.toSqlQuery()
            sqlQuery.first == otherSqlQuery.first &&
                sqlQuery.second.contentEquals(otherSqlQuery.second) &&
                toApiQuery() == other.toApiQuery()
        } else
            false
    }

    override fun hashCode(): Int {
        val sqlQuery = toSqlQuery()
        // The array is hashed by content, to agree with the content-based equals above.
        return Objects.hash(sqlQuery.first, sqlQuery.second.contentHashCode(), toApiQuery())
    }

    data class Skip(private val skip: Int) : Filter("skip", SqlClause.LIMIT) {
        override val value = skip.toString()

        override fun toSqlQuery(): Pair<String, Array<Any>> {
            val query = value

            return Pair(query, emptyArray())
        }
    }

    data class Limit(private val limit: Int) : Filter("limit", SqlClause.LIMIT) {
        override val value = limit.toString()

        override fun toSqlQuery(): Pair<String, Array<Any>> {
            val query = value

            return Pair(query, emptyArray())
        }
    }

    class DateTimeAfter(private val dateTime: UtcDateTime) : Filter("dateTime__gt", SqlClause.WHERE) {
        /**
         * The API value is the UtcDateTime's own string, while the SQL argument is its
         * zonedDateTime string, bound to the ? placeholder.
         */
        override val value = dateTime.toString()

        override fun toSqlQuery(): Pair<String, Array<Any>> {
            val query = "dateTime > ?"

            val value = dateTime.zonedDateTime.toString()

            return Pair(query, arrayOf(value))
        }
    }

    class DateTimeBefore(private val dateTime: UtcDateTime) : Filter("dateTime__lt", SqlClause.WHERE) {
        override val value = dateTime.toString()

        override fun toSqlQuery(): Pair<String, Array<Any>> {
            val query = "dateTime < ?"

            val value = dateTime.zonedDateTime.toString()

            return Pair(query, arrayOf(value))
        }
    }

    sealed class Sort : Filter("sortBy", SqlClause.ORDER_BY) {
        enum class Order {
            ASC,
            DESC
        }

        abstract val order: Order

        /**
         * For FirstName(DESC), this yields the SQL "firstName DESC" and the API pair sortBy to
         * "firstName:DESC".
         */
        override fun toSqlQuery(): Pair<String, Array<Any>> {
            val query = "$value ${order.name}"

            return Pair(query, emptyArray())
        }

        override fun toApiQuery(): Pair<String, String> {
            return Pair(apiKey, "$value:${order.name}")
        }

        class DateTime(override val order: Order) : Sort() {
            override val value = "dateTime"
        }

        class FirstName(override val order: Order) : Sort() {
            override val value = "firstName"
        }

        class LastName(override val order: Order) : Sort() {
            override val value = "lastName"
        }
    }
}

/**
 * A later pair with an existing key would replace the earlier one, but filters that share a key
 * are already equal within the set.
 */
fun Set<Filter>.buildApiQuery(): Map<String, String> {

    var apiQuery = emptyMap<String, String>()

    for (filter in this) {
        apiQuery = apiQuery.plus(filter.toApiQuery())
    }

    return apiQuery
}

fun Set<Filter>.buildSqlQuery(
    tableName: String,
    mainSelection: Pair<String, Array<out Any>>
): SupportSQLiteQuery {
    // The main selection stands on its own unless WHERE filters replace it below.
    val queryBuilder = SupportSQLiteQueryBuilder.builder(tableName)
        .selection(mainSelection.first, mainSelection.second)

    this.groupBy { it.sqlClause }.forEach { (clause, filters) ->
        when (clause) {
            Filter.SqlClause.WHERE -> {
                // Filter conditions come first and the main selection last, joined by AND.
                // Arguments are flattened in the same order so they line up with the placeholders.
                // For example, DateTimeAfter with main ("id = ?", [5]) gives "dateTime > ? AND id
                // = ?" with the arguments [dateTime, 5].
                filters
                    .map { filter -> filter.toSqlQuery() }
                    .plus(mainSelection)
                    .let { query ->
                        Pair(
                            query.joinToString(" AND ") { it.first },
                            query.flatMap { it.second.toList() }.toTypedArray()
                        )
                    }
                    .let { query -> queryBuilder.selection(query.first, query.second) }
            }

            Filter.SqlClause.ORDER_BY -> {
                // The terms are joined with the default ", " separator, giving something like
                // "dateTime ASC".
                queryBuilder.orderBy(filters.joinToString { it.toSqlQuery().first })
            }

            Filter.SqlClause.LIMIT -> {
                // Skip 20 with Limit 10 gives "20, 10", which SQLite reads as offset 20 and count
                // 10. Any other mix of LIMIT filters throws.
                val limitSql = when {
                    filters.size == 2 &&
                            filters.any { it is Filter.Skip } &&
                            filters.any { it is Filter.Limit } -> {
                        filters.first { it is Filter.Skip }.toSqlQuery().first + ", " +
                                filters.first { it is Filter.Limit }.toSqlQuery().first
                    }

                    // An offset needs a row count, so a lone skip takes the largest one
                    filters.size == 1 && filters.all { it is Filter.Skip } -> {
                        filters.first().toSqlQuery().first + ", " + Long.MAX_VALUE
                    }

                    // A lone Limit is used as the row count with no offset.
                    filters.size == 1 && filters.all { it is Filter.Limit } -> {
                        filters.first().toSqlQuery().first
                    }

                    else -> throw IllegalArgumentException("Only 2 (or less) distinct LIMIT filters allowed in set")
                }

                queryBuilder.limit(limitSql)
            }
        }
    }

    return queryBuilder.create()
}
