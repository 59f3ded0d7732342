package glance.content.sdk

/** The content SDK's API as the highlights container is handed it (it calls none of it yet). */
interface ContentApi
