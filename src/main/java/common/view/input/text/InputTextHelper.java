/*
 * Returns an input field's current text as a String; the field must not be null.
 */
package common.view.input.text;

import android.widget.EditText;

/** The text of an input field. */
public class InputTextHelper {
    public static String getText(EditText field) {
        return field.getText().toString();
    }
}
