/*
 * Singleton Koin component that lazily resolves the Application instance from Koin on first
 * access.
 */
package glance.viewability.sdk.utils

import android.app.Application
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object AdSessionUtil : KoinComponent {

  private val application by inject<Application>()
}
