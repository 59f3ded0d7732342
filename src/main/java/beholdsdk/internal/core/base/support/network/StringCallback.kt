/*
 * Bridges an OkHttp callback to a suspended caller wanting text: failures and error statuses
 * become exceptions, success becomes the body string.
 */
package beholdsdk.internal.core.base.support.network

import com.dorririx.behold.sdk.libraries.network.AuthenticationException
import com.dorririx.behold.sdk.libraries.network.HttpException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes OkHttpNetworkClient.executeRequest with the body text, or with the failure of the call. */
class StringCallback(private val continuation: CancellableContinuation<String>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!continuation.isActive) return response.close()
        // On success, use closes the response after reading, and a missing body yields an empty
        // string.
        when {
            // Checked before isSuccessful because 401 also fails it; this way a 401 gets
            // AuthenticationException rather than HttpException.
            response.code == 401 -> continuation.resumeWithException(AuthenticationException(response))
            !response.isSuccessful -> continuation.resumeWithException(HttpException(response))
            else -> continuation.resume(response.use { it.body?.string().orEmpty() })
        }
    }
}
