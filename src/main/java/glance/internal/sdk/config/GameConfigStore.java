package glance.internal.sdk.config;

/** Config of the game centre (ContentHost.config). */
public interface GameConfigStore {
  /** Whether game pages get the Google Mobile Ads WebView API registered. */
  boolean isGmaWebViewApiEnabled();
}
