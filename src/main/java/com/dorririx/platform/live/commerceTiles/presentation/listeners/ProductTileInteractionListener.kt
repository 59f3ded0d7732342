package com.dorririx.platform.live.commerceTiles.presentation.listeners

/**
 * What the stream's content view does when the product tiles change size: [onExpand] with the width in px the
 * tiles take, [onCollapse] with the width to give back, the animation time and delay (ms), [onSingleProduct]
 * when the stream has one product.
 */
class ProductTileInteractionListener(
    var onExpand: ((Int) -> Unit)? = null,
    var onCollapse: ((Int, Int, Int) -> Unit)? = null,
    var onSingleProduct: (() -> Unit)? = null,
)
