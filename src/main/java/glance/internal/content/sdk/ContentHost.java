package glance.internal.content.sdk;

/**
 * The game centre's host (GameCenterSdk.getInstance(), GlanceSdkRegistry.getConfigStore()).
 */
public class ContentHost implements SdkComponent {
}
