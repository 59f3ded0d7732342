package com.selrofen.app;

/**
 * Implemented by FragmentComponent. HiltFragmentBase calls inject() only once, on first attach.
 */
public interface FragmentInjector {

  void inject();
}
