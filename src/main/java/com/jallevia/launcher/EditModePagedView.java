package com.jallevia.launcher;

public class EditModePagedView {
    public static int sEditState;
}
