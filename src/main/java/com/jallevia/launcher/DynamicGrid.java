/*
 * Creates one DeviceProfile along with the grid and returns that same instance on every call.
 */
package com.jallevia.launcher;

public class DynamicGrid {
    private final DeviceProfile mProfile = new DeviceProfile();

    public DeviceProfile getDeviceProfile() {
        return mProfile;
    }
}
