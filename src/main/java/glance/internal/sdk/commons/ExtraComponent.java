package glance.internal.sdk.commons;

/** Life-cycle shared by the SDK's pluggable parts (transports, wake-up, jobs). */
public interface ExtraComponent {
  void initialize();

  void start();

  void stop();
}
