/*
 * Joins two asset path parts by plain concatenation, adding no separator.
 */
package assets;

public class AssetPaths {
    public static String join(String first, String second) {
        return first + second;
    }
}
