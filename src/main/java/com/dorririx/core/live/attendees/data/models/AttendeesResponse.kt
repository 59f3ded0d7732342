package com.dorririx.core.live.attendees.data.models

import com.google.gson.annotations.SerializedName

/** One viewer of a stream as the attendees list shows it. */
data class Attendee(
    @SerializedName("handle") val handle: String?,
    @SerializedName("name") val name: String?,
)

/** A page of a stream's attendees (`live/attendees/v1/get`): [cursor] is the next page's URL, blank on the last page. */
data class AttendeesPage(
    @SerializedName("attendees") val attendees: List<Attendee>?,
    @SerializedName("cursor") val cursor: String?,
    @SerializedName("nextCursor") val nextCursor: String?,
    @SerializedName("title") val title: String?,
)

data class AttendeesResponse(@SerializedName("data") val data: AttendeesPage?)
