package com.shop.common.api.mockData

/** The shop's bundled sample responses, handed to the repositories; none of the built ones reads it yet. */
interface MockDataSource
