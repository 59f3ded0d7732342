/*
 * Names the four install states tracked for an app package.
 */
package glance.appinstall.feed.model

enum class AppPackageInstallState {
    NOT_INSTALLED,
    PENDING,
    INSTALLING,
    INSTALLED
}
