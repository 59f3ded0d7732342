package com.selrofen.app.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * The utilities list PictorialActivateActivity opens instead of activation on older realme
 * devices (realme community, store and phone manager entries).
 */
class RealmeUtilitiesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { previewUtilitiesScreen() }
    }
}
