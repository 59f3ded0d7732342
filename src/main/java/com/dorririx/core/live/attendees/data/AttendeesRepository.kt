/*
 * Creates attendee pagers and exposes the latest cursor and title from their responses as
 * LiveData.
 */
package com.dorririx.core.live.attendees.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.dorririx.core.live.attendees.data.models.Attendee

class AttendeesRepository {

    val nextCursor = MutableLiveData<String>()
    val title = MutableLiveData<String>()

    fun getAttendeesPagingStream(url: String) = Pager(
        config = PagingConfig(pageSize = 12, prefetchDistance = 16, initialLoadSize = 48,),
        pagingSourceFactory = { AttendeePagingSource(url) {
          // setValue requires the main thread. A null title keeps the previous title, while
          // nextCursor can become null.
          nextCursor.value = it.data?.nextCursor
          it.data?.title?.let { title.value = it }
        } }
    )

}
