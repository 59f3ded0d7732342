/*
 * Collects device, account and SDK state into one object meant for JSON output. Each field is
 * written under its SerializedName key rather than its Java name, so contentDebugInfo appears as
 * "contentInfo" and internalFreeMemory as "intFreeMem". The constructor is private, so callers go
 * through the nested Builder, and toString returns the JsonSerializer form of the whole object.
 */
package glance.sdk.model;

import com.google.gson.annotations.SerializedName;

import glance.content.sdk.model.ContentDebugInfo;
import glance.content.sdk.model.JobDebugInfo;
import glance.internal.sdk.commons.util.JsonSerializer;

public final class DebugInfo {
    @SerializedName("jobDebugInfo")
    JobDebugInfo jobDebugInfo;
    @SerializedName("contentInfo")
    ContentDebugInfo contentDebugInfo;
    @SerializedName("sdkVersion")
    int sdkVersion;
    @SerializedName("clientVersion")
    String clientVersion;
    @SerializedName("deviceId")
    String deviceId;
    /**
     * Boxed fields such as these memory figures and eulaAccepted stay null until set, while the
     * int fields default to zero.
     */
    @SerializedName("intFreeMem")
    Long internalFreeMemory;
    @SerializedName("extFreeMem")
    Long externalFreeMemory;
    @SerializedName("apiKey")
    String apiKey;
    @SerializedName("token")
    String token;
    @SerializedName("userId")
    String userId;
    @SerializedName("apkVersionName")
    String apkVersionName;
    @SerializedName("gpid")
    String gpid;
    @SerializedName("region")
    String region;
    @SerializedName("storyDownloadCount")
    int storyDownloadCount;

    @SerializedName("eulaAccepted")
    Boolean eulaAccepted;

    private DebugInfo() {}

    /**
     * Every setter writes into the single instance made in the constructor and returns the builder
     * for chaining; build hands back that same instance without copying, so setters called after
     * build still change the returned object.
     */
    public static class Builder {
        private DebugInfo debugInfo;

        public Builder(String userId){
            debugInfo = new DebugInfo();
            debugInfo.userId = userId;
            // There is no setter for sdkVersion, so this constant is the value every built object
            // carries.
            debugInfo.sdkVersion = 90807;
        }

        public Builder jobDebugInfo(JobDebugInfo jobDebugInfo) {
            debugInfo.jobDebugInfo = jobDebugInfo;
            return this;
        }

        public Builder contentDebugInfo(ContentDebugInfo contentDebugInfo) {
            debugInfo.contentDebugInfo = contentDebugInfo;
            return this;
        }
        public Builder clientVersion(String clientVersion) {
            debugInfo.clientVersion = clientVersion;
            return this;
        }
        public Builder deviceId(String deviceId) {
            debugInfo.deviceId = deviceId;
            return this;
        }
        public Builder internalFreeMemory(Long internalFreeMemory) {
            debugInfo.internalFreeMemory = internalFreeMemory;
            return this;
        }
        public Builder externalFreeMemory(Long externalFreeMemory) {
            debugInfo.externalFreeMemory = externalFreeMemory;
            return this;
        }
        // Masks all but the last five characters of the key.
        public Builder apiKey(String apiKey) {
            // The key must not be null, since its length is read at once. Stars replace each index
            // below length minus five, so "abcdefgh" becomes "***defgh", while a key of five or
            // fewer characters, empty included, is kept whole.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < apiKey.length(); i++) {
                if (i < apiKey.length() - 5) {
                    sb.append("*");
                }
                else {
                    sb.append(apiKey.charAt(i));
                }
            }
            debugInfo.apiKey = sb.toString();
            return this;
        }
        public Builder setToken(String token) {
            debugInfo.token = token;
            return this;
        }

        public Builder applicationVersionName(String apkVersionName) {
            debugInfo.apkVersionName = apkVersionName;
            return this;
        }

        public Builder gpid(String gpid) {
                debugInfo.gpid = gpid;
                return this;
        }

        public Builder region(String region) {
            debugInfo.region = region;
            return this;
        }

        public Builder setDownloadStoryCount(int newStoryDownloadCount){
            debugInfo.storyDownloadCount = newStoryDownloadCount;
            return this;
        }

        public DebugInfo build() {
            return debugInfo;
        }

        public Builder setEulaAccepted(Boolean accepted) {
            debugInfo.eulaAccepted = accepted;
            return this;
        }
    }

    @Override
    public String toString() {
        return JsonSerializer.toJson(this, true);
    }
}
