/*
 * Supplies the RevampConfig from the platform component held by PlatformComponentHolder.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.config.RevampConfig
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder

internal object LiveRevampConfigInit : () -> RevampConfig {
    override fun invoke(): RevampConfig =
        (PlatformComponentHolder.getComponent() as PlatformComponent).revampConfig()
}
