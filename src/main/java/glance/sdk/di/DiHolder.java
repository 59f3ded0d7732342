/*
 * Empty holder; its int constructor ignores the argument and delegates to the private one.
 */
package glance.sdk.di;

/**
 * @exclude
 */
public final class DiHolder {
    public DiHolder(int i) {
        this();
    }

    private DiHolder() {
    }

}
