package com.dorririx.platform.gifting.presentation.model

import com.dorririx.common.models.Gift

/** A page of the gift list: status 0 with its [gifts], 1 while it loads, -1 when it failed (with a [message]). */
data class LiveGiftsUiState(val message: String? = null, val gifts: List<Gift>? = null, val status: Int = 0)
