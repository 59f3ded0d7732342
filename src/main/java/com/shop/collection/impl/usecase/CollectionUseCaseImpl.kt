/*
 * Forwards the collection id and pagination key to the repository and returns its flow of results
 * unchanged.
 */
package com.shop.collection.impl.usecase

import com.shop.collection.api.abstraction.CollectionRepository
import com.shop.collection.api.abstraction.CollectionUseCase

class CollectionUseCaseImpl(private val collectionRepository: CollectionRepository) : CollectionUseCase {
    override fun getCollections(collectionId: String, paginationKey: Int?) =
        collectionRepository.getCollections(collectionId, paginationKey)
}
