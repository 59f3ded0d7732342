/*
 * Supplies a HomeViewModel on demand by resolving it through Koin into the view model store of an
 * owner chosen at call time, so callers that share that owner get the same instance.
 */
package com.selrofen.feed.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ActivityViewModelLambda(private val thisActivityViewModel: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) :
    () -> HomeViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): HomeViewModel {
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Explicit extras win; when no producer was given, the fragment's default creation extras
        // are used.
        val extras = extrasProducer?.invoke() ?: thisActivityViewModel.defaultViewModelCreationExtras
        // A null key lets Koin derive the store key from the class, and the fragment's Koin scope
        // supplies the dependencies.
        return resolveViewModel(HomeViewModel::class, store, null, extras, qualifier, thisActivityViewModel.getKoinScope(), parameters)
    }
}
