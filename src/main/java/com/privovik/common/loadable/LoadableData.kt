package com.privovik.common.loadable

/**
 * Makes it explicit that loading data can be:
 * Initial: nothing was loaded yet b/c it hasn't started yet
 * Loading: something is loading
 *   You may have a chain where you're loading from cache and from memory, so
 *   the fact that it's still loading matters as well as the old data
 * Success: data has been loaded successfully
 * Failure: You were attempting to load, failed
 *   By separating the [Exception] from a default value, you can make the ui
 *   easier to reason about
 *
 * Data is nullable because of the initial loadable data
 */
sealed class LoadableData<out D> {

  /**
   * Initial and Failure carry no data, so they extend LoadableData<Nothing> and, through the out
   * variance, fit any LoadableData<D>.
   */
  object Initial : LoadableData<Nothing>()
  class Loading<D>(val data: D? = null) : LoadableData<D>()
  class Success<D>(val data: D) : LoadableData<D>() {
    override fun toString(): String = "Success(data=$data)"
  }
  class Failure(val exception: Exception) : LoadableData<Nothing>()

  /**
   * Only Success and Loading yield data. Initial, Failure, and a Loading built without data give
   * null.
   */
  val optionalData: D?
    get() = when (this) {
      is Success -> data
      is Loading -> data
      else -> null
    }

  val isInitial: Boolean
    get() = this is Initial

  val isLoading: Boolean
    get() = this is Loading

  val isSuccess: Boolean
    get() = this is Success

  val isFailure: Boolean
    get() = this is Failure
}
