package com.dorririx.core.live.data.creatorcontrol

/** An action of the creator's controls that a linked-action message ("create:" link) names, with its [params]. */
abstract class LiveAction(val params: Map<String, String>?)

/** "create:/av#delete": the creator's audio-video piece is taken off. */
class DeleteLiveAction : LiveAction(null)

/** "create:/fx#create": the creator starts an effect. */
class CreateFxAction : LiveAction(null)
