/*
 * Binds paged attendees into collapsed rows, prefixing each handle with @ and sending row taps to
 * the caller's lambda; the diff callback keys rows by handle so paging updates can reuse rows.
 */
package com.dorririx.platform.live.attendees.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.dorririx.core.live.attendees.data.models.Attendee
import com.dorririx.platform.R
import com.dorririx.platform.live.attendees.presentation.viewholders.CollapsedAttendeeItemVH

/** The attendees of a stream, one row each (name and handle); a tapped row hands its handle to [onAttendeeClick]. */
class AttendeesListAdapter(private val onAttendeeClick: (String?) -> Unit) :
    PagingDataAdapter<Attendee, CollapsedAttendeeItemVH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CollapsedAttendeeItemVH(LayoutInflater.from(parent.context).inflate(R.layout.item_attendee, parent, false))

    override fun onBindViewHolder(holder: CollapsedAttendeeItemVH, position: Int) {
        // getItem can return null for a placeholder while a page loads, so every field below is
        // read null-safely and a tap then passes null.
        val attendee = getItem(position)
        holder.binding.attendeeName.text = attendee?.name
        holder.binding.attendeeHandle.text = attendee?.handle?.let { "@$it" }
        holder.itemView.setOnClickListener { onAttendeeClick(attendee?.handle) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Attendee>() {
            // Two attendees with the same handle count as one row, and two with null handles also
            // match, since null equals null.
            override fun areItemsTheSame(oldItem: Attendee, newItem: Attendee) = oldItem.handle == newItem.handle
            override fun areContentsTheSame(oldItem: Attendee, newItem: Attendee) = oldItem == newItem
        }
    }
}
