// Stand-in for SmileyRatingBar: called with the chosen level (1..5).
package com.rating.smileyratingbar;

public interface RatingSelectListener {
    void ratingSelected(int level);
}
