package com.dorririx.core.live.profanity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stop word of the profanity filter (table `stop_words`, indexed by `stop_words_fts`). */
@Entity(tableName = "stop_words")
data class StopWordEntity(
    val word: String,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
