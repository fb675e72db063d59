/*
 * HttpException subtype that also keeps the Retrofit Response it was built from.
 */
package com.privovik.common.loadable

import retrofit2.HttpException
import retrofit2.Response

class SquireNetworkException(val response: Response<*>) : HttpException(response)
