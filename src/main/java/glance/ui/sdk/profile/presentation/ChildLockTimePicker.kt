package glance.ui.sdk.profile.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * The child lock's usage-limit picker under its menu row: one of the given values (minutes) at a
 * time; a change reports the picked value.
 */
class ChildLockTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    private var values: List<Float> = emptyList()

    fun setValue(values: List<Float>) {
        this.values = values
        displayedValues = null
        minValue = 0
        maxValue = maxOf(0, values.size - 1)
        displayedValues = values.map { it.toInt().toString() }.toTypedArray().takeIf { it.isNotEmpty() }
    }

    /** Shows [initial], or the nearest offered value not below it (the last one past them all). */
    fun setInitialValue(initial: Float) {
        val index = values.indexOfFirst { it >= initial }
        value = if (index >= 0) index else maxOf(0, values.size - 1)
    }

    fun setOnValueChangeListener(listener: (Float) -> Unit) {
        setOnValueChangedListener { _, _, newIndex -> values.getOrNull(newIndex)?.let(listener) }
    }
}
