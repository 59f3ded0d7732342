/*
 * Holds one reason row and reports clicks on it to the listener by adapter position.
 */
package com.selrofen.app.ui.deactivation

import androidx.recyclerview.widget.RecyclerView
import com.selrofen.app.data.model.DeactivationReason
import com.selrofen.databinding.DeactivationFeedbackItemBinding

class ReasonViewHolder(
    val binding: DeactivationFeedbackItemBinding,
    val listener: CategoryPositionListener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.itemLayout.setOnClickListener {
            if (!reason.selected) {
                listener.onPositionChanged(bindingAdapterPosition)
            }
        }
    }

    /**
     * Set by onBindViewHolder; a click before binding throws UninitializedPropertyAccessException.
     */
    lateinit var reason: DeactivationReason
}
