package glance.mobile.ads.core.models

/** Where an ad controller stands (no ad network is rebuilt: it stays idle). */
enum class AdControllerState { Idle, Loading, Loaded, Failed }
