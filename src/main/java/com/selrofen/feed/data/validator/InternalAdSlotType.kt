/*
 * Kinds of ad slot, with a check for the Append kind.
 */
package com.selrofen.feed.data.validator

internal enum class InternalAdSlotType {

    Merge, Append, Placeholder;

    fun isAppend() = this == Append

}
