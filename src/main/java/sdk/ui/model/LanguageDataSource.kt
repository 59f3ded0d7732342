package sdk.ui.model

import glance.sdk.GlanceSdkRegistry

/** The SDK's active content languages, each marked with whether the user has subscribed to it. */
class LanguageDataSource {
    val items = ArrayList<ListItem>()

    fun load() {
        val content = GlanceSdkRegistry.getContentManager()
        val subscribed = content.selectedLanguages
        items.clear()
        content.languages.mapTo(items) { ListItem(it.id, it.displayName, it.id in subscribed) }
    }
}
