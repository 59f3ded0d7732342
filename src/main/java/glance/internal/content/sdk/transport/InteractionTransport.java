package glance.internal.content.sdk.transport;

import glance.content.sdk.model.GlanceInteraction;
import glance.content.sdk.model.LiveInteractionMeta;

import java.util.List;

/** Delivers live interaction updates to a listener set through ContentRepository.setBubbleListener. */
public interface InteractionTransport {

  interface Callback {
    void onLiveInteractionsUpdated(List<GlanceInteraction> interactionData, LiveInteractionMeta liveMeta);
  }
}
