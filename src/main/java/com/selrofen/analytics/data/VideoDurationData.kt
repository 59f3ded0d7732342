package com.selrofen.analytics.data

import glance.content.sdk.model.AppMeta

/** A watched second ([currentSecond]) of widget [wid]'s video, the app its CTA stands for, and whether its timer ran. */
data class VideoDurationData(val wid: String, val appMeta: AppMeta?, val currentSecond: Int, val timer: Boolean?)
