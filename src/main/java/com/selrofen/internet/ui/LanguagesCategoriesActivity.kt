/*
 * Builds the languages and categories settings screen. After the toolbar title and back handler
 * are set, it stops early unless the Glance SDK registry is initialized. Otherwise it loads
 * languages into a three-column grid and categories into a two-column grid, and both adapters
 * share the same alert and toast views. getSortedCategories reads categories from the Glance
 * content API, wraps each one in a CategoryItem, and returns the non-regional items before the
 * regional ones. Closing the screen uses a left-to-right slide.
 */
package com.selrofen.internet.ui

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sdk.ui.model.CategoryItem
import sdk.ui.model.LanguageDataSource
import sdk.ui.model.ListItem
import sdk.ui.presenter.CategoryPresenter
import sdk.ui.presenter.LanguagePresenter
import sdk.ui.adapter.LanguageAdapter
import sdk.ui.adapter.CategoryAdapter
import glance.sdk.GlanceSdkRegistry

import com.selrofen.internet.R
import com.selrofen.internet.service.GlanceApiService

import com.selrofen.internet.listener.CategoryItemClickListener
import com.selrofen.internet.listener.LanguageItemClickListener
import com.selrofen.internet.listener.LanguagesBackClickListener

import glance.ui.sdk.utils.AlertView
import glance.ui.sdk.utils.ToastText

class LanguagesCategoriesActivity : AppCompatActivity() {
    /**
     * Stays unassigned when onCreate returns early, so reading it in that case throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoriesPresenter: CategoryPresenter
    lateinit var categoriesAdapter: CategoryAdapter
    private val glanceApiHelper by lazy { GlanceApiService() }

    companion object {
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit uses these slide animations instead of the default
        // transition.
        overridePendingTransition(R.anim.slide_in_ltr, R.anim.slide_out_ltr)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_languages_categories)

        val toolbar = findViewById<View>(R.id.toolbar)
        val titleView = toolbar.findViewById<AppCompatTextView>(R.id.title)
        titleView.text = getString(R.string.settings_languages_categories)

        val backButton = toolbar.findViewById<AppCompatImageView>(R.id.back)
        backButton.setOnClickListener(LanguagesBackClickListener(this))
        // An early return still leaves a working back button, but neither list gets an adapter and
        // both lateinit fields stay unset.
        if (!GlanceSdkRegistry.isInitialized()) {
            return
        }
        val languageDataSource = LanguageDataSource()
        // load runs before the presenter is built, so the presenter gets a source that has already
        // been loaded.
        languageDataSource.load()
        val languagePresenter = LanguagePresenter(this, languageDataSource, "Languages")
        val languageAdapter = LanguageAdapter(
            this,
            languagePresenter,
            findViewById<AlertView>(R.id.alert_view),
            findViewById<ToastText>(R.id.toast_text)
        )
        val languageRecyclerView = findViewById<RecyclerView>(R.id.languages_recycler_view)
        languageRecyclerView.layoutManager = GridLayoutManager(this, 3)
        languageRecyclerView.adapter = languageAdapter
        languageAdapter.itemClickListener = LanguageItemClickListener(this)

        // Unlike the language list, the category click listener goes to the presenter, not to the
        // adapter.
        categoriesPresenter = CategoryPresenter(this, CategoryItemClickListener(this), "Categories")
        categoriesAdapter = CategoryAdapter(
            this,
            categoriesPresenter,
            findViewById<AlertView>(R.id.alert_view),
            findViewById<ToastText>(R.id.toast_text)
        )
        val categoriesRecyclerView = findViewById<RecyclerView>(R.id.categories_recycler_view)
        categoriesRecyclerView.layoutManager = GridLayoutManager(this, 2)
        categoriesRecyclerView.adapter = categoriesAdapter

        val t1 = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getSortedCategories(): List<ListItem> {
        val categories = java.util.ArrayList<ListItem>()
        val regional = java.util.ArrayList<CategoryItem>()
        val nonRegional = java.util.ArrayList<CategoryItem>()

        // Categories are only available once the SDK is initialized
        val glanceCategories = if (GlanceSdkRegistry.isInitialized()) {
            glanceApiHelper.getGlanceContentApi().getCategories()
        } else {
            null
        }

        glanceCategories?.forEach {
            val categoryItem = CategoryItem(this, it)
            if (categoryItem.isRegional()) {
                regional.add(categoryItem)
            } else {
                nonRegional.add(categoryItem)
            }
        }

        // Each group keeps the API's order. For example, A(regional), B, C(regional) comes out as
        // B, A, C.
        categories.addAll(nonRegional)
        categories.addAll(regional)
        return categories
    }


}
