package glance.internal.content.sdk.transport;

/**
 * Source of the language list the content manager downloads (DownloadSettings.restTransport).
 * It declares no member yet: its only callers so far store and hand it on.
 */
public interface RestTransport {
}
