package com.jallevia.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.jallevia.widget.rahmen.SelectRahmenActivity;
import com.model.x.launcher.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drops on the desktop (J2, J3, J4), the icon cache they use (J19) and the item popup's "Remove" (J5): on the
 * desktop, in the dock, in a folder, for deep shortcuts and private folders.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopTest {
    static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idleMainLooper();
        return launcher;
    }

    static void drop(Launcher launcher, PendingAddItemInfo info, int x, int y) {
        DropTarget.DragObject d = new DropTarget.DragObject();
        d.dragInfo = info;
        d.dragSource = launcher.mWorkspace;
        d.x = x;
        d.y = y;
        launcher.mWorkspace.mDragController.drop(d);
        idleMainLooper();
    }

    static PendingAddItemInfo shortcut(ComponentName component) {
        PendingAddItemInfo info = new PendingAddItemInfo();
        info.itemType = 1;
        info.componentName = component;
        return info;
    }

    static PendingAddWidgetInfo kkWidget(int id, int spanX, int spanY) {
        PendingAddWidgetInfo info = new PendingAddWidgetInfo();
        info.itemType = 5;
        info.widgetInfo = new LauncherAppWidgetInfo(id, 5);
        info.spanX = info.minSpanX = spanX;
        info.spanY = info.minSpanY = spanY;
        return info;
    }

    static View at(CellLayout layout, int cellX, int cellY) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ItemInfo info = (ItemInfo) layout.getChildAt(i).getTag();
            if (info.cellX == cellX && info.cellY == cellY) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    /** The favorites row of an item, or null: {itemType, cellX, cellY, title, appWidgetId}. */
    static String[] row(Launcher launcher, long id) {
        try (Cursor c = launcher.getContentResolver().query(LauncherProvider.CONTENT_URI,
                new String[]{"itemType", "cellX", "cellY", "title", "appWidgetId"}, "_id=?", new String[]{"" + id}, null)) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)} : null;
        }
    }

    static void clickItem(int position) {
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idleMainLooper();
    }

    @Test
    public void droppedShortcutIsSavedShownWithCachedIconAndStartsItsActivity() throws Exception {
        Launcher launcher = start();
        ComponentName settings = new ComponentName(launcher, LauncherSetting.class);
        IconCache cache = LauncherAppState.getInstance(launcher).getIconCache();
        for (int i = 0; i < 100 && !cache.mIcons.containsKey(new ComponentName(launcher, Launcher.class)); i++) {
            Thread.sleep(50);
        }
        assertTrue("every launchable activity has its icon", cache.mIcons.containsKey(new ComponentName(launcher, Launcher.class)));
        drop(launcher, shortcut(settings), 60, 90);
        TextView view = (TextView) at(launcher.mWorkspace.mScreen, 1, 1);
        assertEquals("Settings", view.getText().toString());
        assertSame(cache.getIcon(launcher, settings), view.getCompoundDrawables()[1]);
        assertArrayEquals(new String[]{"1", "1", "1", "Settings", "-1"}, row(launcher, ((ItemInfo) view.getTag()).id));
        view.performClick();
        assertEquals(settings, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void droppedWidgetIsBoundSavedAndShownWithItsSpan() {
        Launcher launcher = start();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(launcher));
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example", "com.example.ClockProvider");
        widgets.addInstalledProvider(provider);
        widgets.setAllowedToBindAppWidgets(true);
        shadowOf(launcher.mAppWidgetHost).setAppWidgetIdToAllocate(42);
        PendingAddWidgetInfo info = kkWidget(0, 2, 2);
        info.itemType = 4;
        info.componentName = provider.provider;
        drop(launcher, info, 5, 5);
        AppWidgetHostView view = (AppWidgetHostView) at(launcher.mWorkspace.mScreen, 0, 0);
        assertEquals(42, view.getAppWidgetId());
        assertEquals(provider.provider, AppWidgetManager.getInstance(launcher).getAppWidgetInfo(42).provider);
        assertEquals(2, ((ItemInfo) view.getTag()).spanX);
        assertArrayEquals(new String[]{"4", "0", "0", null, "42"}, row(launcher, ((ItemInfo) view.getTag()).id));
    }

    @Test
    public void styledWidgetStartsItsStyleListAndIsPlacedOnOk() {
        Launcher launcher = start();
        drop(launcher, kkWidget(8087, 2, 2), 5, 5);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("appWidgetId", -1));
        SelectRahmenActivity styles = Robolectric.buildActivity(SelectRahmenActivity.class, started).setup().get();
        styles.getListView().performItemClick(null, 1, 1);
        assertTrue(styles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(styles).getResultCode());
        shadowOf(launcher).receiveResult(started, Activity.RESULT_OK, null);
        TextView view = (TextView) at(launcher.mWorkspace.mScreen, 0, 0);
        assertEquals("Metal frame", view.getText().toString());
        assertArrayEquals(new String[]{"5", "0", "0", null, "8087"}, row(launcher, 1));

        // 8089 is placed directly and fills the screen; then a styled widget finds no room and starts nothing.
        launcher.mWorkspace.mScreen.removeAllViews();
        drop(launcher, kkWidget(8089, 4, 5), 5, 5);
        assertEquals("8089", row(launcher, 2)[4]);
        drop(launcher, kkWidget(8091, 1, 1), 5, 5);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(1, launcher.mWorkspace.mScreen.getChildCount());
    }

    @Test
    public void searchAndBoostWidgetsArePlacedByTheirBroadcasts() {
        Launcher launcher = start();
        drop(launcher, kkWidget(8081, 2, 1), 5, 5);
        assertEquals("8081", row(launcher, 1)[4]);
        assertNotNull(at(launcher.mWorkspace.mScreen, 0, 0));
        drop(launcher, kkWidget(8092, 1, 1), 5, 120);
        TextView boost = (TextView) at(launcher.mWorkspace.mScreen, 0, 1);
        assertEquals(launcher.getBoostText(), boost.getText().toString());
        boost.setText("");
        launcher.sendBroadcast(new Intent(Launcher.ACTION_BOOST_UPDATE).setPackage(launcher.getPackageName()));
        idleMainLooper();
        assertEquals(launcher.getBoostText(), boost.getText().toString());
    }

    @Test
    public void pickersAddWhatIsPicked() {
        Launcher launcher = start();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(launcher));
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example", "com.example.NoteProvider");
        shadowOf(launcher.mAppWidgetHost).setAppWidgetIdToAllocate(7);
        drop(launcher, kkWidget(-1000, 1, 1), 5, 5);
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        widgets.addBoundWidget(7, provider);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertEquals(7, ((AppWidgetHostView) at(launcher.mWorkspace.mScreen, 0, 0)).getAppWidgetId());

        drop(launcher, kkWidget(-1001, 1, 1), 5, 5);
        pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.getAction());
        Intent creator = new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName("com.example", "com.example.MakeShortcut"));
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, creator);
        Intent create = shadowOf(launcher).getNextStartedActivity();
        assertEquals(creator.getComponent(), create.getComponent());
        Intent target = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName("com.example", "com.example.Note"));
        shadowOf(launcher).receiveResult(create, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, target).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Note"));
        assertEquals("Note", ((TextView) at(launcher.mWorkspace.mScreen, 1, 0)).getText().toString());

        drop(launcher, kkWidget(-1002, 1, 1), 5, 5);
        clickItem(2);
        assertEquals("Weather settings", ((TextView) at(launcher.mWorkspace.mScreen, 2, 0)).getText().toString());
    }

    @Test(expected = IllegalStateException.class)
    public void unknownItemTypeThrows() {
        Launcher launcher = start();
        PendingAddItemInfo info = shortcut(new ComponentName(launcher, Launcher.class));
        info.itemType = 2;
        drop(launcher, info, 5, 5);
    }

    static void popup(View item, boolean remove) {
        item.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (remove) {
            popup.getContentView().performClick();
        } else {
            popup.dismiss();
        }
        idleMainLooper();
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
        Class<?>[] apps = {Launcher.class, LauncherSetting.class, DrawerPrefActivity.class};
        for (int i = 0; i < 3; i++) {
            drop(launcher, shortcut(new ComponentName(launcher, apps[i])), i * cell + 5, y);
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
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setPackage(launcher.getPackageName())
                .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC);
        assertEquals(List.of("s2", "s3"), apps.getShortcuts(query, Process.myUserHandle()).stream().map(s -> s.getId()).collect(Collectors.toList()));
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
        assertEquals(launcher.getString(R.string.private_folder_unremove_dialog_msg), message.getText().toString());
        SettingData.setPrivateFolderAppsJson(launcher, "[{broken");
        popup(folder, true);
        assertNull(at(launcher.mWorkspace.mScreen, 0, 0));
        assertNull(row(launcher, 1));
    }
}
