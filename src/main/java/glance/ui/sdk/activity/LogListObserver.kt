package glance.ui.sdk.activity

import androidx.lifecycle.Observer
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
        // The adapter, layout manager and decoration are set up once, on the first update, so
        // later updates do not stack extra decorations.
        if (activity.logInfoAdapter == null) {
            activity.logInfoAdapter = LogAdapter(activity)
            activity.binding.logList.apply {
                adapter = activity.logInfoAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(androidx.recyclerview.widget.o(activity))
            }
        }

        activity.hideLoading()

        // An empty list shows the error message instead and leaves the list's visibility as it
        // was.
        if (logInfoList.isNotEmpty()) {
            activity.logInfoAdapter?.apply {
                this.items = logInfoList
                notifyDataSetChanged()
            }
            activity.binding.logList.setVisible()
        } else {
            activity.binding.errorMsg.setVisible()
        }
    }
}
