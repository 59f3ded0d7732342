package com.dorririx.core.listeners

import androidx.appcompat.app.AppCompatActivity

/** The activity whose fragment back stack is navigated, and what runs when it is left. */
interface NavigatorBackStack<A : AppCompatActivity> {
    val navigatorActivity: A
    val onBack: (() -> Unit)?
}
