package com.dorririx.dorririx_core_live.abstractions.abstractdatasource

/** A whole realtime transport as one strategy builds it: its client ([clientDataSource]) with its channel's source. */
interface CombinedDataSource : AbstractDataSource
