package com.selrofen.app.domain.deactivation.usecase

import com.selrofen.app.domain.deactivation.model.DeactivationReasonRes
import com.selrofen.app.domain.deactivation.model.RetentionSolution

/** The reasons the deactivation dialog offers and the solutions it proposes instead of turning off. */
interface DeactivationReasonsUseCase {
    suspend fun getReasons(): List<DeactivationReasonRes>
    suspend fun getSolutions(): List<RetentionSolution>
}
