package theme;

public final class ThemeConfig {
    public static int value;
}
