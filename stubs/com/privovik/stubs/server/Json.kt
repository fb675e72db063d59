/*
 * Stand-in for the app's REST backend (part of the in-memory stub server, see StubServer):
 * JSON helpers. Entities are held as JSON-like maps; dates are written in the one format both API
 * clients parse, yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC (pure dates at midnight UTC).
 */
package com.privovik.stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

typealias Obj = MutableMap<String, Any?>

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)

private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

fun fmt(instant: Instant): String = DATE_TIME.format(instant)

val gson: Gson = GsonBuilder().serializeNulls()
    .registerTypeAdapter(Instant::class.java, JsonSerializer<Instant> { v, _, _ -> JsonPrimitive(fmt(v)) })
    .registerTypeAdapter(LocalDate::class.java, JsonSerializer<LocalDate> { v, _, _ ->
        JsonPrimitive(fmt(v.atStartOfDay(ZoneOffset.UTC).toInstant()))
    })
    .create()

/** An API error: the status code and the `{"code","message"}` body that the app parses. */
class ApiError(val status: Int, val code: String, message: String) : RuntimeException(message)

fun fail(status: Int, code: String, message: String): Nothing = throw ApiError(status, code, message)

fun notFound(what: String): Nothing = fail(404, "NotFoundError", "$what not found")

fun Any?.str(): String? = when (this) {
    null -> null
    is Double -> if (this % 1.0 == 0.0) toLong().toString() else toString()
    else -> toString()
}

fun Any?.int(): Int? = when (this) {
    is Number -> toInt()
    is String -> toIntOrNull() ?: toDoubleOrNull()?.toInt()
    else -> null
}

fun Any?.dbl(): Double? = when (this) {
    is Number -> toDouble()
    is String -> toDoubleOrNull()
    else -> null
}

fun Any?.bool(): Boolean? = when (this) {
    is Boolean -> this
    is String -> toBooleanStrictOrNull()
    else -> null
}

fun Any?.time(): Instant = this as Instant

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Obj? = this as? Obj

@Suppress("UNCHECKED_CAST")
fun Any?.list(): List<Any?> = this as? List<Any?> ?: emptyList()

fun Any?.objs(): List<Obj> = list().mapNotNull { it.obj() }

/** Reads a date-time as sent by either client: ISO with an offset, a bare ISO date-time (UTC) or a date. */
fun parseInstant(text: String): Instant {
    val s = text.trim()
    runCatching { return OffsetDateTime.parse(s).toInstant() }
    runCatching { return ZonedDateTime.parse(s).toInstant() }
    runCatching { return Instant.parse(s) }
    runCatching { return java.time.LocalDateTime.parse(s).toInstant(ZoneOffset.UTC) }
    runCatching { return LocalDate.parse(s.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant() }
    fail(400, "ValidationError", "Invalid date: $text")
}

/** Reads a pure date: `yyyy-MM-dd`, or the date part of a date-time as the sender wrote it. */
fun parseDate(text: String): LocalDate =
    runCatching { LocalDate.parse(text.trim().take(10)) }.getOrElse { fail(400, "ValidationError", "Invalid date: $text") }
