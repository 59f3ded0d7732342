/*
 * provideViewModelFactory returns a factory whose create always builds a DiagnosticViewModel,
 * whatever class is asked for. The content manager is fetched from GlanceSdkRegistry and cast to
 * GlanceContentManager2 each time the view model calls its lambda, not when the factory is made.
 */
package glance.ui.sdk.diagnostic.di

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import glance.internal.content.sdk.GlanceContentManager2
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.diagnostic.DiagnosticViewModel

/** Makes the diagnostic view model over the SDK's content store. */
class DiagnosticModule(private val application: Application) {
    fun provideViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiagnosticViewModel(application) { GlanceSdkRegistry.getContentManager() as GlanceContentManager2 } as T
    }
}
