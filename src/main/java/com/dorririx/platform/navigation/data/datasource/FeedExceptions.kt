package com.dorririx.platform.navigation.data.datasource

/** The feed's first page came back empty: [type] 1 is the live backend's own error, [uiErrorMessage] what to show. */
class EmptyResponseException(val type: Int, val uiErrorMessage: String?) : Exception(uiErrorMessage)

/** The feed may not be shown here: [type] 1 the feed, 2 live streams. */
class RestrictedContentException(val type: Int) : Exception("restricted content $type")
