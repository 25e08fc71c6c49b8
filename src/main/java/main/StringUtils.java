/*
 * Concatenates two strings into a new StringBuilder; a null argument appends the text "null".
 */
package main;

public class StringUtils {
    public static StringBuilder appendTo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
