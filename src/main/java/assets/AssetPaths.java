package assets;

public class AssetPaths {
    public static String withSeparator(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return withSeparator(first, second);
    }
}
