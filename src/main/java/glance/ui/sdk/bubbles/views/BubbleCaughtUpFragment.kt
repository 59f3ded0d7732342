package glance.ui.sdk.bubbles.views

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.selrofen.internet.R
import glance.internal.sdk.commons.SessionIdGenerator
import glance.internal.sdk.config.FeedDynamicText
import glance.render.sdk.config.ConfigValues
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel

/**
 * The highlights feed's end-of-feed page (BubbleCaughtUpFragmentScope), after its last glance: the
 * caught-up texts of the feed's mode (the config's, else the app's own) and, in the stored feed, the
 * button that switches to the online feed (CaughtUpRetryClickListener).
 */
class BubbleCaughtUpFragment : Fragment(R.layout.fragment_bubbles_caught_up) {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var sessionIdGenerator: SessionIdGenerator
    lateinit var configValues: ConfigValues

    val viewModel: OnlineFeedViewModel by activityViewModels { viewModelFactory }
    val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BubblesActivity).component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val online = viewModel.isOnlineMode()
        val configText: FeedDynamicText? = if (online) configValues.onlineFeedCaughtUpScreenText else configValues.offlineFeedCaughtUpScreenText
        view.findViewById<TextView>(R.id.caught_up_title).text = configText?.get("title") as? String
            ?: getString(if (online) R.string.enjoy_message else R.string.more_to_watch_message)
        view.findViewById<TextView>(R.id.caught_up_subtitle).text = configText?.get("subTitle") as? String
            ?: getString(if (online) R.string.explore_message else R.string.switch_to_online_message)
        view.findViewById<Button>(R.id.caught_up_retry).apply {
            // The stored feed's page offers the online one (the listener tells when it can't be had).
            visibility = if (online) View.GONE else View.VISIBLE
            setOnClickListener(CaughtUpRetryClickListener(this@BubbleCaughtUpFragment, view))
        }
    }
}
