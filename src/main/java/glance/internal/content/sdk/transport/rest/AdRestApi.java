/*
 * Declares one Retrofit GET on gampad/adx, resolved against the configured base URL. Each argument
 * becomes the query parameter named in its annotation, and Retrofit leaves out null arguments.
 */
package glance.internal.content.sdk.transport.rest;

import glance.content.sdk.model.GamPgAdResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdRestApi {
  @GET("gampad/adx")
  Call<GamPgAdResponse> getAd(@Query("iu") String adUnitId, @Query("sz") String adSize, @Query("c") String customTargeting,
      @Query("m") String fetchMultiAd, @Query("url") String baseUrl, @Query("tile") String tile, @Query("d_imp") String d_imp, @Query("d_imp_hdr") String d_imp_hdr, @Query("ppid") String ppid);
}
