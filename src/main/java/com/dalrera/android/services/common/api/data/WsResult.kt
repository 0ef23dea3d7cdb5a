package com.dalrera.android.services.common.api.data

/**
 * A class containing the result of an API's endpoint call. This result can either be a Success or a
 * Failure.
 */
sealed class WsResult<out R, out E> {
    /**
     * Represent the success of an API's endpoint call.
     *
     * @property result result of the API's endpoint call
     */
    class Success<R : Any>(val result: R) : WsResult<R, Nothing>() {
        /**
         * Success has Nothing as its error type, and WsResult is covariant, so a Success can stand
         * for a WsResult<R, E> with any E.
         */
        override fun toString(): String = ""
    }

    /**
     * Represent the failure of an API's endpoint call.
     *
     * @property error error result of the API's endpoint call
     */
    class Failure<E : Any>(val error: E) : WsResult<Nothing, E>() {
        override fun toString(): String = ""
    }

    /**
     * Represent the failure of an API's endpoint call but with an original value for the result.
     *
     * @property error error result of the API's endpoint call
     */
    class FailureWithResult<out R : Any, E : Any>(val result: R, val error: E) : WsResult<R, E>() {
        /**
         * Unlike Failure, this carries both a result and an error, so code that only matches
         * Failure will not catch it.
         */
        override fun toString(): String = ""
    }
}
