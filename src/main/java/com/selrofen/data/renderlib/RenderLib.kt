package com.selrofen.data.renderlib

import android.content.Context
import android.widget.RemoteViews
import glance.content.sdk.model.GlanceContent

/** Renders the lock-screen ribbon (tagline) views for System UI. */
interface RenderLib {
    fun createEmptyView(context: Context): RemoteViews

    fun buildTaglineViews(glanceContent: GlanceContent, context: Context): Pair<RemoteViews, HashMap<Int, String>>
}
