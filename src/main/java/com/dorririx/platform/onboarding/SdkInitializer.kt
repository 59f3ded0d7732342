/*
 * Resolves the login user config once, on first read, from the shared component provider, which
 * must already be set by then.
 */
package com.dorririx.platform.onboarding

import com.dorririx.common.di.CommonComponent
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.user.LoginUserConfig

object SdkInitializer {
    val loginUserConfig: LoginUserConfig by lazy {
        (CommonComponentHolder.holder.provider!!.invoke() as CommonComponent).loginUserConfig()
    }
}
