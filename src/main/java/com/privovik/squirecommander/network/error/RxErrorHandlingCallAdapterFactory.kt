/*
 * Wraps Retrofit's RxJava2 call adapter so that failures from Completable, Single and Observable
 * results reach subscribers as RetrofitException, sorted into HTTP, network or unexpected errors.
 * The factory delegates get to a standard RxJava2 factory and wraps each adapter it returns. The
 * wrapper's adapt lets the inner adapter build the reactive type, then attaches onErrorResumeNext
 * to translate the error. Any other return type passes through unchanged.
 */
package com.privovik.squirecommander.network.error

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * Built on the first get call, then shared by every adapter this factory creates;
     * createWithScheduler makes the produced streams subscribe on the io scheduler.
     */
    private val original: RxJava2CallAdapterFactory by lazy {
        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val adapter = original.get(returnType, annotations, retrofit) as CallAdapter<Any, * >
        return RxCallAdapterWrapper(retrofit, adapter)
    }

    /**
     * responseType is delegated, so Retrofit picks the body converter exactly as it would without
     * the wrapper.
     */
    private class RxCallAdapterWrapper<R>(private val mRetrofit: Retrofit, private val mWrappedCallAdapter: CallAdapter<R, *>) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            return mWrappedCallAdapter.responseType()
        }

        override fun adapt(call: Call<R>): Any {
            return mWrappedCallAdapter.adapt(call).let {
                // For example, a Single failing with an HttpException for a 404 ends in
                // Single.error carrying RetrofitException.httpError with the request URL.
                when(it){
                    is Completable ->
                        it.onErrorResumeNext { Completable.error(asRetrofitException(it))}
                    is Single<*> ->
                        it.onErrorResumeNext { Single.error(asRetrofitException(it))}
                    is Observable<*> ->
                        it.onErrorResumeNext { throwable: Throwable -> Observable.error(asRetrofitException(throwable))}
                    else -> {
                        it
                    }
                }
            }
        }
        /**
         * An HttpException whose response or URL is missing falls back to unexpectedError; an
         * IOException such as a timeout maps to networkError.
         */
        private fun asRetrofitException(throwable: Throwable): RetrofitException {
            return when (throwable) {
                is HttpException -> {
                    // The URL comes from the raw OkHttp request behind the failed response.
                    throwable.response()?.raw()?.request?.url?.toString()?.let { //url
                        RetrofitException.httpError(it, throwable.response(), mRetrofit)
                    } ?: RetrofitException.unexpectedError(throwable)
                }
                is IOException -> RetrofitException.networkError(throwable)
                else -> RetrofitException.unexpectedError(throwable)
            }
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to obtain the factory.
         */
        fun create(): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory()
        }
    }
}
