/*
 * Shows a settings screen with one switch for the swipe-left gesture, and closes the screen when
 * the glance feature turns off. Each switch change is written into
 * appViewModel.isSwipeLeftGestureOn. The observer set up in initViews forwards every value from
 * there to updateGlanceStatus. initData seeds the switch from the stored state while its listener
 * is detached. A ContentObserver on the system setting keyed by PictorialSettings.enablePlayKey
 * rechecks isGlanceEnabled on each change, and onDestroy unregisters it.
 */
package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.data.PictorialSettings
import com.selrofen.R
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.databinding.ActivitySwipeLeftGestureBinding
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.PictorialLogger
import kotlinx.coroutines.launch

class SwipeLeftGestureActivity :
    SwipeLeftHiltBase<ActivitySwipeLeftGestureBinding>({ inflater ->
        ActivitySwipeLeftGestureBinding.inflate(inflater)
    }) {

    private val appViewModel: AppViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by viewModels()

    // ContentObserver für Änderungen des Play-Status
    private lateinit var turnOnObserver: ContentObserver

    // Listener des Schalters, wird beim Setzen des Status kurz entfernt
    private val turnOnCheckedListener by lazy {
        // Only user-visible switch changes reach here, because initData removes this listener
        // while it sets the starting state.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            appViewModel.isSwipeLeftGestureOn.value = isChecked
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Registriere ContentObserver für Play-Status-Änderungen
            turnOnObserver = object : ContentObserver(Handler(mainLooper)) {
                // On any change to the watched setting, if glance is now disabled, a toast is
                // shown and the activity finishes.
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    lifecycleScope.launch {
                        val enable = appViewModel.isGlanceEnabled()
                        if (!enable) {
                            android.widget.Toast.makeText(this@SwipeLeftGestureActivity, getString(R.string.settings_ls_gestures_toast), android.widget.Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }
                }
            }

            // When getUriFor returns null nothing is registered, so later changes to the setting
            // will not close this screen.
            val uri = Settings.System.getUriFor(PictorialSettings.enablePlayKey)
            if (uri != null) {
                contentResolver.registerContentObserver(
                    uri,
                    false,
                    turnOnObserver
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // The store is cleared only on a real finish, so a rotation keeps both view models. An
            // IllegalStateException is logged instead of crashing.
            if (!isChangingConfigurations) viewModelStore.clear()
        } catch (e: IllegalStateException) {
            PictorialLogger.logError("SwipeLeftGestureActivity", e.message)
        }

        // ContentObserver entfernen
        if (::turnOnObserver.isInitialized) {
            // The isInitialized check covers the case where onCreate's coroutine never assigned
            // the observer.
            contentResolver.unregisterContentObserver(turnOnObserver)
        }
    }

    override fun initViews() {
        // Beobachte den swipe-left-gesture-Status
        appViewModel.isSwipeLeftGestureOn.observe(this) { enabled ->

            // Verwende lifecycleScope für das Update des Status
            lifecycleScope.launch {
                // A null referrer is reported as "Settings".
                appViewModel.updateGlanceStatus(appViewModel.referrer ?: "Settings", enabled)
            }
        }
    }

    override fun initListeners() {
        binding.swipeLeftText.setOnClickListener {
            // Tapping the label toggles the switch, which fires turnOnCheckedListener just like
            // tapping the switch itself.
            binding.swipeLeftSwitch.toggle()
        }
    }

    override fun initData() {
        binding.toolbar.apply {
            title.text = getString(R.string.settings_gesture)

            backButton.setOnClickListener { finish() }
        }

        val swipeLeftString: String = getString(R.string.settings_ls_gestures_title)
        val swipeLeftHint: String = getString(R.string.settings_ls_gestures_title_sub)

        val text = sharedViewModel.joinWithNewline(swipeLeftString, swipeLeftHint)
        binding.swipeLeftText.apply {
            // The text is set as SPANNABLE so that the cast to Spannable below holds.
            setText(text, TextView.BufferType.SPANNABLE)
        }

        val spannable = binding.swipeLeftText.text as Spannable
        sharedViewModel.styleSpannable(
            spannable,
            swipeLeftString,
            text,
            resources.getColor(com.selrofen.ui.R.color.gray_2)
        )

        // The switch shows on only when both checks are true. For example, a stored gesture state
        // of on with glance disabled shows off. Setting isChecked without the listener keeps this
        // seeding from being written back as a user change.
        lifecycleScope.launch {
            binding.swipeLeftSwitch.apply {
                // Entferne zuerst alle Listener
                setOnCheckedChangeListener(null)

                // Setze den Status basierend auf den aktuellen Einstellungen
                isChecked = appViewModel.isSwipeLeftGestureStateOn() && appViewModel.isGlanceEnabled()

                // Setze den Listener
                setOnCheckedChangeListener(turnOnCheckedListener)
            }
        }
    }

    companion object {
    }
}
