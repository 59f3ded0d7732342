/*
 * Passes the play-and-win page's cursor straight to the repository and returns the repository's
 * flow of results unchanged.
 */
package com.shop.cfts.useCase

import com.shop.cfts.abstraction.CftsRepository
import com.shop.cfts.abstraction.CftsUseCase

class CftsUseCaseImpl(private val repository: CftsRepository) : CftsUseCase {
    override fun invoke(cursor: String?) = repository.getCfts(cursor)
}
