package com.privovik.commander.data

import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQueryBuilder

fun Set<Filter>.buildApiQuery(): Map<String, String> {

    // When two filters produce the same key, the value from the filter iterated last wins.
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
    val queryBuilder = SupportSQLiteQueryBuilder.builder(tableName)
        .selection(mainSelection.first, mainSelection.second)

    // Filters are grouped by clause so that each clause is set once, built from all of its
    // filters.
    this.groupBy { it.sqlClause }.forEach { (clause, filters) ->
        when (clause) {
            Filter.SqlClause.WHERE -> {
                // The main selection goes last, and its arguments are flattened in the same order,
                // so each placeholder still lines up with its value.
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
                // Order terms follow the set's iteration order, and earlier terms take precedence.
                queryBuilder.orderBy(filters.joinToString { it.toSqlQuery().first })
            }

            Filter.SqlClause.LIMIT -> {
                val limitSql = when {
                    filters.size == 2 &&
                            filters.any { it is Filter.Skip } &&
                            filters.any { it is Filter.Limit } -> {
                        // SQLite reads "a, b" as an offset followed by a row count, so the skip
                        // must come first.
                        filters.first { it is Filter.Skip }.toSqlQuery().first + ", " +
                                filters.first { it is Filter.Limit }.toSqlQuery().first
                    }

                    // An offset needs a row count, so a lone skip takes the largest one
                    filters.size == 1 && filters.all { it is Filter.Skip } -> {
                        filters.first().toSqlQuery().first + ", " + Long.MAX_VALUE
                    }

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
