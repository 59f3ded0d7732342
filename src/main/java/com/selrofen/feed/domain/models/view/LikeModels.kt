package com.selrofen.feed.domain.models.view

/** A glance's like as its like view shows it: liked or not, the likes counted (null: none known), whether the view
 * shows the count and whether it takes likes at all. The feed's interaction handler keeps it in step with the taps. */
class LikeViewData(var isLiked: Boolean, var likeCount: Long? = null, val hasCount: Boolean = false, val likeEnabled: Boolean = true)

/** A widget's interaction state: liked, and whether that like is still waiting to be sent. */
class InteractionState(var isLiked: Boolean = false, var isPending: Boolean = false)

/** A widget's counted like state: its count (null: none known) and whether it is liked. */
class CountedState(var count: Long? = null, var isLiked: Boolean = false)
