// Stand-in for the Google Places SDK: a place-details query.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {
    private final String placeId;

    private FetchPlaceRequest(String placeId) { this.placeId = placeId; }

    /**
     * The fields list is ignored here, while the real SDK returns only the listed fields.
     */
    public static Builder builder(String placeId, List<Place.Field> fields) { return new Builder(placeId); }

    public String getPlaceId() { return placeId; }

    public static final class Builder {
        private final String placeId;

        private Builder(String placeId) { this.placeId = placeId; }

        public FetchPlaceRequest build() { return new FetchPlaceRequest(placeId); }
    }
}
