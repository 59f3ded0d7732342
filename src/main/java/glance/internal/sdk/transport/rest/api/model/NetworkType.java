package glance.internal.sdk.transport.rest.api.model;

/**
 * Network kind sent to the backend in the prefNet/devNet query parameters (by name).
 */
public enum NetworkType {
  ANY,
  WIFI,
  MOBILE,
  OFFLINE
}
