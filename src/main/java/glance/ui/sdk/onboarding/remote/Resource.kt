package glance.ui.sdk.onboarding.remote

/** What a screen shows of a load: loading, the data, or an error with what data there is. */
sealed class Resource<T>(val data: T?, val message: String?) {
    class Loading<T>(data: T? = null) : Resource<T>(data, null)
    class Success<T>(data: T?, message: String? = null) : Resource<T>(data, message)
    class Error<T>(message: String?, data: T? = null) : Resource<T>(data, message)
}
