/*
 * On the first emission, connects the diagnostic activity's RecyclerView to a LogAdapter, then
 * shows either the received log items or the empty-state text. The adapter is stored on the
 * activity, so later emissions reuse it and only replace its items. hideLoading runs on every
 * emission, whatever the list holds.
 */
package glance.ui.sdk.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.diagnostic.log.LogAdapter

/**
 * An [Observer] that handles updates of the diagnostic log item list.
 *
 * @param activity The [DiagnosticActivity] that will display the log items.
 */
class LogListObserver(
        private val activity: DiagnosticActivity): Observer<List<Any>> {

    override fun onChanged(logInfoList: List<Any>) {
        // The null check makes setup run once; without it, each emission would add another divider
        // decoration.
        if (activity.logAdapter == null) {
            activity.logAdapter = LogAdapter(activity)
            activity.binding.itemList.apply {
                adapter = activity.logAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            }
        }

        activity.hideLoading()

        // An empty list does not clear the adapter, so items from an earlier emission stay in it.
        if (logInfoList.isNotEmpty()) {
            activity.logAdapter?.apply {
                this.items = logInfoList
                // notifyDataSetChanged is needed because the whole list is replaced at once, so
                // every row is rebound.
                notifyDataSetChanged()
            }
            activity.binding.itemList.setVisible()
        } else {
            activity.binding.emptyText.setVisible()
        }
    }
}
