/*
 * An empty final class that declares no fields, methods or state.
 */
package glance.ui.sdk.bubbles.playstorerating.view;

public final class PlayStoreRatingHolder {
}
