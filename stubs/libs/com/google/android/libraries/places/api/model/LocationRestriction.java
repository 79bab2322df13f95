// Stand-in for the Google Places SDK: an area that limits autocomplete results.
package com.google.android.libraries.places.api.model;

public interface LocationRestriction {
}
