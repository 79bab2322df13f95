/*
 * Builds debug lines: startLine returns its label unchanged, and appendAndPrint prints line
 * followed by value to the given stream.
 */
package app.support.text.helper;

import java.io.PrintStream;

/** Lines of the SDK's debug print-out. */
public class InputTextHelper {
    public static String startLine(String label) {
        return label;
    }

    public static void appendAndPrint(String line, String value, PrintStream out) {
        out.println(line + value);
    }
}
