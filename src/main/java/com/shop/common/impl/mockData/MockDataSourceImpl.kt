package com.shop.common.impl.mockData

import android.content.Context
import com.shop.common.api.mockData.MockDataSource

/** The shop's sample responses; no built repository reads one yet. */
class MockDataSourceImpl(context: Context) : MockDataSource
