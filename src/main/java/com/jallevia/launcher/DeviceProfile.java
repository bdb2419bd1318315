package com.jallevia.launcher;

/**
 * The desktop grid and the dock's default icon count.
 */
public class DeviceProfile {
    public final int numColumns = 4;
    public final int numRows = 5;
    public final int numHotseatIcons = 5;
}
