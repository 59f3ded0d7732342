package glance.internal.sdk.commons.media.di;

import com.melravo.playercore.api.PlayerEventSource;
import com.melravo.playercore.api.adaptive.AdaptiveController;
import com.melravo.playercore.api.adaptive.AdaptivePlayer;
import com.melravo.playercore.api.caching.CacheRepository;
import com.melravo.playercore.api.util.PlayerState;
import com.melravo.playercore.logging.LogLevel;

/**
 * The media player graph that the screens with video take their player and cache from.
 */
public interface MediaComponent {
  AdaptivePlayer getAdaptiveManager();

  PlayerEventSource getPlayerCore();

  LogLevel getLogger();

  CacheRepository getCachingManager();

  AdaptiveController getAdaptiveController();

  PlayerState getUtils();
}
