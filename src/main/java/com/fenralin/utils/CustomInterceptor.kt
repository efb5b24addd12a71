/*
 * Returns the response that the next link of the OkHttp chain gives for the same request, adding
 * nothing.
 */
package com.fenralin.utils

import okhttp3.Interceptor
import okhttp3.Response

// Sits in RN's HTTP client chain; requests pass on unchanged.
class CustomInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
