package com.jallevia.launcher;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user an item belongs to; always this process's user here.
 */
public class UserHandleCompat {
    public UserHandle getUser() {
        return Process.myUserHandle();
    }
}
