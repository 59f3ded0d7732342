/*
 * Decides whether a sponsored glance may be shown, using a slumber window and an inactivity period
 * held in the config store. Delivering a glance whose type is not 5 raises a story counter while
 * the user is flagged as slumbering. shouldShowSponsoredGlance reads that counter and the
 * last-sent timestamp, sets or clears the slumber flag, and gives its answer. The two methods
 * share state only through the config store.
 */
package glance.internal.content.sdk.util

import glance.content.sdk.model.GlanceContent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.ContentConfigStore
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.max

class SlumberStateManager @Inject constructor(private val configStore: ContentConfigStore) : ConfigUtil {
    override fun onGlanceDelivered(glanceContent: GlanceContent) {
        if (glanceContent.getGlanceType() != 5) {
            if (configStore.isSlumberUser) {
                Logger.info("Incrementing story counter for slumber user")
                configStore.incrementStoryCounterForSlumberUser()
            }
        }
    }

    override fun shouldShowSponsoredGlance(currentTimestamp: Long): Boolean {
        try {
            val slumberConfig = configStore.slumberConfig
            // A zero count or a zero duration turns the check off, so sponsored glances are
            // allowed.
            if (slumberConfig.minStoryCardCount == 0 || slumberConfig.slumberDurationInMillis == 0L) {
                return true
            } else {
                //get hour of the day
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTimestamp
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                //check if the hour is within the slumber window
                if (hour < slumberConfig.slumberWindowInHours[0] || hour > slumberConfig.slumberWindowInHours[1]) {
                    configStore.isSlumberUser = false
                    Logger.info("User is outside slumber window")
                    return true
                }

                // check if story counter has reached minStoryCardCount using story counter for slumber user
                val storyCount = configStore.storyCounterForSlumberUser

                // Reaching the count clears the flag, but the method carries on, so the inactivity
                // check below can set the flag again.
                if (storyCount >= slumberConfig.minStoryCardCount) {
                    Logger.info("Story counter has reached minStoryCardCount")
                    configStore.isSlumberUser = false
                }

                val lastGlanceSentTimestamp = configStore.lastGlanceSentTimestamp

                // This is today's window start at the top of the hour. It is built from the device
                // clock rather than from currentTimestamp, and its milliseconds stay as they were.
                val minute = Calendar.getInstance()
                minute.set(Calendar.HOUR_OF_DAY, slumberConfig.slumberWindowInHours[0])
                minute.set(Calendar.MINUTE, 0)
                minute.set(Calendar.SECOND, 0)

                //get difference between current timestamp and the later of last glance sent timestamp and slumber window start
                val diff: Long = currentTimestamp - max(lastGlanceSentTimestamp, minute.timeInMillis)
                // check if difference is greater than slumberDurationInMillis
                if (diff > slumberConfig.slumberDurationInMillis) {
                    Logger.info("User is inactive for more than slumber duration")
                    //set isSlumberUser to true
                    configStore.resetStoryCounterForSlumberUser()
                    configStore.isSlumberUser = true
                    return false
                } else {
                    // Within the duration, a user who is already flagged stays blocked until the
                    // counter or leaving the window clears the flag.
                    if (configStore.isSlumberUser) {
                        Logger.info("User is already slumber user")
                        return false
                    }
                    Logger.info("Can show sponsored glances to slumber user")
                    return true
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a window array shorter than two, falls through to allowing
            // sponsored glances.
            Logger.error(e, "Exception while checking slumber state of user")
        }
        return true
    }
}
