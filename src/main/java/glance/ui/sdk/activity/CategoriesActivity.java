/*
 * Shows categories in a two-column grid. onCreate writes screen extras into the intent, then stops
 * early if the SDK is not initialized. Otherwise it wires an adapter to the RecyclerView, launches
 * an asynchronous category load bound to this activity, and reports the start time on the global
 * scope. onDestroy reports the time spent, but only if a start time was recorded. finish adds a
 * slide transition.
 */
package glance.ui.sdk.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import glance.internal.sdk.commons.Logger;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.AnimRes;
import glance.ui.sdk.StringResources;
import glance.ui.sdk.model.GlanceCategories;
import glance.ui.sdk.utils.CoroutineHelper;
import glance.ui.sdk.view.CategoriesAdapter;

/**
 * Activity which shows the categories in a grid.
 */

public class CategoriesActivity extends ThemeBasedPreferencesActivity {

    /**
     * Stays 0 until onCreate gets past the SDK check, and onDestroy treats 0 as no visit.
     */
    public long startTimeMillis;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Extras are written before super.onCreate so they are already in the intent when the base
        // class's onCreate runs.
        getIntent().putExtra("screenName", "Categories");
        getIntent().putExtra("screenTitle",
                getResources().getString(StringResources.glance_categories_title));
        super.onCreate(savedInstanceState);
        // On this return the grid gets no adapter and startTimeMillis stays 0.
        if (!GlanceSdkRegistry.isInitialized()) {
            Logger.info("GlanceSdk not initialized");
            return;
        }
        CategoriesAdapter adapter = new CategoriesAdapter(this, binding.alertView, binding.toastText, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.content.recyclerView.setLayoutManager(gridLayoutManager);
        binding.content.recyclerView.setAdapter(adapter);
        GlanceCategories categories = new GlanceCategories(this);
        // The load runs in a scope tied to this activity, and the callback it is given holds the
        // adapter.
        CoroutineHelper.launchWithScope(this, new ModelSupplier(categories),
                new ListResultCallback(adapter));
        // Taken after the load is launched. If onCreate returned early, this stays 0 and onDestroy
        // reports no duration.
        startTimeMillis = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putLong("activityStartTime", startTimeMillis);
        // The global scope keeps the start report independent of this activity's scope.
        CoroutineHelper.launchWithGlobalScope(new CategoriesStartedCallback(bundle));
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish, this sets the exit animation.
        overridePendingTransition(AnimRes.slide_in_ltr, AnimRes.slide_out_ltr);
    }

    @Override
    public final void onDestroy() {
        // Any exception is logged so super.onDestroy still runs.
        try {
            long endTimeMillis = System.currentTimeMillis();
            // For example, a start of 1000 and an end of 61000 give 60000 ms. When startTimeMillis
            // is 0 the difference is meaningless, and the check below drops it.
            long timeSpentInCategories = endTimeMillis - startTimeMillis;
            if (startTimeMillis != 0) {
                CoroutineHelper.launchWithGlobalScope(new CategoriesEndedCallback(timeSpentInCategories));
            }
        } catch (Exception e) {
            Logger.error(e, "Exception in onDestroy");
        }
        super.onDestroy();
    }
}
