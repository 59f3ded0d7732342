package com.dorririx.platform.rsdk.util

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveOverLay(
    val url: String,
    val overlayWebUrl: String? = null
):Parcelable
