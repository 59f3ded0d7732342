package glance.internal.content.sdk.transport.rest;

import glance.content.sdk.model.GamPgAdResponse;

import retrofit2.b;
import retrofit2.http.f;
import retrofit2.http.t;

public interface AdRestApi {
  /**
   * Relative path gampad/adx. All nine values are Strings, so the caller formats any numeric or
   * flag values before the call.
   */
  @f("gampad/adx")
  b<GamPgAdResponse> getAd(@t("iu") String adUnitId, @t("sz") String adSize, @t("c") String customTargeting,
      @t("m") String fetchMultiAd, @t("url") String baseUrl, @t("tile") String tile, @t("d_imp") String d_imp, @t("d_imp_hdr") String d_imp_hdr, @t("ppid") String ppid);
}
