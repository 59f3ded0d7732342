/*
 * Request settings for fetching a live widget: an optional "indiaOnlyMatches" flag and an optional
 * location. The fields are marked @JsonIgnore, so JSON reads and writes go through the annotated
 * getters and setters.
 */
package glance.internal.sdk.transport.rest.api.model.livewidget;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import glance.internal.sdk.transport.rest.api.model.Location;

public class WidgetFetchConfig {
    @JsonIgnore
    public Boolean indiaOnlyMatches;
    @JsonIgnore
    public Location location;

    @JsonProperty(required = false, value = "indiaOnlyMatches")
    public Boolean getIndiaOnlyMatches() {
        return this.indiaOnlyMatches;
    }

    /**
     * A null location is left out of the output. indiaOnlyMatches carries no such annotation, so
     * its null is handled by the mapper's default.
     */
    @JsonProperty(required = false, value = "location")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Location getLocation() {
        return this.location;
    }

    @JsonProperty(required = false, value = "indiaOnlyMatches")
    public void setIndiaOnlyMatches(Boolean isIndiaOnly) {
        this.indiaOnlyMatches = isIndiaOnly;
    }

    @JsonProperty(required = false, value = "location")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public void setLocation(Location location) {
        this.location = location;
    }
}
