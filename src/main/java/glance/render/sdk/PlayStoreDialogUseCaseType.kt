package glance.render.sdk

/** Why a Play Store rating dialog was asked for. */
enum class PlayStoreDialogUseCaseType { WEB_TRIGGER }
