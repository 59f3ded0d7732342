/*
 * Decides on each finger lift whether the game's native keyboard opens: a lift on an editable
 * field sets up keyboard input, any other lift closes the keyboard and re-reports its height.
 */
package glance.ui.sdk.activity;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public final class TouchListener implements View.OnTouchListener {

    private final GlanceGamePlayActivity activity;

    public TouchListener(GlanceGamePlayActivity glanceGamePlayActivity) {
        this.activity = glanceGamePlayActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The hit-test result describes the element under the touch that just ended.
            if(activity.gameView.getHitTestResult().getType() == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                activity.configureWebView(activity.gameView);
            } else if(activity.nativeKeyboardCallback != null){
                activity.nativeKeyboardCallback.closeNativeKeyboard();
                activity.sendKeyboardHeightToWebView(activity.gameView);
            }
        }
        // Returning false leaves the touch unconsumed, so the web view still handles it.
        return false;
    }
}
