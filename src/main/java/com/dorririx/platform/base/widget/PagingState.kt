package com.dorririx.platform.base.widget

/** Where a paged feed stands: the [cursor] of the page after this one, and the [nextCursor] the backend names for it. */
data class PagingState(val cursor: String?, val nextCursor: String?)
