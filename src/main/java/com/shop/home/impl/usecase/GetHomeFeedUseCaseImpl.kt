/*
 * Forwards the paging key and gender to the repository's home data flow; a null in either is
 * passed on as null.
 */
package com.shop.home.impl.usecase

import com.shop.home.api.abstraction.GetHomeFeedUseCase
import com.shop.home.api.abstraction.HomeRepository

class GetHomeFeedUseCaseImpl(private val homeRepository: HomeRepository) : GetHomeFeedUseCase {
    override fun invoke(pagingKey: Int?, gender: String?) = homeRepository.getHomeData(pagingKey, gender)
}
