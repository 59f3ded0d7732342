package glance.ui.sdk.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The loader a CTA page shows over itself while it starts. */
object CustomLoaderUtils {
    /** Adds a centred spinner over [root] (a ViewGroup) and returns it; null where there is nothing to add it to. */
    @JvmStatic
    fun showLoader(url: String?, context: Context?, root: View?): View? {
        val group = root as? ViewGroup ?: return null
        val ctx = context ?: return null
        val loader = ProgressBar(ctx).apply { contentDescription = url }
        group.addView(loader, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return loader
    }
}
