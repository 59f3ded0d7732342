/*
 * Declares a component type that holds a memberless nested marker interface.
 */
package glance.internal.content.sdk.transport;

import glance.internal.sdk.commons.ExtraComponent;

public interface TransportHooks extends ExtraComponent {

  interface TransportHookMarker {
  }
}
