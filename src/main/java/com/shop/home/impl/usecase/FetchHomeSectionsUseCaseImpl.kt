/*
 * Exposes the repository's navigation drawer flow, unchanged, as a callable use case.
 */
package com.shop.home.impl.usecase

import com.shop.home.api.abstraction.FetchHomeSectionsUseCase
import com.shop.home.api.abstraction.HomeRepository

class FetchHomeSectionsUseCaseImpl(private val homeRepository: HomeRepository) : FetchHomeSectionsUseCase {
    override fun invoke() = homeRepository.getNavigationDrawerData()
}
