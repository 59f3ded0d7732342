/*
 * Contract for logging named events with data and checking whether logging is enabled.
 */
package glance.internal.sdk.commons.media;

public interface MediaLogger {

  void logEvent(String event, String data);
  boolean isEnabled();
}
