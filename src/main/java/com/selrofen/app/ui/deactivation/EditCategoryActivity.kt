/*
 * Lets the user pick topic categories in a two-column grid and reports the outcome through the
 * activity result. initData builds the adapter and starts an async load whose result
 * CategoriesResultListener pushes into it. The done button returns actionCode 1001 only when the
 * subscribed ids differ from selectedCategories; turn-off always returns 1002, and both buttons
 * finish the activity.
 */
package com.selrofen.app.ui.deactivation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.databinding.ActivityCategorySelectionBinding
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.model.GlanceCategories
import glance.ui.sdk.model.TopicItem
import glance.ui.sdk.utils.CoroutineHelper
import glance.ui.sdk.view.CategoriesAdapter

internal class EditCategoryActivity : DeactivationBaseActivity<ActivityCategorySelectionBinding>(ActivityCategorySelectionBinding::inflate) {

    /**
     * Built lazily on first use, when the activity already exists as a context.
     */
    val categoryListModel: GlanceCategories by lazy {
        GlanceCategories(this)
    }
    /**
     * Null until initData runs.
     */
    var adapter: CategoriesAdapter? = null
    /**
     * Baseline for the done check; while it is empty, any subscribed topic counts as a change.
     */
    var selectedCategories: Set<String> = emptySet()
    val viewModel: AppViewModel by viewModels()

    override fun initListeners() {
        binding.doneBtn.setOnClickListener {
            val updateCategories = collectSelectedNames(categoryListModel.getSortedCategories())
            if (selectedCategories != updateCategories) {
                viewModel.sendOptOutFlowSelectInterestsEvent(this, selectedCategories, updateCategories)
                setResult(Activity.RESULT_OK, Intent().putExtra("actionCode", 1001))
            }
            finish()
        }
        binding.turnOffBtn.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("actionCode", 1002))
            finish()
        }
    }

    override fun initData() {
        adapter = CategoriesAdapter(this, binding.alertView, binding.toastText, null)
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.categoriesRcv.layoutManager = gridLayoutManager
        binding.categoriesRcv.adapter = adapter
        CoroutineHelper.launchWithScope(this, CategoryListLoader(this), CategoriesResultListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only logs a message; the screen loads either way.
        if (!GlanceSdkRegistry.isInitialized()) {
            Logger.i("GlanceSdk not initialized")
        }
    }

    companion object {
        /**
         * Yields topic ids, not display names; duplicate ids collapse, and an empty list gives an
         * empty set.
         */
        fun collectSelectedNames(categories: List<TopicItem>): Set<String> {
            return categories
                .filter { it.isSubscribed }
                .map { it.topicId }
                .toSet()
        }
    }
}
