// Stand-in for the Google Places SDK: one autocomplete suggestion (the style argument is not applied: no match ranges are known).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId, primaryText, secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() { return placeId; }

    /**
     * The style is ignored here, while the real SDK applies it to the matched ranges.
     */
    public SpannableString getPrimaryText(CharacterStyle style) { return new SpannableString(primaryText); }

    public SpannableString getSecondaryText(CharacterStyle style) { return new SpannableString(secondaryText); }
}
