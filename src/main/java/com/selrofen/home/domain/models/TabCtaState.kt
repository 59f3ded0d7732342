package com.selrofen.home.domain.models

/** Whether the tab bar shows, and the source the session came from. */
data class TabCtaState(val tabVisible: Boolean, val source: String?)
