package com.selrofen.app.ui.deactivation

import androidx.recyclerview.widget.RecyclerView
import com.selrofen.app.data.model.DeactivationReason
import com.selrofen.databinding.DeactivationFeedbackItemBinding

class ReasonViewHolder(
    val binding: DeactivationFeedbackItemBinding,
    val listener: CategoryPositionListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each holder gets one listener, which reads reason at tap time, so a recycled holder reports
     * its current row.
     */
    init {
        binding.itemLayout.setOnClickListener(
            MultiClickListener(this, 0)
        )
    }

    lateinit var reason: DeactivationReason
}
