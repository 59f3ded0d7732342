package com.dorririx.platform.live.page.data.datasource

import com.dorririx.core.live.remindMe.LiveReminderEntity
import com.dorririx.platform.live.trailer.data.models.TrailerData
import com.dorririx.platform.utility.LiveReminderDaoHelper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The trailer preview's reminder: whether the viewer is reminded of the trailer's stream ([reminderSet]), loaded from
 * and kept in [reminderDao]; once set, [listener] is told. A trailer without a stream or start time gets none.
 */
class TrailerPreviewDataSource(
    private val listener: TrailerPreviewDataListener,
    private val reminderDao: LiveReminderDaoHelper
) {
    val reminderSet = MutableStateFlow(false)

    private fun TrailerData.reminder(): LiveReminderEntity? {
        val time = liveStartTime?.takeIf { it > 0 } ?: return null
        return LiveReminderEntity(streamerId = streamId ?: return null, scheduledTime = time)
    }

    suspend fun loadReminderState(data: TrailerData) {
        val reminder = data.reminder() ?: return
        reminderSet.value = reminderDao.isReminderSet(reminder.streamerId, reminder.scheduledTime)
    }

    suspend fun setReminder(data: TrailerData) {
        val reminder = data.reminder() ?: return
        reminderDao.addReminder(reminder)
        reminderSet.value = true
        listener.onCloseClicked()
    }
}
