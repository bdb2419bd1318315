package com.jallevia.launcher;

public final class Utilities {
    /**
     * A compile-time constant, so every check on it takes the same branch.
     */
    public static final boolean IS_OS14_LAUNCHER = true;
}
