/*
 * Sends the feedback text through the data source; a false reply throws, so a normal return is
 * always true.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.submitFeedbackBlock(
    feedback: String
): Boolean {
    val result = dataSource.submitFeedback(feedback)
    if (!result) throw Exception("Data source returned false for feedback submission")
    return true
}
