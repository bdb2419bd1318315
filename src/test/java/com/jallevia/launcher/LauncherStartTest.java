package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * J1, and README's start: starts the Launcher, prints what it shows and writes target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartTest {
    @Test
    public void launcherStartsWithDesktopDockAndSidebar() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShadowLooper.idleMainLooper();
        Workspace workspace = launcher.mWorkspace;
        assertEquals(4, workspace.mScreen.mCountX);
        assertEquals(5, workspace.mScreen.mCountY);
        assertEquals(5, launcher.getHotseat().getCurLayout().mCountX);
        assertEquals(View.VISIBLE, launcher.mSidebar.getVisibility());
        assertTrue(SidebarLayoutCustom.sEnabled);
        System.out.println("Launcher: desktop " + workspace.mScreen.mCountX + "x" + workspace.mScreen.mCountY
                + ", dock " + launcher.getHotseat().getCurLayout().mCountX + " cells, sidebar shown");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("Dialog: " + (message == null ? dialog : message.getText()));
        }
        View root = launcher.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/launcher.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
