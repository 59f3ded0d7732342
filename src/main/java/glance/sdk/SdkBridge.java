package glance.sdk;

/**
 * What the host app hands the UI SDK at start (SdkInjector.initialize); the UI graph exposes it as
 * its render config.
 */
public interface SdkBridge {
}
