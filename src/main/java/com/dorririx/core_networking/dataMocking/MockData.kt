package com.dorririx.core_networking.dataMocking

/** A response as the data sources read it: its body and the first value of each header. */
data class MockData<out T>(val body: T?, val headers: Map<String, String>)
