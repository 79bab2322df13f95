/*
 * Appends a new Country built from the three strings, so list order is call order and duplicates
 * are kept.
 */
package sdk.common.input.text;

import com.garrovo.my2c2psdk.model.Country;

import java.util.ArrayList;

/** Builds the country list one entry at a time, in call order. */
public class InputTextHelper {
    public static void addCountry(String name, String code, String id, ArrayList<Country> countries) {
        countries.add(new Country(name, code, id));
    }
}
