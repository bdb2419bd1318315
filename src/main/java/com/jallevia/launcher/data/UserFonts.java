package com.jallevia.launcher.data;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the font files under a folder; the scan runs on its own thread until done or stopped.
 */
public class UserFonts {
    public final ArrayList<File> fonts = new ArrayList<>();
    private volatile boolean mScanning;

    /** Scans root, then runs onDone on the scan's thread with what was found. */
    public void scan(File root, Runnable onDone) {
        mScanning = true;
        new Thread(() -> {
            scanFolder(root);
            mScanning = false;
            onDone.run();
        }, "font-scan").start();
    }

    private void scanFolder(File folder) {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length && mScanning; i++) {
            String name = files[i].getName().toLowerCase(Locale.ROOT);
            if (files[i].isDirectory()) {
                scanFolder(files[i]);
            } else if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                fonts.add(files[i]);
            }
        }
    }

    public void StopScaning() {
        mScanning = false;
    }
}
