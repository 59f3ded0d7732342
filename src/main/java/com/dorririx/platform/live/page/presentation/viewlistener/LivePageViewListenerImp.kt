/*
 * Extends the shared navigation view listener for the live page and builds the
 * LiveStoryViewListenerImpl that the other live listeners reach through it. The same
 * navigationView, navigator and navigationDataListener go to both the base class and the story
 * listener. livePageNavigator is kept as a separate public property, which the other listeners use
 * for page-level navigation.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.app.Activity
import com.dorririx.core.listeners.CoreViewListener
import com.dorririx.core.listeners.login.LoginListener
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.page.presentation.navigator.LiveNavigator
import com.dorririx.platform.navigation.presentation.viewlistener.NavigationViewListenerImp

class LivePageViewListenerImp(
    activity: Activity,
    navigationView: NavigationView,
    navigator: LiveNavigator,
    navigationDataListener: NavigationDataListener,
    val livePageNavigator: LiveNavigator,
    loginListener: LoginListener?
) :
    NavigationViewListenerImp(
        navigationView = navigationView,
        navigationNavigator = navigator,
        navigationDataListener = navigationDataListener
    ),
    CoreViewListener {

    /**
     * Built once during construction and given this instance as viewListenerImp, along with the
     * nullable loginListener.
     */
    val liveStoryViewListener: LiveStoryViewListenerImpl =
        LiveStoryViewListenerImpl(
            activity = activity,
            liveNavigator = navigator,
            navigationView = navigationView,
            viewListenerImp = this,
            loginListener = loginListener,
            navigationDataListener = navigationDataListener
        )
}
