package com.dorririx.dorririx_core_live.abstractions.abstractdatasource

/** A live transport as the repositories hold it; [clientDataSource] is the client that logs in to the service. */
interface AbstractDataSource {
    fun clientDataSource(): AbstractDataSource
}
