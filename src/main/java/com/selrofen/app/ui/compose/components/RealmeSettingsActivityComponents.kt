/*
 * Two composable side-effect helpers for the settings screen. KeyguardCheck looks at each new
 * intent and, if a profile link arrives while the device is locked, asks for the keyguard to be
 * dismissed. ResumeEffect passes every ON_RESUME lifecycle event to the view model.
 */
package com.selrofen.app.ui.compose.components

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.selrofen.app.ui.viewmodel.RealmeSettingsViewModel
import com.selrofen.utils.KeyguardUtil

@Composable
fun KeyguardCheck(
    intent: Intent?,
) {
    val context = LocalContext.current

    // Keyed on the intent, so the check runs again whenever a different intent object is passed
    // in.
    LaunchedEffect(intent) {
        // Walks down the ContextWrapper chain from the composition context to the first Activity.
        // If no Activity is found, the effect does nothing.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
            ?: return@LaunchedEffect
        val uri = intent?.data
        KeyguardUtil()
        val isInProfile = uri?.host == "profile"
        val isLocked = (activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

        // A profile link opened over the lock screen asks for unlock, then recreates the activity
        if (isLocked && isInProfile) {
            KeyguardUtil().requestKeyguardDismiss(activity, activity, true) { activity.recreate() }
        }
    }
}

@Composable
fun ResumeEffect(viewModel: RealmeSettingsViewModel) {
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
}
