package androidx.compose.animation

import androidx.compose.animation.core.b0
import androidx.compose.ui.unit.l
import androidx.compose.ui.unit.n

/**
 * Slide transition: offset computed from the size, and the spec that animates it.
 */
data class Slide(
    val animationSpec: b0<l>,
    val slideOffset: (n) -> l,
) {
    // Hash and text list the offset first.
    override fun hashCode(): Int {
        // With offset hash 2 and spec hash 5 the result is 2 * 31 + 5 = 67.
        val result = slideOffset.hashCode() * 31
        return animationSpec.hashCode() + result
    }

    override fun toString(): String {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")"
    }
}
