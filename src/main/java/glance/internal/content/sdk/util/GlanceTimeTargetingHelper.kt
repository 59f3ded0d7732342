/*
 * Narrows a list of glance entities to those whose weekly schedule covers the current hour, but
 * only when targeting is switched on. Entities without time targeting always pass. For the others,
 * the filter looks up the slots for today's day of week and keeps the entity if the hour falls in
 * any slot. The calendar defaults to now, and a caller can pass another one to check a different
 * moment.
 */
package glance.internal.content.sdk.util

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.sdk.commons.Logger
import java.util.Calendar

object GlanceTimeTargetingHelper {

    /**
     * When en is false, the list comes back unchanged and no entity is checked.
     */
    fun List<GlanceEntity>.filterByTimeTargeting(en: Boolean, calendar: Calendar = Calendar.getInstance()): List<GlanceEntity> {
        Logger.d("filterTimeTargeting en:$en t[" + calendar.time + "]")
        var res = this
        if (en) {
            res = filter { g ->
                if (g.isTimeTargetingEnabled) {
                    // This text is built only for the log line below and plays no part in the
                    // match.
                    val weeklySchedule = StringBuilder()
                    g.weeklySchedule?.let { ww ->
                        ww.forEach { (day, slots) ->
                            val sl = slots.joinToString { slot ->
                                "${slot.startTime}-${slot.endTime}"
                            }
                            weeklySchedule.append("$day->$sl | ")
                        }
                    }
                    Logger.d("isTimeTargetingMet ${g.glanceId}, t[${calendar.time}], sl[${weeklySchedule}]")
                    val currentDay = calendar.get(Calendar.DAY_OF_WEEK)//1 (Sunday) to 7 (Saturday).
                    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)//0 (midnight) to 23 (11 PM).
                    // Schedule keys are looked up with Calendar's day numbers. A null schedule or
                    // a day with no entry leaves match false, which drops the entity.
                    val daySlots = g.weeklySchedule?.get(currentDay)
                    Logger.d("${g.glanceId} current d[${currentDay}] h[${currentHour}]")
                    var match = false
                    daySlots?.forEach { slot ->
                        if (!match) {
                            Logger.d("Checking slot for ${g.glanceId} [${slot.startTime} to ${slot.endTime})")
                            // A slot missing either bound is skipped rather than treated as open.
                            if (slot.startTime != null && slot.endTime != null) {
                                // The end hour is exclusive. A slot of 9 to 17 matches hours 9
                                // through 16, so at 17:00 it no longer matches. A slot whose start
                                // is not below its end matches nothing.
                                if (currentHour in (slot.startTime!!..<slot.endTime!!)) {
                                    match = true
                                    Logger.d("Slot [${slot.startTime} to ${slot.endTime}) matched for ${g.glanceId}!")
                                }
                            }
                        }
                    }
                    match
                } else
                    true
            }
        }
        return res
    }
}
