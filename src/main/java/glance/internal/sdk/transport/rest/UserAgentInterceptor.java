/*
 * OkHttp interceptor that adds a User-Agent header to each request. The value is either read from
 * SharedPreferences under "glance.user.agent" or built live by DeviceUtil, depending on the config
 * that configProvider returns. Every live value is stored back for later reuse. context and
 * preferences must be set before the first request. Any failure while building the header sends
 * the original request unchanged.
 */
package glance.internal.sdk.transport.rest;

import android.content.Context;
import android.content.SharedPreferences;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.config.UserAgentCfg;
import glance.sdk.UserAgentConfigProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public Context context;
    public UserAgentConfigProvider configProvider;
    public SharedPreferences preferences;

    /**
     * A config with a null atRequestTime fails the check, so it also takes the live path.
     */
    public String getUserAgent(Context context) {
        if (this.configProvider != null) {
            UserAgentCfg config = configProvider.getUserAgentConfig();
            // A stored user agent is reused only when the config does not ask for one at request time
            if (config != null && Boolean.FALSE.equals(config.getAtRequestTime())) {
                String userAgent = this.getUserAgentInPreference();
                if (userAgent != null) {
                    Logger.info("UserAgentInterceptor : getUserAgentBasedOnConfig from Preferences ->" + userAgent);
                    return userAgent;
                }
            }
        }
        Logger.info("UserAgentInterceptor : getUserAgent Realtime");
        // The web user agent is asked for only when useWebUA is exactly TRUE. A null config or
        // null flag both pass false.
        String userAgent = DeviceUtil.getUserAgentString(context, this.configProvider != null && configProvider.getUserAgentConfig() != null && Boolean.TRUE.equals(this.configProvider.getUserAgentConfig().getUseWebUA()));
        if (userAgent != null) {
            // Storing every live value means a later switch to stored mode reuses the most recent
            // one.
            this.updateValueInPreferences(userAgent);
        }
        return userAgent;
    }

    private String getUserAgentInPreference() {
        String ua = null;
        try {
            // Any failure here, including unset preferences, yields null, and the caller then
            // falls back to the live lookup.
            ua = this.preferences.getString("glance.user.agent", null);
        } catch (Exception e) {
            Logger.warn("Got exception in getUserAgentInPreference method");
        }
        return ua;
    }


    private void updateValueInPreferences(String userAgent) {
        try {
            // apply() writes to disk in the background, so a read soon after may still see the old
            // value only in another process.
            this.preferences.edit()
                    .putString("glance.user.agent", userAgent)
                    .apply();
        } catch (Exception e) {
            Logger.warn("Got Exception while updating value user agent in preferences");
        }
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        final String userAgent;
        Request request;
        try {
            final Request originalRequest = chain.request();
            userAgent = this.getUserAgent(this.context);
            // addHeader keeps any User-Agent already on the request and adds a second one. A null
            // userAgent makes OkHttp throw, which the catch below absorbs.
            final Request requestWithUserAgent = originalRequest.newBuilder()
                    .addHeader("User-Agent", userAgent)
                    .build();
            request = requestWithUserAgent;
        } catch (Exception e) {
            Logger.warn("Unable to add user-agent header.", e);
            request = chain.request();
        }
        // proceed is outside the try, so network IOExceptions still reach the caller.
        return chain.proceed(request);
    }
}
