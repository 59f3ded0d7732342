package glance.ui.sdk.bubbles.models

/** How the game tab shows its games (GamesViewModel.getGameCenterMode; GameModeObserver picks the fragment). */
enum class GameCenterMode { PWA, ONLINE, OFFLINE, NONE }
