package com.selrofen.home.domain

/** Whether the home screen has what it needs to show its tabs. */
data class HomeState(val ready: Boolean, val tabsEnabled: Boolean)
