package glance.ui.sdk.navigation;

/**
 * Base type used in route-matching rules.
 */
public abstract class NavigationRoute {
    static {
        // The instance is discarded. The only effect is that Sentinel gets loaded when
        // NavigationRoute is initialized.
        new Sentinel(0);
    }

    public abstract boolean matches(String route);

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onEntered() {}

    public static final class Sentinel {
        /**
         * The marker value is ignored; this just delegates to the private constructor.
         */
        public Sentinel(int marker) {
            this();
        }

        private Sentinel() {}
    }
}
