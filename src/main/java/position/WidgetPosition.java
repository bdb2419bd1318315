package position;

public final class WidgetPosition {
    public static int y;
}
