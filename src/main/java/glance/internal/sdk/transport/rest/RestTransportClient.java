/*
 * Builds the REST transport. create() makes an OkHttp client from the given builder and a Retrofit
 * GlanceApi with Jackson conversion. It wraps that API in a RestContentListener and registers the
 * listener with the scheduler through prepare(). The lifecycle hooks then drive that same
 * listener: initialize() forwards to it, start() schedules it and stop() cancels it. create() must
 * therefore run before any hook, since the hooks use the listener and scheduler fields it fills
 * in.
 */
package glance.internal.sdk.transport.rest;

import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.transport.TransportHooks;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.JobSchedulerRouter;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.GameConfigStore;

import java.util.Random;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class RestTransportClient implements TransportHooks {
	public RestConfig cache;
	public GlanceApi api;
	public TaskScheduler jobManager;
	public RestContentListener listener;
	public Random random;
	public UserManager appInfo;
	public ConfigApi configApi;
	public AnalyticsEventSink analytics;
	public GameConfigStore gameConfigStore;

	public static RestTransportClient create(String serverUrl, String apiKey, OkHttpClient.Builder httpClientBuilder,
											 JobSchedulerRouter jobScheduler, AnalyticsEventSink analyticsLogger,
											 RestConfig cache,
											 UserIdStore userIdStore) {
		OkHttpClient httpClient = httpClientBuilder.build();
		// Retrofit rejects a base URL whose path does not end in "/", so serverUrl must end with
		// one.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(serverUrl)
				.addConverterFactory(JacksonConverterFactory.create())
				.client(httpClient)
				.build();
		GlanceApi api = retrofit.create(GlanceApi.class);
		RestTransportClient restTransportClient = new RestTransportClient();
		restTransportClient.random = new Random();
		restTransportClient.api = api;
		restTransportClient.jobManager = jobScheduler;
		restTransportClient.cache = cache;
		RestContentListener listener = new RestContentListener(api, apiKey, analyticsLogger, userIdStore);
		restTransportClient.listener = listener;
		// The listener is prepared here, but nothing runs until start() passes the same instance
		// to schedule().
		jobScheduler.prepare(listener);
		return restTransportClient;
	}

	@Override
	public void initialize() {
		Logger.debug("initialize()");
		// Forwards initialization to the content listener. start() schedules its fetch job.
		listener.initialize();
	}

	@Override
	public void start() {
		Logger.debug("start()");
		// The job scheduler runs the listener as its task from here on.
		jobManager.schedule(listener);
	}

	@Override
	public void stop() {
		// Cancelling uses the same listener object that start() scheduled.
		Logger.debug("stop()");
		//stop schedule for jobs
		jobManager.cancel(listener);
	}

}
