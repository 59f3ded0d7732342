package glance.internal.content.sdk.analytics;

/**
 * Where a glance impression came from, as a session reports it.
 */
public enum SourceTypes {
    DEFAULT
}
