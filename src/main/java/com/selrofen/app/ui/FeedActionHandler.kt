package com.selrofen.app.ui

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.selrofen.ui.base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of `OldSettingActivity` (as `SettingHiltBase` is of `SettingActivity`): the activity's component
 * comes from the app's graph, and `by viewModels()` goes through the graph's view-model factory.
 */
abstract class FeedActionHandler<B : ViewBinding>(inflater: (LayoutInflater) -> B) : BaseActivity<B>(inflater),
    GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
