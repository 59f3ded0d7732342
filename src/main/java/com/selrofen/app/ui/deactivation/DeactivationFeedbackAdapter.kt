/*
 * Shows each deactivation reason as a checkable row in a RecyclerView. onCreateViewHolder inflates
 * the row layout and wraps it in a ReasonViewHolder that shares the listener. onBindViewHolder
 * copies the reason's name and selected flag into the row. The adapter never changes selection
 * itself; holders report clicked positions to the listener.
 */
package com.selrofen.app.ui.deactivation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.R
import com.selrofen.app.data.model.DeactivationReason
import com.selrofen.databinding.DeactivationFeedbackItemBinding

internal class DeactivationFeedbackAdapter(
    val context: Context,
    val reasons: List<DeactivationReason>,
    val listener: CategoryPositionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: DeactivationFeedbackItemBinding = DeactivationFeedbackItemBinding.bind(
            inflater.inflate(
                R.layout.deactivation_feedback_item,
                parent,
                false
            )
        )

        return ReasonViewHolder(
            binding,listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder as ReasonViewHolder){
            // Must be set before the row can be clicked, because the holder's click handler reads
            // this lateinit field.
            reason = reasons[position]

            with(reason){
                binding.reasonCtv.text = displayName
                binding.reasonCtv.isChecked = selected
            }
        }
    }
}
