/*
 * Shows a live stream's comment list in a RecyclerView and feeds it from real-time messages.
 * Subclasses supply the adapter, the RecyclerView, the offsets, the see-more view and the tap
 * behaviour. setupRecycler wires these together and must run before addMessage, because addMessage
 * casts commentRecycleView.adapter, which is assigned there. addMessage filters, parses and merges
 * each new comment into a fresh list, then pushes that list to the adapter through a DiffUtil
 * result. Deletions instead edit the adapter's two lists in place and rebind everything.
 */
package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.kotlinExtensions.clearItemAnimations
import com.dorririx.core.live.comment.domain.RtmCommentParser
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.adapter.BaseCommentAdapter
import com.dorririx.core.live.comment.presentation.adapter.CommentDiffCallback
import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData
import com.dorririx.core.live.comment.util.AutoScrollingHelper
import com.dorririx.core.live.data.rtmmodel.AddCommentEntity
import com.dorririx.core.live.data.rtmmodel.CommentDeletionRtm
import com.dorririx.core.live.data.rtmmodel.FollowActionRtm
import com.dorririx.core.live.data.rtmmodel.RtmMessage
import com.dorririx.core.live.data.rtmmodel.UserJoinedRtm
import com.dorririx.core.ui.RecyclerItemSpaceDecoration
import com.dorririx.core.util.dpToPx

abstract class BaseCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    abstract val baseCommentAdapter: BaseCommentAdapter

    abstract val commentRecycleView: RecyclerView

    abstract val startOffSet: Int

    abstract val endOffSet: Int

    abstract val seeMoreView: TextView

    abstract val passTouchWhenScrollEnds: Boolean

    abstract val onCommentSingleTap: () -> Unit

    // region Vals
    private val maxCommentCount = 200

    /**
     * Resolved on first use by casting the holder's registry object to FeatureRegistriesComponent.
     */
    private val liveFeatRegLazy = lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).liveFeatureRegistry()
    }

    /**
     * Created on first access because it reads the abstract members, which a subclass may not have
     * set while this base constructor runs. The size is passed as a lambda, so the current value
     * is read each time it is invoked.
     */
    private val scrollingHelperLazy = lazy {
        AutoScrollingHelper(context,
            seeMoreView,
            commentRecycleView,
            { commentDataSizeOf(this) },
            { baseCommentAdapter.viewListener?.onCommentListScrolled() },
            passTouchWhenScrollEnds,
            onCommentSingleTap)
    }
    // endregion

    // region getters
    val maxSize: Int
        get() = maxCommentCount

    val liveFeatReg: LiveFeatureRegistry
        get() = liveFeatRegLazy.value

    /**
     * This is the index of the last comment, not the count: 0 for one comment and -1 for an empty
     * list.
     */
    private val commentDataSize: Int
        get() = baseCommentAdapter.commentList.size - 1

    private val scrollingHelper: AutoScrollingHelper
        get() = scrollingHelperLazy.value
    // endregion

    private fun getSeeMoreViewDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = dpToPx(13f).toFloat()
            colors = intArrayOf(Color.parseColor("#ff343a"), Color.parseColor("#ff9623"))
            orientation = GradientDrawable.Orientation.TL_BR
        }
    }

    /**
     * Call once: the layout manager stacks from the end so the newest comments sit at the bottom.
     * Each call would add another decoration and register another data observer.
     */
    fun setupRecycler() {
        commentRecycleView.apply {
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            adapter = baseCommentAdapter
            addItemDecoration(RecyclerItemSpaceDecoration(startOffSet, 0, endOffSet, dpToPx(14f).toInt()))
            seeMoreView.background = getSeeMoreViewDrawable()
            baseCommentAdapter.registerAdapterDataObserver(CommentDataObserver(this@BaseCommentView))
        }
    }

    /**
     * Only messages whose data is an AddCommentEntity are added. Join and follow messages also
     * need their feature enabled. A null message or unparseable data adds nothing.
     */
    fun addMessage(message: RtmMessage?) {
        if (message?.data is AddCommentEntity) {
            if (message !is UserJoinedRtm || liveFeatReg.userJoinedFeatureDelegate.isEnabled()) {
                if (message !is FollowActionRtm || liveFeatReg.followFeatureDelegate.isEnabled()) {
                    val data: CommentWidgetData? = RtmCommentParser.parseComment(message, null)
                    if (data != null) {
                        // The list below is rebuilt on every add, so an existing comment moves
                        // only if its id changes.
                        clearItemAnimations(commentRecycleView)
                        // remove old data if already present
                        val prefList = mutableListOf<CommentWidgetData>()
                        val find = baseCommentAdapter.commentList.find { it.id == data.id }
                        // A parsed comment of type "rj" is used only when it replaces an entry
                        // with the same id; a new one of that type is dropped.
                        if (find != null || data.type != "rj") {
                            var firstIndex = 0
                            val oldCount = baseCommentAdapter.commentList.size
                            // Trimming applies only to new comments. With 205 entries, firstIndex
                            // is 5, so 200 are kept and the new one makes 201. At exactly 200
                            // nothing is dropped, so the list settles at 201.
                            if (find == null && oldCount > maxCommentCount) {
                                firstIndex = baseCommentAdapter.commentList.size - maxCommentCount
                            }
                            prefList.addAll(baseCommentAdapter.commentList.drop(firstIndex))
                            // position of an entry with the same id, or null
                            val index = prefList.indexOfFirst { it.id == data.id }.takeIf { it >= 0 }
                            if (index != null) {
                                prefList[index] = data // replace
                            } else {
                                prefList.add(data) // add new
                            }
                            // items is refilled with the merged list so it matches the commentList
                            // set below.
                            baseCommentAdapter.items?.clear()
                            baseCommentAdapter.items?.addAll(prefList)
                            (commentRecycleView.adapter as BaseCommentAdapter).run {
                                // The diff is computed against the adapter's current list before
                                // setCommentList replaces it, so it describes the change from old
                                // to new.
                                val diffResult = DiffUtil.calculateDiff(
                                    CommentDiffCallback(
                                        this.commentList, prefList
                                    )
                                )
                                setCommentList(prefList)
                                diffResult.dispatchUpdatesTo(this)
                            }
                        }
                    }
                }
            }
        }
        // Checked separately from the add branch. Deleted comments are removed from both lists,
        // and the whole list is rebound without a diff.
        if (message?.data is CommentDeletionRtm) {
            RtmCommentParser.removeDeletedComments(message, baseCommentAdapter.commentList)
            baseCommentAdapter.items?.let {
                RtmCommentParser.removeDeletedComments(message, it)
            }
            baseCommentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * commentList receives a copy of the entries, but items holds the caller's list itself, so a
     * later addMessage clears and refills that same list.
     */
    fun setParentList(dataList: MutableList<CommentWidgetData>) {
        baseCommentAdapter.commentList.clear()
        baseCommentAdapter.commentList.addAll(dataList)
        baseCommentAdapter.items = dataList
        baseCommentAdapter.notifyDataSetChanged()
    }

    fun setViewListener(listener: CommentViewListener?) {
        baseCommentAdapter.viewListener = listener
    }

    /**
     * Static accessors that expose the private scrolling helper and last-index values to outside
     * code and Java callers.
     */
    companion object {
        @JvmStatic
        fun scrollingHelperOf(view: BaseCommentView): AutoScrollingHelper {
            return view.scrollingHelper
        }

        @JvmStatic
        fun commentDataSizeOf(view: BaseCommentView): Int {
            return view.commentDataSize
        }
    }
}
