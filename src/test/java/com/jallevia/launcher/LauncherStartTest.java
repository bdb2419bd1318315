package com.jallevia.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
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
import androidx.appcompat.app.AlertDialog;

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
        assertNull("this launcher is the default home", shownDialog(launcher.getString(com.model.x.launcher.R.string.default_home_message)));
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

    static AlertDialog shownDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && text.getText().toString().equals(message)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void dockGesturesHintShowsOnceUntilOk() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        String hint = launcher.getString(com.model.x.launcher.R.string.dock_gestures_message);
        AlertDialog dialog = shownDialog(hint);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        ShadowDialog.reset();
        Robolectric.buildActivity(Launcher.class).setup();
        assertNull(shownDialog(hint));
    }

    @Test
    public void defaultHomeDialogOpensHomeSettingsOrCloses() {
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.home";
        other.activityInfo.name = "com.other.home.Home";
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(home, other);
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            AlertDialog dialog = shownDialog(launcher.getString(com.model.x.launcher.R.string.default_home_message));
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? Settings.ACTION_HOME_SETTINGS : null, started == null ? null : started.getAction());
        }
    }
}
