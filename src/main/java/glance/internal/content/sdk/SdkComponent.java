package glance.internal.content.sdk;

/**
 * A part of the content SDK that GlanceSdkRegistry hands out as its config store.
 */
public interface SdkComponent {
}
