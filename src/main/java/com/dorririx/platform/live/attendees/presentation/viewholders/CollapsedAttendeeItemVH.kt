/*
 * Wraps one collapsed attendee row for a RecyclerView, binding its layout once at construction and
 * fetching a resource provider from the shared component holder only on first use.
 */
package com.dorririx.platform.live.attendees.presentation.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.databinding.ItemAttendeeCollapsedBinding
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder

class CollapsedAttendeeItemVH(view: View) : RecyclerView.ViewHolder(view) {

     val binding = ItemAttendeeCollapsedBinding.bind(view)
    private val resourceProvider by lazy {
        (ResourceProviderComponentHolder.getResourceProviderComponent()
                as ResourceProviderComponent).resourceProvider()
    }
}
