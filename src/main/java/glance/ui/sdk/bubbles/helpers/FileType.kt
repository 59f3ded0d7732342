package glance.ui.sdk.bubbles.helpers

/** What a shared glance asset is (UserActionHelperImpl.performShare): a video, an image, else the glance's own image. */
enum class FileType { DEFAULT, IMAGE, VIDEO }
