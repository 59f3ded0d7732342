package com.selrofen.home.dialog.domain.model

/** A device-state dialog's outcome: the user answered (Continue), nobody did (Disconnected), or the device came back. */
sealed interface DeviceActivityState {
    data object Connected : DeviceActivityState
    data object Continue : DeviceActivityState
    data object Disconnected : DeviceActivityState
    data object Retry : DeviceActivityState
}
