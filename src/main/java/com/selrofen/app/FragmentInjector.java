package com.selrofen.app;

/**
 * Implemented by ActivityComponent and FragmentComponent; the hooks take no fragment argument.
 * HiltFragmentBase calls inject() only once, on first attach.
 */
public interface FragmentInjector {

    public void injectFragment();

    void inject();
}
