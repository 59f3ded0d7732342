package beholdsdk.internal.core.base.support.network

import com.dorririx.behold.sdk.libraries.network.AuthTokenManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** On a 401 of a tokened request, fetches a fresh token once and repeats the request with it. */
class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request.header("token") == null || response.priorResponse != null) return null
        val token = AuthTokenManager.getFreshAuthToken() ?: return null
        return response.request.newBuilder().header("token", token).build()
    }
}
