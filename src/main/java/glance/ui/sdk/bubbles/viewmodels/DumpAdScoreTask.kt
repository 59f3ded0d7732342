/*
 * Collects ad scores keyed by id from the bubble pages and the sponsored content while holding the
 * view model's mutex, then saves them to the store after releasing it.
 */
package glance.ui.sdk.bubbles.viewmodels

import android.database.sqlite.SQLiteException
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.sync.withLock

internal suspend fun dumpAdScoreTask(bubbleViewModel: BubbleViewModel) {
    val scoreMap = mutableMapOf<String, Float>()
    try {
        bubbleViewModel.mutex.withLock {
            val bubbleNPageIterator = bubbleViewModel.bubblePages.iterator()
            bubbleNPageIterator.forEach {
                it?.properties?.let { properties ->
                    scoreMap[properties.id] = properties.adScore
                }
            }

            val bubbleNAdIterator = bubbleViewModel.sponsoredContentMap.iterator()
            // Runs after the pages, so a sponsored score replaces a page score with the same id.
            bubbleNAdIterator.forEach {
                scoreMap[it.key] = it.value.adScore
            }
        }
        bubbleViewModel.store.saveAdScores(scoreMap)
    } catch (e: SQLiteException) {
        Logger.error(e, "Exception in dumping adScores")
        bubbleViewModel.setDbErrorMessage(e)
    } catch (e: Exception) {
        Logger.error(e, "Exception in dumping adScores")
    }
}
