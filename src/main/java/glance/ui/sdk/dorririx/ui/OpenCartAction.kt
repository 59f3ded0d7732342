/*
 * Each call asks the fragment to open one fixed cart link.
 */
package glance.ui.sdk.dorririx.ui

class OpenCartAction(private val fragment: DorririxLiveTabFragment) : () -> Unit {
    companion object {
        private const val URL_OPEN_CART = "glance://shop?url=https://store.example/cart"
    }

    override fun invoke() {
        fragment.openUrl(URL_OPEN_CART)
    }
}
