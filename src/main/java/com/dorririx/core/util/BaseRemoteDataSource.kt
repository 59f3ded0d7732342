/*
 * Turns callback-based HTTP requests into suspending DELETE, GET, POST and PUT calls. Each method
 * opens a cancellable continuation and starts the request with a per-verb callback. It then
 * registers a handler that cancels the returned OkHttp Call when one exists. On success the
 * callback parses the response string with GsonParser into the requested class and resumes with
 * it; a null parse result or a network error resumes with an exception instead. DELETE and PUT
 * build their OkHttp requests in this object, while GET and POST delegate to NetworkUtils.
 */
package com.dorririx.core.util

import android.net.Uri
import android.text.TextUtils
import com.dorririx.brownnewton.RemoteDataSource
import com.dorririx.core.gson.GsonParser
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass

object BaseRemoteDataSource: RemoteDataSource {

    class DeleteCallback<T : Any>(private val continuation : CancellableContinuation<T>,
                                  private val kClass: KClass<T>
    ) : NetworkUtils.NetworkCallback {
        override fun onSuccess(response: String?) {
            // The value is delivered only while the caller is still waiting, so nothing is resumed
            // after cancellation.
            if(continuation.isActive) {
                val result= GsonParser.fromJson(response, kClass.java)
                if (result != null) {
                    continuation.resume(result)
                } else {
                    // When GsonParser returns null, the call ends with a bare Exception that has
                    // no message.
                    continuation.resumeWithException(Exception())
                }
            }
        }

        override fun onError(error: NetworkUtils.NetworkException) {
            // The underlying cause of the network error is propagated when there is one; otherwise
            // a message-less Exception is used.
            continuation.resumeWithException(error.cause?:Exception())
        }

    }

    /**
     * Sends a DELETE with an optional JSON body to the absolute form of url, tagged with tag, and
     * suspends until the parsed T or an error arrives.
     */
    suspend fun<T: Any> asyncDELETE(url : String, kClass: KClass<T>, body:Any?, tag:Int):T = suspendCancellableCoroutine{ continuation ->
        val nw=DeleteCallback(continuation, kClass)
        // body must be null or a JSONObject; any other type makes this cast throw
        // ClassCastException out of the suspend call.
        val jsonObject:JSONObject? = body as JSONObject?
        var call:Call? = null
        // Builds and enqueues the request and returns the Call so it can be cancelled, or returns
        // null when nothing was enqueued.
        val functionBaseOkHttpDelete: (String?, JSONObject?, Map<String, String>?, NetworkUtils.NetworkCallback?) -> Call? = { path, atributos, headers, networkCallback ->
            // Can not requests atributes on a void path
            try {
                // A null or empty path is never sent: the callback gets the empty-URL error and no
                // Call exists to cancel.
                if(!TextUtils.isEmpty(path)) {
                    val uri = Uri.parse(NetworkUtils.getAbsoluteUrl(path)).buildUpon().build()
                    // A missing body is sent as an empty JSON object, so the DELETE always carries
                    // a JSON payload.
                    val requestAttributes = atributos ?: JSONObject()
                    val json = RequestBody.create(
                        NetworkUtils.JSON_MEDIA_TYPE, requestAttributes.toString())
                    var request: Request.Builder = Request.Builder().url(uri.toString())
                        .header("Content-Type", "application/json").tag(tag).delete(json)
                    // The decorator receives the builder before build, so anything it sets is part
                    // of the final request.
                    RequestDecorator.decorate(request)
                    val r: Request = request.build()
                    NetworkUtils.enqueue(NetworkUtils.getClient(), r, tag, networkCallback)
                } else {
                    networkCallback?.onError(NetworkUtils.getEmptyUrlException())
                    null
                }
            } catch (e: Exception) {
                // Any failure while building or enqueuing ends the suspension with that exception,
                // and the null result leaves the cancellation handler nothing to cancel.
                continuation.resumeWithException(e)
                null
            }
        }

        // The request starts before the cancellation handler is registered; call is null when the
        // path was empty or building failed.
        call= functionBaseOkHttpDelete(url, jsonObject,null,nw)

        // Cancelling the coroutine cancels the in-flight HTTP call, and the safe call skips the
        // case where no request was enqueued.
        continuation.invokeOnCancellation {
            if(continuation.isCancelled){
                call?.cancel()
            }
        }
    }

    class GetCallback<T:Any>(private val continuation : CancellableContinuation<T>,
                             private val kClass: KClass<T>
    ):
        NetworkUtils.NetworkCallback {
        override fun onSuccess(response: String?) {
            if(continuation.isActive){
                val result= GsonParser.fromJson(response, kClass.java)
                if (result != null) {
                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(Exception())
                }
            }
        }

        override fun onError(error: NetworkUtils.NetworkException) {
            continuation.resumeWithException(error.cause?:Exception())
        }

    }

    suspend fun<T: Any> asyncGET(url : String, kClass: KClass<T>, headers: MutableMap<String, String>?, params: MutableMap<String, String>?):T = suspendCancellableCoroutine{ continuation ->
        val nw=GetCallback(continuation, kClass)
        // NetworkUtils builds and enqueues the GET from url, headers and query params, and the
        // Call it returns, possibly null, is what cancellation cancels.
        val call=NetworkUtils.get(url, headers, params, nw)
        continuation.invokeOnCancellation {
            if(continuation.isCancelled){
                call?.cancel()
            }
        }
    }


    class PostCallback<T:Any> (private val continuation : CancellableContinuation<T>,
                               private val kClass: KClass<T>
    ):
        NetworkUtils.NetworkCallback {
        override fun onSuccess(response: String?) {
            if(continuation.isActive){
                val result= GsonParser.fromJson(response, kClass.java)
                if (result != null) {
                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(Exception())
                }
            }
        }

        override fun onError(error: NetworkUtils.NetworkException) {
            // Unlike the other callbacks, this one keeps the server's message in the Exception it
            // resumes with when the error has no cause.
            continuation.resumeWithException(error.cause?:Exception(error.messageFromServer))
        }
    }

    /**
     * Makes url absolute, appends params as the query, then posts the optional JSONObject body
     * with the given headers and tag.
     */
    override suspend fun<T: Any> asyncPOST(url: String,
                                      kClass: KClass<T>,
                                      body:Any?,
                                      headers: MutableMap<String, String>?,
                                      params: MutableMap<String, String>?,
                                      tag:Int
    ):T = suspendCancellableCoroutine{ continuation ->
        val nw=PostCallback(continuation, kClass)
        // The same cast rule applies as in asyncDELETE: body must be null or a JSONObject.
        val jsonObject:JSONObject? = body as JSONObject?
        val call= NetworkUtils.post(tag, NetworkUtils.appendQueryParams(NetworkUtils.getAbsoluteUrl(url),
            params), jsonObject, headers, nw)

        continuation.invokeOnCancellation {
            if(continuation.isCancelled){
                call?.cancel()
            }
        }
    }



    class PutCallback<T:Any> (private val continuation : CancellableContinuation<T>,
                              private val kClass: KClass<T>
    ):
        NetworkUtils.NetworkCallback {
        override fun onSuccess(response: String?) {
            if(continuation.isActive){
                val result= GsonParser.fromJson(response, kClass.java)
                if (result != null) {
                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(Exception())
                }
            }
        }

        override fun onError(error: NetworkUtils.NetworkException) {
            continuation.resumeWithException(error.cause?:Exception())
        }

    }


    /**
     * Works like asyncDELETE but with the PUT verb; it also appends query params to the absolute
     * URL and adds the caller's headers to the request.
     */
    suspend fun<T: Any> asyncPUT(url : String, kClass: KClass<T>, body:Any?, headers: MutableMap<String, String>?, params: MutableMap<String, String>?, tag:Int):T = suspendCancellableCoroutine{ continuation ->
        val nw=PutCallback(continuation, kClass)
        val jsonObject:JSONObject? = body as JSONObject?
        var call:Call? = null
        val functionBaseOkHttpPut: (String?, JSONObject?, MutableMap<String, String>?, NetworkUtils.NetworkCallback?) -> Call? = { path, atributos, headers, networkCallback ->
            // Can not requests atributes on a void path
            try {
                if(!TextUtils.isEmpty(path)) {
                    // params go into the URL query before the string is parsed and rebuilt into
                    // the request URL.
                    val uri =
                        Uri.parse(NetworkUtils.appendQueryParams(NetworkUtils.getAbsoluteUrl(path), params)).buildUpon().build()
                    val requestAttributes = atributos ?: JSONObject()
                    val json = RequestBody.create(
                        NetworkUtils.JSON_MEDIA_TYPE, requestAttributes.toString())
                    var request: Request.Builder = Request.Builder().url(uri.toString())
                        .header("Content-Type", "application/json").tag(tag).put(json)
                    // Caller headers are added after decoration, and addHeader appends, so a name
                    // the decorator or Content-Type already set ends up with two values instead of
                    // being replaced.
                    RequestDecorator.decorate(request)
                    if (headers != null) {
                        for (name in headers.keys) {
                            // Null or empty header values are skipped, which also guarantees that
                            // the !! below never throws.
                            if (!TextUtils.isEmpty(headers[name])) {
                                request = request.addHeader(
                                    name,
                                    headers[name]!!
                                )
                            }
                        }
                    }
                    val r: Request = request.build()
                    NetworkUtils.enqueue(NetworkUtils.getClient(), r, tag, networkCallback)
                } else {
                    // An empty path is reported through the callback, as in asyncDELETE, and
                    // yields no Call.
                    networkCallback?.onError(NetworkUtils.getEmptyUrlException())
                    null
                }
            } catch (e: Exception) {
                // A build or enqueue failure resumes the caller with that exception, and the null
                // result means cancellation has nothing to cancel.
                continuation.resumeWithException(e)
                null
            }
        }

        call= functionBaseOkHttpPut(url, jsonObject,headers,nw)

        // Cancelling the coroutine cancels the enqueued PUT, if there is one.
        continuation.invokeOnCancellation {
            if(continuation.isCancelled){
                call?.cancel()
            }
        }
    }
}
