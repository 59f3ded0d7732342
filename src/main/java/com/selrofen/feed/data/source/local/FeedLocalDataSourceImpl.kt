/*
 * Supplies feed data from the bubble repository: fetchData calls fetchActiveStoryGlances with
 * partner glances turned off, converts each glance with toBubbleModel, and returns the list, or
 * any thrown Exception, inside a Result.
 */
package com.selrofen.feed.data.source.local

import com.selrofen.feed.data.source.converter.toBubbleModel
import com.selrofen.feed.data.source.model.FeedModelBase
import glance.content.sdk.model.bubbles.BubbleGlanceContent
import glance.internal.content.sdk.bubbles.BubbleRepository

class FeedLocalDataSourceImpl(
    private val bubbleStore: BubbleRepository
) : LocalFeedSource {
    /**
     * Queries bubble properties with three null arguments, then asks for each bubble's content; a
     * bubble whose content has no glances adds nothing, so three bubbles with one empty give a
     * two-item list.
     */
    suspend fun fetchActiveStoryGlances(
        canFetchPartnerGlance: Boolean
    ): List<BubbleGlanceContent> = ArrayList<BubbleGlanceContent>().apply {
        val bubbleProperties = bubbleStore.getBubbleProperties(
            null,
            null,
            null,
            canFetchPartnerGlance
        )

        bubbleProperties.forEach { props ->
            // Only the first glance of each bubble is kept
            bubbleStore.getBubbleContent(
                props,
                null
            ).glances.firstOrNull()?.let { glance ->
                add(glance)
            }
        }
    }

    override suspend fun fetchData(): Result<List<FeedModelBase>> {
        return try {
            val data = fetchActiveStoryGlances(
                canFetchPartnerGlance = false
            ).map { it.toBubbleModel() }
            Result.success(data)
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }
}
