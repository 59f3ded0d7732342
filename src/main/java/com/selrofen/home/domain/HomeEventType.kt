package com.selrofen.home.domain

/** Events the home screen dispatches to its tabs and feed. */
sealed interface HomeEventType {
    data class Event(val name: String) : HomeEventType
}
