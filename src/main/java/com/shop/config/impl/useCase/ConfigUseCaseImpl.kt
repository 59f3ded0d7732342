/*
 * Forwards fetch, save and reads to the repository. Each field getter calls getConfig afresh, so
 * nothing is cached here and a newer save shows up on the next call.
 */
package com.shop.config.impl.useCase

import com.shop.config.api.data.ConfigResponse
import com.shop.config.api.repository.ConfigRepository
import com.shop.config.api.useCase.ConfigUseCase

class ConfigUseCaseImpl(private val configRepository: ConfigRepository) : ConfigUseCase {
    override fun getConfigFlow() = configRepository.fetchConfig()
    override fun saveConfig(config: ConfigResponse) = configRepository.saveConfig(config)
    override fun getConfig() = configRepository.getConfig()
    override fun getDeeplinks() = configRepository.getDeeplinks()
    /**
     * False when no config is saved, because that is ConfigData's default.
     */
    override fun isGenderSelected() = getConfig().isGenderSelected
    override fun getGender() = configRepository.getGender()
    override fun getDeeplink() = getConfig().cartDeeplink
    override fun getCartLabel() = getConfig().cartLabel
}
