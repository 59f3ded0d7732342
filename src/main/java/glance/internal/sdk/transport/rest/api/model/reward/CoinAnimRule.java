/*
 * Rules for a coin animation read from JSON: whether it is enabled, how often it may show per day
 * and per session, and its duration. Unknown JSON properties are ignored and null fields are left
 * out when writing. Boxed types let a missing field stay null instead of becoming 0 or false.
 */
package glance.internal.sdk.transport.rest.api.model.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CoinAnimRule {
    @JsonProperty("duration")
    private Integer duration;
    @JsonProperty("enabled")
    private Boolean enabled;
    @JsonProperty("freqPerDay")
    private Integer freqPerDay;
    @JsonProperty("freqPerSession")
    private Integer freqPerSession;

    public CoinAnimRule() {
    }

    public Integer getDuration() {
        return this.duration;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Integer getFreqPerDay() {
        return this.freqPerDay;
    }

    public Integer getFreqPerSession() {
        return this.freqPerSession;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFreqPerDay(Integer freqPerDay) {
        this.freqPerDay = freqPerDay;
    }

    public void setFreqPerSession(Integer freqPerSession) {
        this.freqPerSession = freqPerSession;
    }

    /**
     * Argument order is enabled, freqPerDay, freqPerSession, duration, which differs from the
     * field declaration order. Swapping the two Integer frequencies would still compile.
     */
    public CoinAnimRule(Boolean enabled, Integer freqPerDay, Integer freqPerSession, Integer duration) {
        this.enabled = enabled;
        this.freqPerDay = freqPerDay;
        this.freqPerSession = freqPerSession;
        this.duration = duration;
    }
}
