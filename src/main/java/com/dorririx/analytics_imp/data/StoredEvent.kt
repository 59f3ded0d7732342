package com.dorririx.analytics_imp.data

/** One logged event waiting in the store: its row id, name and JSON payload. */
data class StoredEvent(val id: Long?, val name: String, val data: String)
