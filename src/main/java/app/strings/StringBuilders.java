/*
 * Static helper that puts a string into a new builder.
 */
package app.strings;

public class StringBuilders {

    public static StringBuilder fromString(String s) {
        // A null argument appends the text "null" rather than throwing.
        return new StringBuilder().append(s);
    }
}
