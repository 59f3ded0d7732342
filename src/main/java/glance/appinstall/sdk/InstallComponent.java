/*
 * Marker interface with no methods; InstallComponentImpl implements it.
 */
package glance.appinstall.sdk;

public interface InstallComponent {
}
