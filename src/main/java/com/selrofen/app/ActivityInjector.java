/*
 * Injection hook with no argument for an activity; ActivityComponent implements it.
 */
package com.selrofen.app;

public interface ActivityInjector {

    public void injectActivity();
}
