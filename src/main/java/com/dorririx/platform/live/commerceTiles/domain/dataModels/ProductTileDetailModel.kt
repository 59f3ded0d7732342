package com.dorririx.platform.live.commerceTiles.domain.dataModels

/** Who and where a product-tile event is about: the stream, its creator and channel, the session and the source. */
class ProductTileDetailModel(
    private var streamId: String?,
    private var creatorId: String?,
    private var channelId: String?,
    private var sessionId: String?,
    private var eventSource: String?,
    private var productId: String?,
    private var productName: String?,
) {
    fun getStreamId() = streamId
    fun getCreatorId() = creatorId
    fun getChannelId() = channelId
    fun getSessionId() = sessionId
    fun getEventSource() = eventSource
    fun getProductId() = productId
    fun getProductName() = productName

    fun setProductId(productId: String?) {
        this.productId = productId
    }

    fun setProductName(productName: String?) {
        this.productName = productName
    }
}
