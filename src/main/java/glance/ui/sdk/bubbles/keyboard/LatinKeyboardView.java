package glance.ui.sdk.bubbles.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputConnection;

/**
 * The native keyboard that the web screens lay out under their page (the live PWA page's keyboardView,
 * the highlights feed's, the CTA sheet's): its keys go to the input connection a page hands it; it tells
 * its listener when it is laid out (its height, and whether it shows), and done goes to the screen's
 * done listener (it closes the keyboard).
 */
public class LatinKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /** Told the keyboard's height when it is laid out, and whether it shows. */
    public interface NativeKeyboardListener {
        void onLayoutChanged(int layoutHeight, boolean visible);
    }

    public NativeKeyboardListener keyboardListener;

    private InputConnection inputConnection;
    private Runnable doneListener;
    private boolean numeric;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyboardActionListener(this);
    }

    public void setNativeKeyBoardListener(NativeKeyboardListener listener) {
        keyboardListener = listener;
    }

    /** What the done key does (the screen closes the keyboard). */
    public void setNativeKeyBoardListener(Runnable listener) {
        doneListener = listener;
    }

    /** The web page that typed with the keyboard is gone: its listeners and input are dropped. */
    public void release() {
        keyboardListener = null;
        doneListener = null;
        setInputConnection(null);
    }

    public void setInputConnection(InputConnection connection) {
        inputConnection = connection;
    }

    public InputConnection getInputConnection() {
        return inputConnection;
    }

    /** Numeric input (a number field) or text. */
    public void setNumericKeyboard(boolean numeric) {
        this.numeric = numeric;
    }

    public boolean isNumericKeyboard() {
        return numeric;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (keyboardListener != null) {
            keyboardListener.onLayoutChanged(bottom - top, isShown());
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (doneListener != null) doneListener.run();
        } else if (inputConnection == null) {
            return;
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            inputConnection.deleteSurroundingText(1, 0);
        } else if (primaryCode > 0) {
            inputConnection.commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    @Override
    public void onText(CharSequence text) {
        if (inputConnection != null) inputConnection.commitText(text, 1);
    }

    @Override public void onPress(int primaryCode) { }
    @Override public void onRelease(int primaryCode) { }
    @Override public void swipeLeft() { }
    @Override public void swipeRight() { }
    @Override public void swipeDown() { }
    @Override public void swipeUp() { }
}
