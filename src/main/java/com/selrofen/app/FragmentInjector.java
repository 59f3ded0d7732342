package com.selrofen.app;

/**
 * Implemented by ActivityComponent; the hook takes no fragment argument.
 */
public interface FragmentInjector {

    public void injectFragment();
}
