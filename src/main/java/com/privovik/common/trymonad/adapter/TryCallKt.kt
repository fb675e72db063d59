/*
 * Holds lazily built, file-level Moshi adapters for this package. listErrorsAdapter decodes the
 * list of keyed error messages that TryCall reads from HTTP error bodies.
 */
@file:JvmName("TryCallKt")

package com.privovik.common.trymonad.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal val moshi: Moshi by lazy {
    Moshi.Builder().build()
}

private val stringMapAdapter: JsonAdapter<Map<String, String>> by lazy {
    val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    moshi.adapter<Map<String, String>>(type)
}

internal val listErrorsAdapter: JsonAdapter<List<KeyedErrorMessage>> by lazy {
    val type = Types.newParameterizedType(List::class.java, KeyedErrorMessage::class.java)
    moshi.adapter<List<KeyedErrorMessage>>(type)
}
