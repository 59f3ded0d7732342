package com.selrofen.app.domain.deactivation.model

import androidx.annotation.StringRes

/** A reason for turning Glance off, as the V2 dialog shows it; its id is the reason's code in the events. */
data class DeactivationReason(val id: Int, val title: String, val description: String) {
    val code: Int get() = id
}

/** A reason as the use case gives it: its code and its texts. */
data class DeactivationReasonRes(val id: Int, @StringRes val titleRes: Int, @StringRes val descRes: Int)

/** A retention solution as the use case gives it: the setting's key, its state now and how it is shown. */
data class RetentionSolution(val key: String, val enabled: Boolean, val solutionId: String?, val type: RetentionSolutionType)
