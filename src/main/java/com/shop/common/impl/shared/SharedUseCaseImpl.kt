/*
 * Keeps four attribution values (UTM source, medium, campaign, and a source) in memory and
 * forwards cart, token, device and user lookups to the repository. The four values live only as
 * long as this instance and stay until set again or cleared together by reset. The cart id is the
 * user id, so the cart request sends the user's id to the repository.
 */
package com.shop.common.impl.shared

import com.shop.common.api.shared.SharedRepository
import com.shop.common.api.shared.SharedUseCase

class SharedUseCaseImpl(private val repository: SharedRepository) : SharedUseCase {
    /**
     * All four start null in a new instance and are never written to storage.
     */
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var source: String? = null

    override fun setUtmSource(utmSource: String?) { this.utmSource = utmSource }
    override fun setUtmMedium(utmMedium: String?) { this.utmMedium = utmMedium }
    override fun setUtmCampaign(utmCampaign: String?) { this.utmCampaign = utmCampaign }
    override fun setSource(source: String?) { this.source = source }
    override fun getUtmSource() = utmSource
    override fun getUtmMedium() = utmMedium
    override fun getUtmCampaign() = utmCampaign
    override fun getSource() = source

    /**
     * Clears all four together, so each getter returns null afterwards.
     */
    override fun reset() {
        utmSource = null
        utmMedium = null
        utmCampaign = null
        source = null
    }

    /**
     * The cart id is passed on as the repository's userId argument; getCartId supplies the user id
     * for it.
     */
    override fun getCartData(cartId: String) = repository.getCartData(cartId)
    /**
     * A missing token, email or phone becomes an empty string, while getDeviceId keeps null.
     */
    override fun getAuthToken() = repository.getString("auth_token").orEmpty()
    override fun getDeviceId() = repository.getString("device_id")
    override fun getUserEmail() = repository.getString("user_email").orEmpty()
    override fun getUserPhone() = repository.getString("user_phone").orEmpty()
    override fun getUserId() = repository.getUserId()

    /** The guest's cart is kept under the user's id. */
    override fun getCartId() = getUserId().orEmpty()
}
