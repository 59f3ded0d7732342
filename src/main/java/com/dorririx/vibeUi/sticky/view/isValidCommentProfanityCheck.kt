package com.dorririx.vibeUi.sticky.view

import android.content.Context
import com.dorririx.common.live.profanity.ProfanityDatabase

// A comment is valid when it contains no stop word from the local profanity database.
private suspend fun isValidCommentProfanityCheck(context: Context, commentText: String): Boolean {
    // Suspends for the database query; true only when no stop word matches.
    return !ProfanityDatabase.getInstance(context).stopWordsDao().containsStopWord(commentText)
}
