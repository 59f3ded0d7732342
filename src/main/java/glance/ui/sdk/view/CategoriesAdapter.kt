package glance.ui.sdk.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.ui.sdk.model.TopicItem
import glance.ui.sdk.utils.AlertView
import glance.ui.sdk.utils.ToastText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Grid of the SDK's categories (EditCategoryActivity, CategoriesActivity). A tap follows or
 * unfollows the category in the category store, so a fresh read of the categories sees it.
 */
class CategoriesAdapter(
    private val context: Context,
    alertView: AlertView,
    toastText: ToastText,
    private val isEnabledProvider: (() -> Boolean)?,
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    class ViewHolder(val checkedView: CheckedTextView) : RecyclerView.ViewHolder(checkedView)

    override fun getItemCount(): Int = differ.currentList.size

    fun updateCategories(items: List<TopicItem>) = differ.submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.checkedView.text = item.displayName
        holder.checkedView.isChecked = item.isSubscribed
        holder.checkedView.setOnClickListener {
            // Taps do nothing while the screen is disabled or the category can't be changed.
            if (isEnabledProvider?.invoke() == false || !item.isSubscriptionModifiable) return@setOnClickListener
            val subscribed = !item.isSubscribed
            item.setSubscribed(subscribed)
            holder.checkedView.isChecked = subscribed
            // Written before the tap returns, so Done's fresh read of the categories sees it.
            runBlocking(Dispatchers.IO) {
                GlanceRoomDB.getInstance(context).categoryDao().updateCategorySubscription(item.topicId, subscribed)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TopicItem>() {
            override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem) = oldItem.topicId == newItem.topicId

            override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem) =
                oldItem.topicId == newItem.topicId && oldItem.isSubscribed == newItem.isSubscribed
        }
    }
}
