/*
 * Receives weblink-scheme intents and passes the string stored under the deep_link extra, with all
 * extras, to the deep link handler. The activity declares itself a navigation root. A
 * NavigatorHolder, built on first use, supplies a back-press callback that is active between
 * onResume and onPause. It also supplies a back-stack listener that is registered between onStart
 * and onStop.
 */
package com.dorririx.core.activities

import android.content.Intent
import android.os.Bundle
import com.dorririx.core.listeners.NavigatorHolder
import com.dorririx.core.util.DeepLinkHandler

class WeblinkRedirectionActivity : BaseActivity(), NavigatorActivity {

    private val navigatorBackStack by lazy {
        NavigatorHolder(this)
    }

    override fun onNavigatorShown() {}

    override fun isNavigationRoot(): Boolean {
        return true
    }

    override fun onNavigatorHidden() { }

    override fun initScreenName() {
        screenName = "WeblinkRedirectionActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(intent == null) return
        val intent = intent
        // Skip intents relaunched from the recents list
        if( intent == null ||
            intent.extras == null ||
            intent.scheme != "weblink" ||
            (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) ){
            return
        }
        // Nothing is opened when the key is absent or maps to a null string.
        if (intent.extras!!.containsKey("deep_link")) {
            val dl = intent.extras!!.getString("deep_link")
            val extras = intent.extras
            if(dl != null) {
                DeepLinkHandler.getInstance().openDeepLink(this, dl, null, extras)
            }
        }
    }

    override fun onNavigationItemSelected(itemId: Int) {
        selectNavigationItem(itemId)
    }

    override fun onPause() {
        // The callback is disabled and removed while paused so it handles no back
        // presses.
        navigatorBackStack.backPressedCallback.isEnabled = false
        navigatorBackStack.backPressedCallback.remove()
        super.onPause()
    }

    override fun onResume() {
        val holder = navigatorBackStack
        holder.backPressedCallback.isEnabled = true
        // The callback must be added again on every resume because onPause removed it from the
        // dispatcher.
        holder.activity.onBackPressedDispatcher.addCallback(holder.backPressedCallback)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val holder = navigatorBackStack
        holder.activity.supportFragmentManager.addOnBackStackChangedListener(holder.backStackChangedListener)
    }

    override fun onStop() {
        val holder = navigatorBackStack
        // Pairs with the add in onStart so that a restarted activity never holds the listener
        // twice.
        holder.activity.supportFragmentManager.removeOnBackStackChangedListener(holder.backStackChangedListener)
        super.onStop()
    }

    companion object
}
