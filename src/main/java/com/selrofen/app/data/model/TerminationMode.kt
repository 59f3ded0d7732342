/*
 * Three modes, each with a fixed integer code from 0 to 2.
 */
package com.selrofen.app.data.model

enum class TerminationMode(val value: Int) {
    IMMEDIATE(0),
    DELAYED(1),
    DO_NOT_TERMINATE(2),
}
