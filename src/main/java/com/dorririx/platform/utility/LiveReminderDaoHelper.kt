package com.dorririx.platform.utility

import android.content.Context
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.live.remindMe.LiveReminderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The viewer's reminders of upcoming streams ([LiveReminderEntity]: whose stream, when it goes live), kept in the
 * app's `live_reminders` settings, one entry a streamer and start time.
 */
class LiveReminderDaoHelper(context: Context = AppContextHolder.context) {
    private val prefs = context.getSharedPreferences("live_reminders", Context.MODE_PRIVATE)

    private fun key(streamerId: String, scheduledTime: Long) = "$streamerId@$scheduledTime"

    suspend fun addReminder(reminder: LiveReminderEntity) = withContext(Dispatchers.IO) {
        prefs.edit().putLong(key(reminder.streamerId, reminder.scheduledTime), reminder.scheduledTime).commit()
    }

    suspend fun isReminderSet(streamerId: String, scheduledTime: Long): Boolean = withContext(Dispatchers.IO) {
        prefs.contains(key(streamerId, scheduledTime))
    }
}
