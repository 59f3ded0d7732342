package glance.appinstall.sdk;

/**
 * The app install helper the UI SDK gets at start (RealmeAppInstallUtils is the vendor one).
 */
public abstract class AppInstallAnalytics {
}
