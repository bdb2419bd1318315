package com.launcher.theme.store.fragment;

public final class FragmentDefaults {
    public static int selected;
}
