/*
 * Base for one comment row view typed to its CommentWidgetData. Subclasses implement bindData and
 * the listener setter. They can use bindImage to load pictures with Glide, and resourceProvider,
 * which is fetched lazily from its component holder.
 */
package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

abstract class BaseCommentWidget<T : CommentWidgetData> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
) {
    private val resourceProviderLazy = lazy {
        (ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent).resourceProvider()
    }

    val resourceProvider: ResourceProvider
        get() = resourceProviderLazy.value

    /**
     * No-op by default; subclasses override it to react to a new position.
     */
    open fun onPositionChanged(position: Int) {}

    /**
     * Subclasses call this inside their own code, since it is a member extension.
     */
    fun ImageView.bindImage(
        imageURL: Any?,
        asCircular: Boolean = false,
        placeholder: Int = 0,
        errorDrawable: Int? = null
    ) {
        // A null source cancels any pending Glide load for this view. The image is emptied only
        // when there is no placeholder. A given errorDrawable is then set, replacing that empty or
        // current image.
        if (imageURL == null) {
            Glide.with(this).clear(this)
            if (placeholder == 0) {
                setImageDrawable(null)
            }
            errorDrawable?.let {
                setImageDrawable(resourceProvider.getDrawable(it))
            }
        } else {
            // load with Glide, the placeholder (0: none) shown meanwhile, cropped to a circle if asked
            Glide.with(this).load(imageURL).placeholder(placeholder)
                .let { if (asCircular) it.circleCrop() else it }.into(this)
        }
    }

    abstract fun bindData(data: T)

    abstract fun setCommentLister(listener: CommentViewListener?)
}
