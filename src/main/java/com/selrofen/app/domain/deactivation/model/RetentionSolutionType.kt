/*
 * Enumerates three retention solution kinds: toggle, arrow and text input.
 */
package com.selrofen.app.domain.deactivation.model

enum class RetentionSolutionType {
    TOGGLE, ARROW, TEXT_INPUT
}
