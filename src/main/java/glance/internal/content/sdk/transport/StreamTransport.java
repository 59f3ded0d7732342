package glance.internal.content.sdk.transport;

/**
 * Source of the category list the content manager downloads (DownloadSettings.streamTransport).
 * It declares no member yet: its only callers so far store and hand it on.
 */
public interface StreamTransport {
}
