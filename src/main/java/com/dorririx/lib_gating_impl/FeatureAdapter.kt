/*
 * Shows feature flags in a RecyclerView and lets the user change them: local on/off flags, remote
 * flags with separate local and remote switches, editable remote string values, and section
 * headers. getItemViewType maps each item to an int, and onCreateViewHolder inflates the matching
 * layout and gives the holder the matching position-based lambda. onBindViewHolder fills the views
 * and connects each switch to that lambda. Every change mutates the PresentableFeature object
 * inside items in place and then reports it. Remote switch changes go to
 * remoteBooleanChangeListener, all other edits to valueChangeListener.
 */
package com.dorririx.lib_gating_impl

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.ui.databinding.LocalFeatureBinding
import com.dorririx.lib_gating_impl.databinding.FeatureHeaderBinding
import com.dorririx.lib_gating_impl.databinding.RemoteBooleanFeatureBinding
import com.dorririx.lib_gating_impl.databinding.RemoteStringFeatureBinding
import glance.commons.featureregistry.PresentableFeature

class FeatureAdapter(
        val context: Context,
        val valueChangeListener: (PresentableFeature) -> Unit,
        val remoteBooleanChangeListener: (PresentableFeature.RemoteBooleanFeatureItem) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView from here, so whoever replaces it must
     * also trigger a refresh. The toggle lambdas read this property at call time, so they always
     * index the current list.
     */
    var items = listOf<PresentableFeature>()

    /**
     * Each lazy lambda is created once and shared by every holder of its type. The position it
     * receives must hold the cast subtype, or the cast throws.
     */
    val localFeatureToggleListener by lazy {
        { i: Int, isChecked: Boolean ->
            val item = items[i] as PresentableFeature.LocalFeatureItem
            // The item is changed in place before the callback, so the listener receives the same
            // object already holding the new value.
            item.enabled = isChecked
            valueChangeListener(item)
        }
    }

    val remoteFeatureLocalToggleListener by lazy {
        { i: Int, isChecked: Boolean ->
            val item = items[i] as PresentableFeature.RemoteBooleanFeatureItem
            item.localValue = isChecked
            valueChangeListener(item)
        }
    }

    /**
     * This is the only path that reaches remoteBooleanChangeListener; the local switch of the same
     * item goes to valueChangeListener instead.
     */
    val remoteFeatureRemoteToggleListener by lazy {
        { i: Int, isChecked: Boolean ->
            val item = items[i] as PresentableFeature.RemoteBooleanFeatureItem
            item.remoteValue = isChecked
            remoteBooleanChangeListener(item)
        }
    }

    val layoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * These ints must agree with onCreateViewHolder. HeaderFeatureItem, and any unmatched type,
     * gets 0, which falls to the header branch there.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is PresentableFeature.RemoteStringFeatureItem -> 2
            is PresentableFeature.RemoteBooleanFeatureItem -> 3
            is PresentableFeature.LocalFeatureItem -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is PresentableFeature.RemoteStringFeatureItem) {
            val viewHolder = holder as RemoteStringFeatureViewHolder
            item.let { feature ->
                viewHolder.binding.featureValue.text = feature.value
                viewHolder.binding.title.text = feature.title
                viewHolder.binding.jiraKey.text = feature.jiraKey
                // The lambda captures the feature object itself rather than a position, so the
                // dialog edits that object even if the row later moves.
                viewHolder.binding.featureEdit.setOnClickListener {
                    viewHolder.showEditDialog(feature)
                }
            }
        } else if (item is PresentableFeature.RemoteBooleanFeatureItem) {
            val viewHolder = holder as RemoteBooleanFeatureViewHolder
            item.let { feature ->
                viewHolder.binding.title.text = feature.title
                viewHolder.binding.jiraKey.text = feature.jiraKey
                // Listeners are cleared before setting isChecked, so a recycled holder's
                // programmatic state change does not fire a toggle and report a change the user
                // never made.
                viewHolder.binding.remoteSwitch.setOnCheckedChangeListener(null)
                viewHolder.binding.localSwitch.setOnCheckedChangeListener(null)
                viewHolder.binding.remoteSwitch.isChecked = feature.remoteValue
                viewHolder.binding.localSwitch.isChecked = feature.localValue

                viewHolder.binding.remoteSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        viewHolder.remoteBooleanCheckChangeListener(viewHolder.bindingAdapterPosition, isChecked)
                    }
                }
                viewHolder.binding.localSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        viewHolder.checkChangeListener(viewHolder.bindingAdapterPosition, isChecked)
                    }
                }
            }
        } else if (item is PresentableFeature.LocalFeatureItem) {
            val viewHolder = holder as LocalFeatureViewHolder
            item.let { feature ->
                viewHolder.binding.title.text = feature.title
                viewHolder.binding.featureSwitch.setOnCheckedChangeListener(null)
                viewHolder.binding.featureSwitch.isChecked = feature.enabled
                viewHolder.binding.jiraKey.text = feature.jiraKey

                viewHolder.binding.featureSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        viewHolder.checkChangeListener(viewHolder.bindingAdapterPosition, isChecked)
                    }
                }
            }
        } else if (item is PresentableFeature.HeaderFeatureItem) {
            val viewHolder = holder as FeatureHeaderViewHolder
            item.let { feature ->
                viewHolder.binding.title.text = feature.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For example, a LocalFeatureItem yields type 1, which inflates list_item_local_feature
        // and wires LocalFeatureViewHolder to localFeatureToggleListener.
        return if (viewType == 1) {
            // attachToRoot is false because RecyclerView adds the row view itself; parent is
            // passed only so layout params resolve.
            val binding = LocalFeatureBinding.bind(layoutInflater.inflate(R.layout.list_item_local_feature, parent, false))
            LocalFeatureViewHolder(binding, localFeatureToggleListener)
        } else if (viewType == 2) {
            val binding = RemoteStringFeatureBinding.bind(layoutInflater.inflate(R.layout.list_item_remote_string_feature, parent, false))
            RemoteStringFeatureViewHolder(binding, valueChangeListener)
        } else if (viewType == 3) {
            val binding = RemoteBooleanFeatureBinding.bind(layoutInflater.inflate(R.layout.list_item_remote_boolean_feature, parent, false))
            RemoteBooleanFeatureViewHolder(binding, remoteFeatureLocalToggleListener, remoteFeatureRemoteToggleListener)
        } else {
            val binding = FeatureHeaderBinding.bind(layoutInflater.inflate(R.layout.list_item_feature_header, parent, false))
            FeatureHeaderViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

internal class FeatureHeaderViewHolder(val binding: FeatureHeaderBinding) : RecyclerView.ViewHolder(binding.root)

internal class LocalFeatureViewHolder(val binding: LocalFeatureBinding,
                                      val checkChangeListener: (Int, Boolean) -> Unit)
    : RecyclerView.ViewHolder(binding.root)

/**
 * checkChangeListener handles the local switch and remoteBooleanCheckChangeListener the remote
 * switch; both take an adapter position and the new checked state.
 */
internal class RemoteBooleanFeatureViewHolder(val binding: RemoteBooleanFeatureBinding,
                                              val checkChangeListener: (Int, Boolean) -> Unit,
                                              val remoteBooleanCheckChangeListener: (Int, Boolean) -> Unit)
    : RecyclerView.ViewHolder(binding.root)

internal class RemoteStringFeatureViewHolder(val binding: RemoteStringFeatureBinding,
                                             private val valueChangeListener: (PresentableFeature) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Opens a dialog titled with the feature's key, with an EditText prefilled with the current
     * value. Dismissing without pressing ok leaves the feature unchanged.
     */
    fun showEditDialog(feature: PresentableFeature.RemoteStringFeatureItem) {
        val editText = EditText(itemView.context)
        editText.setText(feature.value)
        AlertDialog.Builder(itemView.context).setTitle(feature.jiraKey)
                .setView(editText)
                .setPositiveButton("ok") { _, _ ->
                    feature.value = editText.text.toString()
                    // The row text is updated directly, without rebinding through the adapter,
                    // before the listener is told about the new value.
                    binding.featureValue.text = feature.value
                    valueChangeListener(feature)
                }.create().show()
    }
}
