package com.jallevia.launcher;

import static com.jallevia.launcher.DesktopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * J5: the item popup's "Remove" on the desktop, in the dock, in a folder, for deep shortcuts and private folders.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveItemTest {
    /** Long-presses the item and picks "Remove", or closes the popup without it. */
    static void popup(View item, boolean remove) {
        item.performLongClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (remove) {
            popup.getContentView().performClick();
        } else {
            popup.dismiss();
        }
        ShadowLooper.idleMainLooper();
    }

    static View place(Launcher launcher, ItemInfo info, View view, int cellX) {
        info.cellX = cellX;
        info.cellY = 0;
        LauncherModel.addItemToDatabase(launcher, info);
        launcher.mWorkspace.addInScreen(view, info);
        return view;
    }

    @Test
    public void removeTakesTheItemOffTheDesktopAndRecordsItsComponent() {
        Launcher launcher = start();
        ComponentName settings = new ComponentName(launcher, LauncherSetting.class);
        drop(launcher, shortcut(settings), 5, 5);
        View view = at(launcher.mWorkspace.mScreen, 0, 0);
        popup(view, false);
        assertSame(view, at(launcher.mWorkspace.mScreen, 0, 0));
        assertNotNull(row(launcher, 1));
        popup(view, true);
        assertNull(at(launcher.mWorkspace.mScreen, 0, 0));
        assertNull(row(launcher, 1));
        assertEquals(settings.toShortString() + ";", SettingData.getOS14RemoveAppsComponentName(launcher));
    }

    @Test
    public void removeFromTheDockShrinksItAndMovesTheRestUp() {
        Launcher launcher = start();
        int y = launcher.getHotseat().getTop() + 5;
        int cell = launcher.getHotseat().getWidth() / 5;
        for (int i = 0; i < 3; i++) {
            drop(launcher, shortcut(new ComponentName(launcher, i == 0 ? Launcher.class : i == 1 ? LauncherSetting.class : DrawerPrefActivity.class)), i * cell + 5, y);
        }
        CellLayout dock = launcher.getHotseat().getCurLayout();
        assertEquals(3, dock.getChildCount());
        popup(at(dock, 1, 0), true);
        assertEquals(4, dock.mCountX);
        assertEquals("Drawer settings", ((TextView) at(dock, 1, 0)).getText().toString());
        assertEquals(4, SettingData.getDockIconNum(launcher, 0, 5));
        assertEquals("1", row(launcher, 3)[1]);
        assertNull(row(launcher, 2));
    }

    @Test
    public void removeFromAFolderLeavesItsContents() {
        Launcher launcher = start();
        FolderInfo folderInfo = new FolderInfo();
        for (String title : new String[]{"Mail", "Maps"}) {
            ShortcutInfo item = new ShortcutInfo();
            item.title = title;
            item.componentName = new ComponentName("com.example", "com.example." + title);
            LauncherModel.addItemToDatabase(launcher, item);
            folderInfo.contents.add(item);
        }
        Folder folder = (Folder) place(launcher, folderInfo, new Folder(launcher, launcher.mWorkspace, folderInfo), 0);
        popup(folder.getChildAt(0), true);
        assertEquals(1, folderInfo.contents.size());
        assertEquals("Maps", ((TextView) folder.getChildAt(0)).getText().toString());
        assertEquals(1, folder.getChildCount());
        assertNull(row(launcher, 1));
        assertNotNull(row(launcher, 3));
    }

    @Test
    public void removedDeepShortcutIsUnpinnedUnlessAnInstallIsPending() {
        Launcher launcher = start();
        LauncherApps apps = (LauncherApps) launcher.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        for (String id : new String[]{"s1", "s2", "s3"}) {
            android.content.pm.ShortcutInfo shortcut = new android.content.pm.ShortcutInfo.Builder(launcher, id)
                    .setShortLabel(id).setActivity(new ComponentName(launcher, Launcher.class)).build();
            shortcut.addFlags(android.content.pm.ShortcutInfo.FLAG_PINNED);
            shadowOf(apps).addDynamicShortcut(shortcut);
        }
        Intent s3 = new Intent("com.model.x.launcher.DEEP_SHORTCUT").setPackage(launcher.getPackageName()).putExtra("shortcut_id", "s3");
        new InstallShortcutReceiver().onReceive(launcher, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, s3));
        for (String id : new String[]{"s1", "s3"}) {
            ShortcutInfo deep = new ShortcutInfo();
            deep.componentName = new ComponentName(launcher, Launcher.class);
            deep.intent = new Intent("com.model.x.launcher.DEEP_SHORTCUT").setPackage(launcher.getPackageName()).putExtra("shortcut_id", id);
            popup(place(launcher, deep, new TextView(launcher), id.equals("s1") ? 0 : 1), true);
        }
        List<String> pinned = new ArrayList<>();
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setPackage(launcher.getPackageName())
                .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC);
        for (android.content.pm.ShortcutInfo s : apps.getShortcuts(query, Process.myUserHandle())) {
            pinned.add(s.getId());
        }
        assertEquals(List.of("s2", "s3"), pinned);
    }

    @Test
    public void privateFolderWithAppsStaysUntilItsListIsEmptyOrBroken() {
        Launcher launcher = start();
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.itemType = -4;
        View folder = place(launcher, folderInfo, new Folder(launcher, launcher.mWorkspace, folderInfo), 0);
        SettingData.setPrivateFolderAppsJson(launcher, "[{\"title\":\"Mail\",\"componentName\":{\"mPackage\":\"com.example\",\"mClass\":\"com.example.Mail\"}}]");
        popup(folder, true);
        assertSame(folder, at(launcher.mWorkspace.mScreen, 0, 0));
        assertNotNull(row(launcher, 1));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(launcher.getString(com.model.x.launcher.R.string.private_folder_unremove_dialog_msg), message.getText().toString());
        SettingData.setPrivateFolderAppsJson(launcher, "[{broken");
        popup(folder, true);
        assertNull(at(launcher.mWorkspace.mScreen, 0, 0));
        assertNull(row(launcher, 1));
    }
}
