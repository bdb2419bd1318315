/*
 * Drives a Robolectric Launcher end to end. Items arrive through a simulated long press and menu
 * picks, or through a DragObject passed straight to the workspace's drag controller. Checks read
 * back the screen or dock views, the favorites rows, the started intents and what a second start()
 * restores. start, drop, clickItem, longPress and popup each end by idling the main looper, so the
 * next assertion sees the posted work; place does not. Type 1 is used for app shortcuts and 5 for
 * kkWidget's widgets, while 2 must be refused.
 */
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
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.jallevia.widget.clock.ClockSettingActivity;
import com.jallevia.widget.rahmen.SelectRahmenActivity;
import com.model.x.launcher.R;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Items added from the long-press menu or dropped, the icon cache, "Remove" and restarts.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopTest {
    /**
     * setup() runs create through resume; idling afterwards lets the work the launcher posts to
     * the main looper finish. Calling it again in a test gives a second launcher over the same
     * saved items, which is how restarts are checked.
     */
    static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idleMainLooper();
        return launcher;
    }

    /**
     * Skips the gesture and hands the drop to the drag controller at x, y; tests pass dock
     * coordinates here as well and expect those items in the dock.
     */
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
        // Matches only the anchor cell in each child's ItemInfo tag, so a 2 by 2 widget at 0,0 is
        // not found at 1,1; a child without such a tag fails the cast or throws on the null.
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
        // getString returns every column as text, so numbers compare as strings like "1", and a
        // NULL title comes back as null.
        try (Cursor c = launcher.getContentResolver().query(LauncherProvider.CONTENT_URI,
                new String[]{"itemType", "cellX", "cellY", "title", "appWidgetId"}, "_id=?", new String[]{"" + id}, null)) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)} : null;
        }
    }

    static void clickItem(int position) {
        // The latest dialog must be an androidx AlertDialog; a fresh row view is taken from the
        // adapter because performItemClick needs one, and the position doubles as the row id.
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idleMainLooper();
    }

    /** A long press on the desktop or dock, then picks in its menus: 3 lists the apps, 4 the widgets. */
    static void longPress(Launcher launcher, int x, int y, int... items) {
        // Only ACTION_DOWN is sent; idling one second ahead lets the platform's long-press timeout
        // fire, and then each int picks a row in the next dialog, in order.
        long t = SystemClock.uptimeMillis();
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idleMainLooper(1, TimeUnit.SECONDS);
        for (int item : items) {
            clickItem(item);
        }
    }

    @Test
    public void appPickedFromTheLongPressMenuIsSavedShownWithCachedIconAndStartsIt() throws Exception {
        Launcher launcher = start();
        ComponentName app = new ComponentName(launcher, Launcher.class);
        IconCache cache = LauncherAppState.getInstance(launcher).getIconCache();
        // Polls up to 100 times 50 ms, about five seconds, because idling the main looper in
        // start() does not fill this cache entry.
        for (int i = 0; i < 100 && !cache.mIcons.containsKey(app); i++) {
            Thread.sleep(50);
        }
        assertTrue(cache.mIcons.containsKey(app));
        Hotseat dock = launcher.getHotseat();
        // A press just inside the dock's right edge must land in its last cell, 4,0.
        longPress(launcher, dock.getWidth() - 5, dock.getTop() + 5, 3, 0);
        assertEquals("Launcher", ((TextView) at(dock.getCurLayout(), 4, 0)).getText().toString());
        longPress(launcher, 60, 90, 3, 0);
        TextView view = (TextView) at(launcher.mWorkspace.mScreen, 1, 1);
        assertEquals("Launcher", view.getText().toString());
        assertSame(cache.getIcon(launcher, app), view.getCompoundDrawables()[1]);
        // Type 1 at cell 1,1 with title Launcher, and -1 as appWidgetId since the item is not a
        // widget.
        assertArrayEquals(new String[]{"1", "1", "1", "Launcher", "-1"}, row(launcher, ((ItemInfo) view.getTag()).id));
        view.performClick();
        assertEquals(app, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void widgetPickedFromTheMenuIsBoundOnceAllowedWhereItFitsAndComesBackAfterARestart() {
        Launcher launcher = start();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(launcher));
        CellLayout screen = launcher.mWorkspace.mScreen;
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example", "com.example.ClockProvider");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.nonLocalizedLabel = "Clock";
        // One pixel more than half the width and a fifth of the height, so two of the screen's
        // four columns cannot hold it and a span of three is expected.
        provider.minWidth = screen.getWidth() / 2 + 1;
        provider.minHeight = screen.getHeight() / 5 + 1;
        widgets.addInstalledProvider(provider);
        shadowOf(launcher.mAppWidgetHost).setAppWidgetIdToAllocate(42);
        longPress(launcher, screen.getWidth() - 5, screen.getHeight() - 5, 4, 0);
        // The widget is not yet allowed, so the launcher first asks for the bind. Only after the
        // widget is bound and an OK result arrives is it placed, at 0,0, though the press was near
        // the bottom-right corner.
        Intent bind = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(provider.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        widgets.addBoundWidget(42, provider);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK, null);
        AppWidgetHostView view = (AppWidgetHostView) at(screen, 0, 0);
        assertEquals(42, view.getAppWidgetId());
        assertEquals(3, ((ItemInfo) view.getTag()).spanX);
        assertEquals(42, ((AppWidgetHostView) at(start().mWorkspace.mScreen, 0, 0)).getAppWidgetId());
    }

    @Test
    public void styledWidgetStartsItsStyleListAndIsPlacedOnOk() {
        Launcher launcher = start();
        CellLayout screen = launcher.mWorkspace.mScreen;
        longPress(launcher, 5, 5, 4, 1);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), started.getComponent().getClassName());
        // The style list gets 1, the same value as the placed widget's _id read below, so the
        // chosen style belongs to that item.
        assertEquals(1, started.getIntExtra("appWidgetId", -1));
        SelectRahmenActivity styles = Robolectric.buildActivity(SelectRahmenActivity.class, started).setup().get();
        // Picking row 1, the second style, finishes the list with the result the launcher then
        // receives, and that style's label is what the widget shows.
        styles.getListView().performItemClick(null, 1, 1);
        assertTrue(styles.isFinishing());
        shadowOf(launcher).receiveResult(started, shadowOf(styles).getResultCode(), null);
        TextView view = (TextView) at(screen, 0, 0);
        assertEquals("Metal frame", view.getText().toString());
        // Row 1 keeps type 5 at 0,0 with no title, and the styled widget's own id in the
        // appWidgetId column.
        assertArrayEquals(new String[]{"5", "0", "0", null, "8087"}, row(launcher, 1));

        // Removed, its style is forgotten: 8089 gets its id and fills the screen, so a styled widget finds no room.
        popup(view, true);
        drop(launcher, kkWidget(8089, 4, 5), 5, 5);
        view = (TextView) at(screen, 0, 0);
        assertEquals("Widget", view.getText().toString());
        assertEquals("8089", row(launcher, 1)[4]);
        drop(launcher, kkWidget(8091, 1, 1), 5, 5);
        // No style list is started for the 1 by 1 widget, and the screen still holds one child, so
        // a widget without room is not added.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(1, screen.getChildCount());

        // The clock shows its style with the time.
        popup(view, true);
        longPress(launcher, 5, 5, 4, 3);
        started = shadowOf(launcher).getNextStartedActivity();
        // The first clock style is picked and OK returned; the label must start with that style's
        // name and a line break, followed by the time.
        Robolectric.buildActivity(ClockSettingActivity.class, started).setup().get().getListView().performItemClick(null, 0, 0);
        shadowOf(launcher).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(((TextView) at(screen, 0, 0)).getText().toString().startsWith("Digital\n"));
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
        // Clearing the text first proves the broadcast, not the initial binding, puts the text
        // back; setPackage keeps the broadcast inside this app.
        boost.setText("");
        launcher.sendBroadcast(new Intent(Launcher.ACTION_BOOST_UPDATE).setPackage(launcher.getPackageName()));
        idleMainLooper();
        assertEquals(launcher.getBoostText(), boost.getText().toString());
    }

    @Test
    public void pickersAddWhatIsPicked() {
        Launcher launcher = start();
        CellLayout screen = launcher.mWorkspace.mScreen;
        longPress(launcher, 5, 5, 4, 7);
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.getAction());
        Intent creator = new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName("com.example", "com.example.MakeShortcut"));
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, creator);
        Intent create = shadowOf(launcher).getNextStartedActivity();
        assertEquals(creator.getComponent(), create.getComponent());
        Intent target = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName("com.example", "com.example.Note"));
        shadowOf(launcher).receiveResult(create, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, target).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Note"));
        assertEquals("Note", ((TextView) at(screen, 0, 0)).getText().toString());
        // Neither a result with no extras nor one whose intent has no component and no name adds
        // anything, so the screen keeps only Note.
        shadowOf(launcher).receiveResult(create, Activity.RESULT_OK, new Intent());
        shadowOf(launcher).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                new Intent(Intent.ACTION_VIEW, Uri.parse("transit://line/12"))));
        assertEquals(1, screen.getChildCount());

        // Menu 4, row 8, then row 2 of the next dialog places a "Weather settings" shortcut in the
        // next free cell, 1,0.
        longPress(launcher, screen.getWidth() - 5, screen.getHeight() - 5, 4, 8, 2);
        assertEquals("Weather settings", ((TextView) at(screen, 1, 0)).getText().toString());

        // The host hands out id 7, the picker's result names it, and once it is bound the widget
        // takes the next cell, 2,0.
        shadowOf(launcher.mAppWidgetHost).setAppWidgetIdToAllocate(7);
        longPress(launcher, screen.getWidth() - 5, screen.getHeight() - 5, 4, 6);
        pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(7, new AppWidgetProviderInfo());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertEquals(7, ((AppWidgetHostView) at(screen, 2, 0)).getAppWidgetId());
    }

    @Test(expected = IllegalStateException.class)
    public void unknownItemTypeThrows() {
        // shortcut(null) only builds the item; its type is then set to 2, which must surface as
        // IllegalStateException from drop or the looper it idles.
        PendingAddItemInfo info = shortcut(null);
        info.itemType = 2;
        drop(start(), info, 5, 5);
    }

    static void popup(View item, boolean remove) {
        // A long click opens the item's PopupWindow; clicking its content view removes the item,
        // while dismissing leaves it.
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
        // Saves the row before adding the view, always in row 0 of the screen, and does not idle;
        // rows get ids in save order, which the tests below rely on.
        info.cellX = cellX;
        info.cellY = 0;
        LauncherModel.addItemToDatabase(launcher, info);
        launcher.mWorkspace.addInScreen(view, info);
        return view;
    }

    @Test
    public void removedItemsStayGoneAfterARestartThatBringsBackTheRestAndTheShrunkDock() {
        Launcher launcher = start();
        int y = launcher.getHotseat().getTop() + 5;
        int cell = launcher.getHotseat().getWidth() / 5;
        Class<?>[] apps = {Launcher.class, LauncherSetting.class, DrawerPrefActivity.class};
        for (int i = 0; i < 3; i++) {
            // cell is a fifth of the dock's width, so the three apps go to dock columns 0, 1 and
            // 2.
            drop(launcher, shortcut(new ComponentName(launcher, apps[i])), i * cell + 5, y);
        }
        // Removing the middle app, LauncherSetting, and later the same app from the screen records
        // its component twice, each followed by ";".
        popup(at(launcher.getHotseat().getCurLayout(), 1, 0), true);
        ComponentName settings = new ComponentName(launcher, LauncherSetting.class);
        drop(launcher, shortcut(settings), 5, 5);
        // The 2 by 2 widget lands at 1,0 beside the shortcut at 0,0, as the check after the
        // restart shows.
        drop(launcher, kkWidget(8089, 2, 2), 5, 5);
        CellLayout screen = launcher.mWorkspace.mScreen;
        View view = at(screen, 0, 0);
        popup(view, false);
        assertSame(view, at(screen, 0, 0));
        popup(view, true);
        assertNull(at(screen, 0, 0));
        assertEquals(settings.toShortString() + ";" + settings.toShortString() + ";", SettingData.getOS14RemoveAppsComponentName(launcher));

        Launcher restarted = start();
        CellLayout dock = restarted.getHotseat().getCurLayout();
        // After the restart the dock has four columns and its two remaining apps;
        // DrawerPrefActivity, saved in column 2, is now expected at column 1.
        assertEquals(4, dock.mCountX);
        assertEquals(2, dock.getChildCount());
        at(dock, 1, 0).performClick();
        assertEquals(DrawerPrefActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
        assertNull(at(restarted.mWorkspace.mScreen, 0, 0));
        assertEquals(2, ((ItemInfo) at(restarted.mWorkspace.mScreen, 1, 0).getTag()).spanX);
    }

    @Test
    public void removeFromAFolderLeavesItsContentsAndAPrivateFolderWithAppsStaysUntilItsListIsEmptyOrBroken() {
        Launcher launcher = start();
        // Mail and Maps are saved first as rows 1 and 2, so the folder placed after them becomes
        // row 3; removing Mail deletes only its row.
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
        assertNull(row(launcher, 1));
        assertNotNull(row(launcher, 3));

        // After the type change, with a saved app list that names an app, removing the folder is
        // refused with the unremove dialog. A list that fails to parse lets the folder's view and
        // row be deleted.
        folderInfo.itemType = -4;
        SettingData.setPrivateFolderAppsJson(launcher, "[{\"title\":\"Mail\",\"componentName\":{\"mPackage\":\"com.example\",\"mClass\":\"com.example.Mail\"}}]");
        popup(folder, true);
        assertSame(folder, at(launcher.mWorkspace.mScreen, 0, 0));
        assertNotNull(row(launcher, 3));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(launcher.getString(R.string.private_folder_unremove_dialog_msg), message.getText().toString());
        SettingData.setPrivateFolderAppsJson(launcher, "[{broken");
        popup(folder, true);
        assertNull(at(launcher.mWorkspace.mScreen, 0, 0));
        assertNull(row(launcher, 3));
    }

    @Test
    public void removedDeepShortcutIsUnpinnedUnlessAnInstallIsPending() {
        Launcher launcher = start();
        LauncherApps apps = (LauncherApps) launcher.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // All three shortcuts start pinned; s3 is also sent through InstallShortcutReceiver, so
        // its install is pending when it is removed.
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
        // Only s1 is expected to leave: s2 was never placed, and s3's pending install keeps it.
        assertEquals(List.of("s2", "s3"), apps.getShortcuts(query, Process.myUserHandle()).stream().map(s -> s.getId()).collect(Collectors.toList()));
    }
}
