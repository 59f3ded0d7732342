// Stand-in for the phone vendor's self-update (SAU) SDK download task (not served by a registry here): the members
// SAUActivity calls. Without the vendor update service there is nothing to download; the worker finishes with no result.
package core.update.sau.task.download

import android.content.Context

class SelfUpdateTask(val context: Context?) {
    var result: Any? = null
    var mode: Int = 0
    var url: String? = null
    var listener: Any? = null

    inner class Worker {
        fun execute(vararg params: String) {
            result = null
        }
    }
}
