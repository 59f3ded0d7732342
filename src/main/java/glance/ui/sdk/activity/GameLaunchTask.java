package glance.ui.sdk.activity;

import glance.sdk.GameRepositoryImpl;
import glance.ui.sdk.utils.VoidTask;

/** A game launched from the game centre: it goes to the top of the recently played games. */
public final class GameLaunchTask implements VoidTask {
    public final String gameId;
    /** Where it was launched from (1: the offline game centre). */
    public final int launchSource;

    public GameLaunchTask(String gameId, int launchSource) {
        this.gameId = gameId;
        this.launchSource = launchSource;
    }

    @Override
    public void run() {
        new GameRepositoryImpl().updateRecentlyPlayedGame(gameId);
    }
}
