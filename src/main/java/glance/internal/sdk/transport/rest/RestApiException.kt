package glance.internal.sdk.transport.rest

/**
 * A REST call that got a non-2xx reply: which call, its HTTP status and message.
 */
class RestApiException(val api: String?, val statusCode: Int, message: String?) :
    Exception("$api failed: $statusCode $message")
