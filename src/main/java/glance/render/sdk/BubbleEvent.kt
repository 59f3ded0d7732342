package glance.render.sdk

/** What a web page's client reports to its screen: a main-frame load error (url, error code). */
data class BubbleEvent(val url: String?, val errorCode: Int, val description: String?)
