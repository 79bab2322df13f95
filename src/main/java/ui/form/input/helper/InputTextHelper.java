/*
 * Returns an input field's current text as a String; the field must not be null.
 */
package ui.form.input.helper;

import android.widget.EditText;

/** The text of an input field. */
public class InputTextHelper {
    public static String getTextValue(EditText field) {
        return field.getText().toString();
    }
}
