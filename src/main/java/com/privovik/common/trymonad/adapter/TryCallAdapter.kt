package com.privovik.common.trymonad.adapter

import com.privovik.common.trymonad.Try
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * A [CallAdapter] that converts network calls to [Call] of [Try].
 */
internal class TryCallAdapter<R>(private val type: Type) : CallAdapter<R, Call<Try<R>>> {

    override fun responseType(): Type {
        return type
    }

    /**
     * Wraps the call so every outcome, success or failure, reaches the callback as a Try.
     */
    override fun adapt(call: Call<R>): Call<Try<R>> {
        return TryCall(call)
    }
}
