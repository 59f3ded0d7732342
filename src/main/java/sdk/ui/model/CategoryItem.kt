package sdk.ui.model

import android.content.Context
import glance.content.sdk.model.GlanceCategory
import glance.sdk.GlanceSdkRegistry

/** A category row; followed as the SDK's category store says. */
class CategoryItem(context: Context, category: GlanceCategory) :
    ListItem(category.id, category.displayName, GlanceSdkRegistry.getContentManager().isOnline(category.id)) {

    /** A regional category belongs to one content language. */
    fun isRegional(): Boolean = GlanceSdkRegistry.contentSdk.getLanguageForCategory(id) != null
}
