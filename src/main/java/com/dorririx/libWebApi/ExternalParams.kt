package com.dorririx.libWebApi

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExternalParams(
    val map:Map<String,String>? = null
) : Parcelable
