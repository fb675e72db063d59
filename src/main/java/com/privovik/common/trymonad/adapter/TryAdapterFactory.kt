/*
 * Lets Retrofit service methods return Call<Try<X>> by handing those return types to
 * TryCallAdapter, which uses X as the body type to decode.
 */
package com.privovik.common.trymonad.adapter

import com.privovik.common.trymonad.Try
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class TryAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit that this factory does not handle the type, so it can ask
        // other factories.
        if (getRawType(returnType) !== Call::class.java || returnType !is ParameterizedType) {
            return null
        }

        val observableType = getParameterUpperBound(0, returnType)
        // A bare Try with no type argument is given Void as its body type.
        return if (getRawType(observableType) !== Try::class.java) {
            null
        } else TryCallAdapter<Any>(
            if (observableType is ParameterizedType) getParameterUpperBound(
                0,
                observableType
            ) else Void::class.java
        )
    }
}
