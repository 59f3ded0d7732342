package com.dorririx.platform.live.page.presentation.liveviews.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.core.live.request_board.RequestBoardMinimizedView
import com.dorririx.platform.R
import com.dorririx.platform.live.page.data.dataclass.StreamHost

/**
 * A live stream's header over its video (layout live_header_view), as the stream's content views bind it: the
 * creator's profile (the stage's hosts by name), the live count (a recorded stream's views and when it streamed),
 * follow, close, audio, rotate, pitara, the attendees, the trust strip, the request board's minimized timer and back.
 * A layout may leave any of them out: each is null where it has none.
 */
class LiveHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.live_header_view, this)
    }

    val creatorProfileGroup: View? = findViewById(R.id.creator_profile_group)
    val profileWidget: TextView? = findViewById(R.id.profile_widget)
    val liveCountView: LiveCountView? = findViewById(R.id.live_count_view)
    val liveRecordedCountView: LiveCountView? = findViewById(R.id.live_recorded_count_view)
    val followButton: View? = findViewById(R.id.follow_button)
    val cross: ImageView? = findViewById(R.id.cross)
    val audio: ImageView? = findViewById(R.id.audio)
    val rotate: ImageView? = findViewById(R.id.rotate)
    val backButton: View? = findViewById(R.id.back_button)
    val pitaraView: PitaraView? = findViewById(R.id.pitara_view)
    val attendees: AttendeesView? = findViewById(R.id.attendees)
    val trustStrip: TrustStripView? = findViewById(R.id.trust_strip)
    val rbMinimizedView: RequestBoardMinimizedView? = findViewById(R.id.rb_minimized_view)

    /** The stage's hosts changed (with the list's version): the profile names them, the first one first. */
    var onHostsUpdated: ((List<StreamHost>, Int?) -> Unit)? = { hosts, _ ->
        profileWidget?.text = hosts.mapNotNull { it.displayName }.joinToString(", ")
    }

    /** Brings the stream's context back up after it started: its creator's profile over the stream. */
    fun showLiveContextCard() {
        creatorProfileGroup?.visibility = VISIBLE
    }
}
