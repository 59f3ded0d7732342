/*
 * Declares an empty final class with no members or behavior.
 */
package glance.internal.appinstall.sdk;

public final class AppInstallStub {
}
