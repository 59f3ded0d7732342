package glance.ui.sdk.activity.home;

/**
 * The screen a web page's bridge callback serves (EmptyBridgeCallback's host).
 */
public interface WebBridgeHost {
}
