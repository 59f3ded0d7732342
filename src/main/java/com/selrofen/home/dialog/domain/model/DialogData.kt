package com.selrofen.home.dialog.domain.model

import androidx.annotation.StringRes

/** What a device-state dialog shows, and how long it waits for an answer (ms). */
data class DialogData(
    @StringRes val dialogTitle: Int,
    @StringRes val dialogDescription: Int,
    @StringRes val buttonTextResId: Int,
    val dialogDuration: Long,
    @StringRes val accessibilityContentDescription: Int,
)
