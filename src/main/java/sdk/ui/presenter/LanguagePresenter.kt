package sdk.ui.presenter

import android.content.Context
import glance.sdk.GlanceSdkRegistry
import sdk.ui.model.LanguageDataSource
import sdk.ui.model.ListItem

/** The language list titled [title]: a tap subscribes to a language or drops it, in the SDK. */
class LanguagePresenter(val context: Context, private val dataSource: LanguageDataSource, val title: String) {
    val items: List<ListItem> get() = dataSource.items

    fun toggle(position: Int): ListItem = items[position].also {
        it.selected = !it.selected
        GlanceSdkRegistry.getContentManager().updateUserPreferences(mapOf(it.id to it.selected))
    }
}
