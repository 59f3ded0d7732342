/*
 * Bridges an OkHttp callback to a suspended caller: a failure or non-success status resumes it
 * with an exception, a success resumes it with the body.
 */
package beholdsdk.internal.core.base.support.network

import com.dorririx.behold.sdk.libraries.network.HttpException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes OkHttpNetworkClient.executeCallForBody with the open response body (the caller streams and closes it). */
class BodyCallback(private val continuation: CancellableContinuation<Any?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // The caller was cancelled, so nobody will read the body; it is closed here.
        if (!continuation.isActive) { response.close(); return }
        // If cancellation wins after resume, the handler closes the response.
        if (!response.isSuccessful) continuation.resumeWithException(HttpException(response)) else continuation.resume(response.body) { response.close() }
    }
}
