/*
 * Records the current wall-clock time in epoch milliseconds as the category widget shown time,
 * which ReadCategoryWidgetShownTime reads back.
 */
package com.selrofen.feed.domain.models.widgets

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

internal suspend fun WriteCategoryWidgetShownTime(renderConfig: SuspendStoreAdapter<RenderConfig>) {
    renderConfig.write { it.setCategoryWidgetShownAt(System.currentTimeMillis()) }
}
