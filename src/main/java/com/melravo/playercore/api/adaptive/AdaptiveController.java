package com.melravo.playercore.api.adaptive;

import com.melravo.playercore.adaptive.PlayerControllerImpl$controllerListener$2$a;
import com.melravo.playercore.model.VideoSpec;

import kotlinx.coroutines.flow.k1;

/**
 * Controller for adaptive streaming.
 */
public interface AdaptiveController {
    /**
     * The arguments are a VideoSpec and AdaptiveSettings, despite the parameter names.
     */
    int selectTrack(
            VideoSpec anchorTime,
            AdaptiveSettings availability
    );

    void addListener(
            PlayerControllerImpl$controllerListener$2$a vListener
    );

    void destroy();

    k1 observeTracks();

    /**
     * Toggles adaptive mode without destroying the controller.
     */
    void setAdaptiveEnabled(boolean enabled);
}
