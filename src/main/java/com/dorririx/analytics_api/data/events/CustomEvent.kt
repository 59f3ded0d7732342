package com.dorririx.analytics_api.data.events

/** A named analytics event with its label and extras. */
data class CustomEvent(
    val name: String,
    val label: String?,
    val extras: Map<String, String>?,
    val eventId: String? = null,
    val category: String? = null,
    val eventSessionId: String? = null
)
