/*
 * Supplies HomeViewModel through Koin as a no-argument function, so it can be handed to anything
 * that expects a () -> ViewModel factory. Each call resolves against the activity's own
 * ViewModelStore and Koin scope.
 */
package com.selrofen.home.presentation.activity

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class HomeViewModelProvider(
    private val viewModelOwner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore: ViewModelStore = viewModelOwner.viewModelStore
        // Falls back to the owner's default extras when none are produced
        val extras = extrasProducer?.invoke() ?: viewModelOwner.defaultViewModelCreationExtras
        val scope: Scope = viewModelOwner.getKoinScope()
        // Passing a null key leaves the store key to Koin's default. Because the instance is kept
        // in the activity's ViewModelStore, later calls with the same qualifier reach the same
        // store entry instead of building a new model.
        return resolveViewModel(HomeViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
