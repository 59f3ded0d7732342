package com.dorririx.core_networking.dataMocking

/** A request that succeeded without a body. */
class EmptyServerResponse : Exception("Empty server response")
