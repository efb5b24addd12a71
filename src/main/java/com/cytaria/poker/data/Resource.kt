package com.cytaria.poker.data

/** A request's state: loading, its data, or the server's error message. */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Loading<T> : Resource<T>()
    class ResourceSuccess<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String?) : Resource<T>(message = message)
}
