package com.selrofen.home.presentation.viewmodel

import glance.internal.sdk.commons.SessionIdProvider

/** Starts the home view model's session, and tells whether a peek state keeps it going. */
class ActivitySessionManager(private val viewModel: HomeViewModel) {
    fun start(source: String, sessionIdProvider: SessionIdProvider) {
        viewModel.setSessionIdProvider(sessionIdProvider)
        viewModel.setSource(source)
        viewModel.startSession()
    }

    /** A peek still open over the home screen (a CTA page) keeps the session. */
    fun isRetained(peekState: Any?): Boolean = peekState != null
}
