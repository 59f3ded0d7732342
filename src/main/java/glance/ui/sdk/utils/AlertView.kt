package glance.ui.sdk.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The alert area of the categories screens (binding.alertView, handed to CategoriesAdapter). */
class AlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
