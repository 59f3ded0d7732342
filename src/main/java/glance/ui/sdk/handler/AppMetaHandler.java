package glance.ui.sdk.handler;

/** Handles app meta a content transport loads for a campaign (ContentTransport.loadContent). */
public interface AppMetaHandler {

  /** Receives the loaded app meta; the transports hold it for the load they run. */
  interface AppMetaCallback {
  }
}
