package app.ui.kit.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import glance.ui.sdk.R;

/**
 * Draws a video peek's text over its player: the peek's summary in the layout's summary view, hidden when there is none.
 */
public class PeekRenderer {

    public void render(ViewGroup container, String summary) {
        TextView view = container.findViewById(R.id.peek_summary);
        if (view == null) {
            return;
        }
        view.setText(summary);
        view.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
    }
}
