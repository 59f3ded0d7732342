/*
 * Implements many callback interfaces on one object; each method casts b to the target it needs,
 * and only a() consults a. a() either rebuilds an asset loader or marks a favourite topic as
 * subscribed. then returns b as an already completed task. d flips a menu item's checked state and
 * passes the same index to the adapter.
 */
package androidx.media3.exoplayer

import androidx.media3.common.k
import androidx.media3.common.u
import androidx.media3.common.util.o
import androidx.media3.decoder.e
import com.selrofen.ui.LanguagesCategoriesActivity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.g
import glance.internal.content.sdk.ContentManagerImpl
import glance.internal.sdk.commons.util.Action
import glance.internal.sdk.commons.util.AssetLoaderUtils
import glance.internal.sdk.wakeup.WakeupManager
import glance.render.sdk.AssetLoaderHolder
import glance.sdk.SdkRegistry
import glance.ui.sdk.model.MenuItemModel
import glance.ui.sdk.model.SubscribableTopicModel
import glance.ui.sdk.presenter.TopicPresenter
import glance.ui.sdk.utils.UiAction
import glance.ui.sdk.view.MenuAdapter

class w(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : o.b<Any>,
    o.a<Any>,
    e.a,
    MenuAdapter.Listener,
    SuccessContinuation<Any?, Any?>,
    Action,
    WakeupManager.Callback,
    UiAction {

    /**
     * The value 5 rebuilds the asset loader from its asset source; every other value treats b as a
     * TopicPresenter.
     */
    override fun a() {
        when (a) {
            5 -> {
                (b as AssetLoaderHolder).let {
                    it.assetLoader = AssetLoaderUtils.createAssetLoader(it.assetSource)
                }
            }
            else -> {
                (b as TopicPresenter).let {
                    val topic = it.topic
                    // Only subscribable topics whose subscription can be modified are touched, and
                    // they are only ever set to subscribed, never cleared; the content manager
                    // must be a ContentManagerImpl or the cast throws.
                    if (topic is SubscribableTopicModel && topic.isSubscriptionModifiable) {
                        if ((SdkRegistry.getContentManager() as ContentManagerImpl).isFavorite(topic.topicId)) {
                            topic.setSubscribed(true)
                        }
                    }
                }
            }
        }
    }

    override fun then(o1: Any?): Task<Any?> {
        // The input is ignored, and the returned task is already complete with b as its result.
        return Tasks.forResult(b as g.a)
    }

    /**
     * b is only cast and k is not read; the work is the call to L on o1.
     */
    override fun c(o1: Any, k: k) {
        (b as l0).javaClass
        (o1 as u.b).L()
    }

    /**
     * i1 must be a valid index into menuItems; the item is toggled first, then g receives the same
     * index.
     */
    fun d(i1: Int) {
        (b as LanguagesCategoriesActivity).let { activity ->
            val category = activity.adapter.menuItems[i1] as MenuItemModel
            category.checked = !category.checked
            activity.adapter.g(i1)
        }
    }

    /**
     * Only casts o1; a wrong type throws ClassCastException.
     */
    override fun invoke(o1: Any) {
        (o1 as androidx.media3.exoplayer.analytics.b).javaClass
    }
}
