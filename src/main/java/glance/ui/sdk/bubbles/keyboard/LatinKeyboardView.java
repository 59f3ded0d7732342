package glance.ui.sdk.bubbles.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputConnection;

/**
 * The native keyboard that the web screens lay out under their page (the live PWA page's keyboardView):
 * its keys go to the page's input connection; done hands over to the screen's listener (it closes the keyboard).
 */
public class LatinKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    private InputConnection inputConnection;
    private Runnable nativeKeyBoardListener;
    private boolean numeric;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyboardActionListener(this);
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void setNativeKeyBoardListener(Runnable listener) {
        this.nativeKeyBoardListener = listener;
    }

    /** Numeric input (a number field) or text. */
    public void setNumericKeyboard(boolean numeric) {
        this.numeric = numeric;
    }

    public boolean isNumericKeyboard() {
        return numeric;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (nativeKeyBoardListener != null) nativeKeyBoardListener.run();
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
