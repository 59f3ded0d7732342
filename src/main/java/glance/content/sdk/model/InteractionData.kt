package glance.content.sdk.model

/** One glance's interaction entry of a live-interactions update (InteractionTransport.Callback); the bubble view model keeps the list as a whole. */
open class InteractionData
