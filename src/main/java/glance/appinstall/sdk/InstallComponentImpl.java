/*
 * Empty final implementation of the InstallComponent marker interface.
 */
package glance.appinstall.sdk;

public final class InstallComponentImpl implements InstallComponent {}
