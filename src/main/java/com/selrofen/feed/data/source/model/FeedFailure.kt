/*
 * Defines a sealed set of feed failures, each a Throwable that wraps a cause, so a when over the
 * subtypes can be exhaustive. The cases are connection, missing content, analytics, non-ignorable,
 * and an ignorable branch for absent ad, peek or detailed glance requests.
 */
package com.selrofen.feed.data.source.model

/*
 * All exceptions
 *
 * */
sealed class FeedFailure(throwable: Throwable) : Throwable(throwable) {

    /**
     * Wraps errorMessage in a new Exception that becomes the cause; loadDuration stays null unless
     * it is given.
     */
    class ConnectionFailureError(val errorMessage: String, val errorCode: Int, val loadDuration: Long? = null) :
        FeedFailure(Exception(errorMessage)) {
        /**
         * Mutable and null until set after construction, so null means availability was not
         * recorded.
         */
        var networkAvailable: Boolean? = null
    }

    class ContentNotFoundError(
        throwable: Throwable = Exception("content not found"),
        val loadDuration: Long? = null
    ) :
        FeedFailure(throwable)

    class AnalyticsEventsError(throwable: Throwable = Exception("Analytics event error")) :
        FeedFailure(throwable)

    class NonIgnorableError(throwable: Throwable) : FeedFailure(throwable)

    /**
     * Sealed, so its subtypes can be matched as one group apart from the other failures.
     */
    sealed class IgnorableError(throwable: Throwable = Exception("ignored exception")) :
        FeedFailure(throwable) {

        class NotAnAdSlotError(throwable: Throwable = Exception("not an ad slot")) :
            IgnorableError(throwable)

        class NoAdRequestFoundError(throwable: Throwable = Exception("no ad request found")) :
            IgnorableError(throwable)

        class NoAdAvailableError(throwable: Throwable = Exception("ignored exception")) :
            IgnorableError(throwable)

        class NoPeekRequestFoundError(throwable: Throwable = Exception("no peek request found")) :
            IgnorableError(throwable)

        class NoDetailedGlanceRequestFoundError(throwable: Throwable = Exception("no detailed glance request found")) :
            IgnorableError(throwable)
    }
}
