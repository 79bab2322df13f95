/*
 * Wraps the text in a new mutable StringBuilder; null text throws.
 */
package support.text.string.helper;

/** A text builder that starts from a given text. */
public class InputTextHelper {
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
