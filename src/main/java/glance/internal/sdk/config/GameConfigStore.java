package glance.internal.sdk.config;

/** Config of the game centre; its users (ContentHost) read no member of it yet. */
public interface GameConfigStore {
}
