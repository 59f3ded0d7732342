/*
 * Retrofit description of four GET endpoints on the content server: games, glance batches,
 * interaction counts and app campaign metadata. Each one puts the user id in the path and sends
 * the API key as the X-Api-Key header. Calls are built by a Retrofit instance, and the caller runs
 * them with execute() or enqueue(). Retrofit leaves out a query parameter whose boxed value is
 * null, so the Long, Boolean and String arguments are optional on the wire.
 */
package glance.internal.sdk.transport.rest;

import glance.internal.sdk.transport.rest.api.model.GlanceBatchResponse;
import glance.internal.sdk.transport.rest.api.model.NetworkType;
import glance.internal.sdk.transport.rest.api.model.OciAppInfo;
import glance.internal.sdk.transport.rest.model.response.GameContentResponseJson;
import glance.internal.sdk.transport.rest.model.response.GlanceInteractionsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GlanceApi {

	/**
	 * sdkV is a primitive int, so it is always sent, unlike the nullable parameters around it.
	 */
	@GET("api/v0/glance/games/{userId}")
	Call<GameContentResponseJson> getGames(
			@Path("userId") String userId,
			@Query("lastUpdatedAt") Long ts,
			@Query("region") String region,
			@Query("tz") String timezone,
			@Query("prefNet") NetworkType nwType,
			@Query("devNet") NetworkType devNet,
			@Query("sdkV") int sdkVersion,
			@Query("clientV") String appVersions,
			@Query("gpid") String gpid,
			@Query("locale") String locale,
			@Header("X-Api-Key") String apiKey);

	/**
	 * forced and demandFetch are boxed Booleans, so passing null drops them from the URL instead
	 * of sending false.
	 */
	@GET("api/v1/glance/data/{userId}")
	Call<GlanceBatchResponse> getGlances(
			@Path("userId") String userId,
			@Query("lastUpdatedAt") Long ts,
			@Query("region") String region,
			@Query("tz") String timezone,
			@Query("forced") Boolean shouldForce,
			@Query("prefNet") NetworkType nwType,
			@Query("devNet") NetworkType devNet,
			@Query("cliTimeMs") Long cliTime,
			@Query("sdkV") int sdkVersion,
			@Query("clientV") String appVersions,
			@Query("gpid") String gpid,
			@Query("screenInfo") String screenInfo,
			@Query("locale") String locale,
			@Query("demandFetch") Boolean demandFetch,
			@Query("lastServedAt") String lastServedAt,
			@Header("X-Api-Key") String apiKey);

	/**
	 * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
	 * segment in the base URL, unlike the other three endpoints.
	 */
	@GET("/api/v0/glance/interactions/{userId}")
	Call<GlanceInteractionsResponse> getInteractionDetails(
			@Path("userId") String userId,
			@Query("ids") String glanceIds,
			@Query("tz") String timezone,
			@Query("region") String region,
			@Query("cliTimeMs") Long cliTime,
			@Query("sdkV") int sdkVersion,
			@Query("gpid") String gpid,
			@Query("locale") String locale,
			@Header("X-Api-Key") String apiKey);

	/**
	 * The entries of queryParams are added to the URL alongside the named query parameters.
	 */
	@GET("api/v0/oci/campaign/{userId}")
	Call<OciAppInfo> getAppMeta(
			@Path("userId") String userId, @Query("campaignId") String campaignId, @Query("region") String region,
			@QueryMap Map<String, String> queryParams,
			@Query("cliTimeMs") Long cliTime,
			@Query("sdkV") int sdkVersion,
			@Query("clientV") String appVersions,
			@Query("gpid") String gpid,
			@Header("X-Api-Key") String apiKey);
}
