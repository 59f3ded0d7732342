package com.dorririx.core.live.attendees.domain

import androidx.lifecycle.LiveData
import com.dorririx.core.live.attendees.data.AttendeesRepository

/** The attendees sheet's title, as the backend's last loaded page names it. */
class TitleUseCase(private val repository: AttendeesRepository) {
    fun title(): LiveData<String> = repository.title
}
