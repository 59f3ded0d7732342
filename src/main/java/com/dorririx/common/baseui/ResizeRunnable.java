package com.dorririx.common.baseui;

// Resizes the button's progress bar once the button has been laid out.
public class ResizeRunnable implements Runnable {

    private final IconButton button;

    public ResizeRunnable(IconButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // A null button is tolerated; the resize is then skipped.
        if (button != null)
            button.resizeProgressBar();
    }
}
