package com.shop.common.api

/** Where a paged list stands: the loader at the end while it loads, the error screen when a page failed. */
enum class ListState { IDLE, LOADING, PAGINATING, PAGINATION_EXHAUST, ERROR }
