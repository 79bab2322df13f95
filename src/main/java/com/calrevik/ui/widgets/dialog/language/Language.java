/*
 * Language option that holds fixed display data plus one mutable selected flag, which a list can
 * toggle to mark the current choice.
 */
package com.calrevik.ui.widgets.dialog.language;

/**
 * A language the app offers: its name, code ("en", "my") and flag.
 */
public class Language {
    private final int id;
    private final String countryName;
    private final String countryCode;
    /**
     * The flag image as an int resource id.
     */
    private final int drawable;
    /**
     * The only mutable field. It starts false and changes only through setSelected, so keeping
     * exactly one item selected is up to the caller.
     */
    private boolean selected;

    public Language(int id, String countryName, String countryCode, int drawable) {
        this.id = id;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.drawable = drawable;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
