package com.dorririx.common.models

/** A gift a viewer can send to a stream's creator, for [price] coins. */
data class Gift(val id: String?, val name: String?, val icon: String?, val price: Long)
