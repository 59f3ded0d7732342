/*
 * Lambda that fetches RevampConfig from the platform component on each call; the cast fails at
 * runtime if the holder holds another type.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.common.config.RevampConfig
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder

internal val revampConfigProvider: () -> RevampConfig = {
    (PlatformComponentHolder.getComponent() as PlatformComponent).revampConfig()
}
