/*
 * Each subclass fills only its own slot: Loading has neither data nor message, ResourceSuccess has
 * only data, and Error has only message.
 */
package com.cytaria.poker.resource

/** The state of one server request: loading, its answer, or its error message. */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Loading<T> : Resource<T>()
    class ResourceSuccess<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String?) : Resource<T>(message = message)
}
