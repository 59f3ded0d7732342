package com.dorririx.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.DisplayMetrics
import android.util.TypedValue
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/** dp/px conversions on the app's display metrics. */
object DimenUtils {
    @JvmField
    val resourceProvider: ResourceProvider =
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()

    @JvmField
    val displayMetrics: DisplayMetrics = resourceProvider.getResources().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /** [dp] in px on [context]'s display, or on the app's without one. */
    fun dpToPxWithContext(context: Context?, dp: Int): Int = context?.let { convertDpToPx(it, dp) } ?: dpToPx(dp)

    fun dpToPxFloat(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

    fun convertDpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}

/** This many dp in px on the app's display. */
val Int.dp: Int get() = DimenUtils.dpToPx(this)

val Float.dp: Float get() = DimenUtils.dpToPxFloat(this)

/** The activity behind this context (through its wrappers), or null. */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
