/*
 * Suspends to read back the category widget shown time, which WriteCategoryWidgetShownTime stores
 * as epoch milliseconds.
 */
package com.selrofen.feed.domain.models.widgets

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

internal suspend fun ReadCategoryWidgetShownTime(renderConfig: SuspendStoreAdapter<RenderConfig>): Long =
    renderConfig.read { it.categoryWidgetShownAt }
