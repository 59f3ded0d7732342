/*
 * Exposes a stream's paged attendees and a title, both read through one repository built on first
 * use.
 */
package com.dorririx.core.live.attendees.domain

import androidx.lifecycle.ViewModel
import com.dorririx.core.live.attendees.data.AttendeesRepository

class AttendeesListViewModel(

) : ViewModel() {
    private val repository by lazy {
        AttendeesRepository()
    }
    /**
     * The title use case reads this same repository instance.
     */
    private val titleUseCase by lazy {
        TitleUseCase(repository)
    }

    /** The attendees of [url]'s stream, page by page. */
    fun streamListOfAttendees(url: String) = repository.getAttendeesPagingStream(url).flow

    fun titleLiveData() = titleUseCase.title()
}
