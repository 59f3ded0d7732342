/*
 * Pairs a label with an integer code as a value type, where equality and hashing use both fields.
 */
package com.selrofen.app.data.model

class ReasonKey(@JvmField val label: String, @JvmField val code: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReasonKey) return false

        if (label != other.label) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    /**
     * Only the label is shown, so two keys with different codes print the same.
     */
    override fun toString(): String {
        return label
    }
}
