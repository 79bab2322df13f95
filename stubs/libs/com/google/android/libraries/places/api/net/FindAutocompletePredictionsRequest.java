// Stand-in for the Google Places SDK: an autocomplete query.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationRestriction;

public final class FindAutocompletePredictionsRequest {
    private final String query, country;

    private FindAutocompletePredictionsRequest(String query, String country) {
        this.query = query;
        this.country = country;
    }

    public static Builder builder() { return new Builder(); }

    public String getQuery() { return query; }

    public String getCountry() { return country; }

    public static final class Builder {
        private String query, country;
        private LocationRestriction restriction;
        private AutocompleteSessionToken token;

        public Builder setQuery(String query) { this.query = query; return this; }
        public Builder setCountry(String country) { this.country = country; return this; }
        public Builder setLocationRestriction(LocationRestriction restriction) { this.restriction = restriction; return this; }
        public Builder setSessionToken(AutocompleteSessionToken token) { this.token = token; return this; }

        /**
         * build drops the location restriction and session token, while the real SDK uses the
         * restriction to limit results and the token to group a session.
         */
        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(query, country); }
    }
}
