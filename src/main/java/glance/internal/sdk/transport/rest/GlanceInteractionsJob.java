/*
 * Fetches like, share, view and live-view counts for the glance ids that idStore reports as
 * pending, and hands them to listener. execute() first checks that EULA is accepted and canRun()
 * passes. It then sends the ids as one comma-separated query in a blocking request and maps the
 * response into the SDK's GlanceInteraction and LiveInteractionMeta types. configApi, idStore,
 * regionProvider and listener must all be assigned before execute runs. A completed run clears
 * idStore and listener, so each run needs them assigned again.
 */
package glance.internal.sdk.transport.rest;

import glance.internal.content.sdk.transport.ContentTransport.IdsProvider;
import glance.internal.content.sdk.transport.ContentTransport.InteractionListener;
import glance.internal.sdk.commons.ExtraComponent;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.Preconditions;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.TaskParams;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.transport.rest.model.response.GlanceInteractionsResponse;
import glance.internal.sdk.transport.rest.model.response.InteractionResponse;
import glance.internal.sdk.transport.rest.model.response.LiveInteractionMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class GlanceInteractionsJob extends ConfigGatedJob implements ExtraComponent {
	/**
	 * Two minutes, or 120000 ms.
	 */
	public static final long TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2);
	public final TaskParams taskParams;
	public final GlanceApi api;
	public final String apiKey;
	public IdsProvider idStore;
	public InteractionListener listener;
	public final UserManager identity;
	public RegionProvider regionProvider;

	public GlanceInteractionsJob(GlanceApi api, String apiKey, UserIdStore identity) {
		this.api = api;
		this.apiKey = apiKey;
		this.identity = identity;
		// A network-bound, retryable task with up to 10 retries. The first retry waits TIMEOUT_MS.
		TaskParams params = new TaskParams(0);
		params.id = 517810560;
		params.requiresNetwork = true;
		params.networkType = -1;
		params.retryable = true;
		params.initialDelayForRetryable = TIMEOUT_MS;
		params.numRetries = 10;
		params.backOffPolicy = 1;
		taskParams = params;
	}

	@Override
	public TaskParams getTaskParams() {
		return taskParams;
	}

	@Override
	public void initialize() {
		Logger.debug("initialise()");
	}

	@Override
	public void start() {
		Logger.debug("start()");
	}

	@Override
	public void stop() {
		Logger.debug("stop()");
	}

	@Override
	public final void execute() throws Exception {
		// Throws at once if configApi was never set, before any network work.
		Preconditions.checkNotNull(configApi, "ConfigApi should not be null");
		// This early return and the canRun() one below leave listener and idStore set.
		if (!configApi.isEulaAccepted()) {
			return;
		}
		if (!canRun()) {
			return;
		}
		List<String> ids = idStore.getPendingIds();
		String userId = identity.getUserId();
		// Comma-separated list of the requested glance ids
		StringBuilder joinedIds = new StringBuilder();
		// The separator is empty before the first id and a comma after that, so ["a","b","c"]
		// becomes "a,b,c" and an empty list sends "".
		String separator = "";
		for (String id : ids) {
			joinedIds.append(separator);
			joinedIds.append(id);
			separator = ",";
		}
		// execute() blocks the job thread. A network failure throws out of this method, so the
		// scheduler can retry it. body() is null for a non-2xx reply.
		GlanceInteractionsResponse response = api.getInteractionDetails(
				userId,
				joinedIds.toString(),
				TimeZone.getDefault() != null ? TimeZone.getDefault().getID() : null,
				regionProvider.getRegion(),
				System.currentTimeMillis(),
				90807,
				configApi.getGpid(),
				DeviceUtil.getLocale(),
				apiKey).execute().body();

		if (response != null) {
			List<glance.content.sdk.model.GlanceInteraction> sdkInteractions = null;
			List<InteractionResponse> interactions = response.getGlanceInteractionMeta();
			// A missing list becomes an empty list, so the listener never receives a null list. A
			// null liveInteractionMeta does reach the listener as null.
			if (interactions != null) {
				sdkInteractions = new ArrayList<glance.content.sdk.model.GlanceInteraction>();
				for (InteractionResponse interaction : interactions) {
					glance.content.sdk.model.GlanceInteraction sdkInteraction = new
							glance.content.sdk.model.GlanceInteraction();
					sdkInteraction.setGlanceId(interaction.getGlanceId());
					sdkInteraction.setLikeCount(interaction.getLikeCount());
					sdkInteraction.setShareCount(interaction.getShareCount());
					sdkInteraction.setLiveViewCount(interaction.getLiveViewCount());
					sdkInteraction.setViewCount(interaction.getViewCount());
					sdkInteractions.add(sdkInteraction);
				}
			} else {
				sdkInteractions = Collections.emptyList();
			}
			LiveInteractionMeta liveInteractionMeta1 = response.getLiveInteractionMeta();
			glance.content.sdk.model.LiveInteractionMeta liveInteractionMeta = null;
			if (liveInteractionMeta1 != null) {
				liveInteractionMeta = new glance.content.sdk.model.LiveInteractionMeta(
						liveInteractionMeta1.getActiveStreamCount(),
						liveInteractionMeta1.getUpcomingStreamCount()

				);
			}
			// The field is read once into a local, so the null check and the call see the same
			// object.
			InteractionListener listener = this.listener;
			if (listener != null) {
				listener.onInteractionsLoaded(sdkInteractions, liveInteractionMeta);
			}
		}
		// This is reached even when the body was null, but not when the request threw.
		this.listener = null;
		idStore = null;
	}
}
