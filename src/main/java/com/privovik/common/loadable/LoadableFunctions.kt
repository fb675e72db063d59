/*
 * Extension helpers that read or reshape a LoadableData so callers need not switch on its states
 * themselves; the JvmName lets Java callers reach them through LoadableDataKt.
 */
@file:JvmName("LoadableDataKt")

package com.privovik.common.loadable

fun <V : Any, E : java.lang.Exception> LoadableData<V>.getOrDefault(defaultValue: V): V {
  return when (this) {
    // return defaultValue on an Initial, Loading, or Failure state
    is LoadableData.Success -> data
    else -> defaultValue
  }
}

/**
 * Initial and Failure pass through unchanged, while Loading and Success rewrap the transformed
 * data; on Success a null result from transform throws because of the non-null assertion.
 */
fun <V> LoadableData<V>.map(transform: (V?) -> V?): LoadableData<V> {
  return when (this) {
    is LoadableData.Initial -> LoadableData.Initial
    is LoadableData.Loading -> LoadableData.Loading(transform(data))
    is LoadableData.Success -> LoadableData.Success(transform(data)!!)
    is LoadableData.Failure -> LoadableData.Failure(exception)
  }
}

/**
 * Transform [LoadableData.Initial] -> [LoadableData.Initial]
 *           [LoadableData.Loading] -> transform(data)
 *           [LoadableData.Success] -> transform(data)
 *           [LoadableData.Failure] -> [LoadableData.Failure]
 */
fun <V, U> LoadableData<V>.flatMap(transform: (V?) -> LoadableData<U>): LoadableData<U> {
  // Failure can be returned as is because it extends LoadableData<Nothing> and the class is
  // covariant.
  return when (this) {
    is LoadableData.Initial -> LoadableData.Initial
    is LoadableData.Loading -> transform(data)
    is LoadableData.Success -> transform(data)
    is LoadableData.Failure -> this
  }
}
