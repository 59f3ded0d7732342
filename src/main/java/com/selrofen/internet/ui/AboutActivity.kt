/*
 * Builds the about screen: it sets the toolbar title and back handler, then writes a fixed version
 * string into the version view. It also asks the lazily created GlanceApiService for getToken and
 * shows that value as the country, hiding both the country label and its value when the result is
 * null.
 */
package com.selrofen.internet.ui

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.selrofen.internet.R
import com.selrofen.internet.listener.AboutBackClickListener
import com.selrofen.internet.service.GlanceApiService

class AboutActivity : AppCompatActivity() {
    companion object {
    }
    /**
     * Lazy, so the service is first created by the getToken call during onCreate.
     */
    private val glanceApiHelper by lazy { GlanceApiService() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val toolbar = findViewById<View>(R.id.toolbar)
        val titleView = toolbar.findViewById<AppCompatTextView>(R.id.title)
        titleView.text = getString(R.string.settings_about)

        val backButton = toolbar.findViewById<AppCompatImageView>(R.id.back)
        backButton.setOnClickListener(AboutBackClickListener(this))

        val appVersionView = findViewById<AppCompatTextView>(R.id.app_version)
        appVersionView.text = "1.3.3"

        // Display country if available
        val country = glanceApiHelper.getToken()
        // Only null hides the row; any non-null string, even an empty one, is shown as it is.
        if (country != null) {
            val countryView = findViewById<AppCompatTextView>(R.id.country)
            countryView.text = country
        } else {
            // Hide the country row when no country is known
            findViewById<AppCompatTextView>(R.id.country_label).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.country).visibility = View.GONE
        }
    }
}
