package com.dorririx.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the live activities: names its screen and routes navigation items to its tabs. */
abstract class BaseActivity : AppCompatActivity() {

    var screenName: String = ""

    abstract fun initScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        initScreenName()
        super.onCreate(savedInstanceState)
    }

    fun selectNavigationItem(itemId: Int) {
        (this as? NavigatorActivity)?.selectTab(itemId)
    }
}
