/*
 * The home activity. onCreate builds the sidebar and workspace layout, one drag controller with
 * the workspace as its drop target, and the widget host, then reloads saved items through
 * bindFavorites. New items arrive from drops (addAppWidgetFromDrop, processShortcutFromDrop), from
 * the system pickers that the LowSdk methods start, and from a broadcast for the pending KK
 * widget. Widget binding that needs the user's consent is parked in mPendingBind and finished in
 * onActivityResult.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.media.ShapeNetworkUtils;
import android.support.v4.media.e;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.model.x.launcher.R;

import permission.PermissionRequest;

/**
 * The home screen: the sidebar beside the desktop and its dock.
 */
public class Launcher extends Activity implements ActivityContext {
    /**
     * Request codes that tell results apart in onActivityResult. They must all stay distinct.
     */
    static final int REQUEST_CREATE_SHORTCUT = 1;
    static final int REQUEST_PICK_SHORTCUT = 7;
    static final int REQUEST_PICK_APPWIDGET = 9;
    static final int REQUEST_BIND_APPWIDGET = 11;
    public static final int REQUEST_KK_WIDGET = 101;
    /**
     * Identifies this launcher's widget host. Stored widget ids were allocated under it, so it has
     * to stay the same across runs.
     */
    static final int APPWIDGET_HOST_ID = 1024;
    static final String ACTION_CREATE_SEARCH_WIDGET = "action_create_search_widget_view";
    static final String ACTION_BOOST_UPDATE = "com.model.x.launcher.ACTION_KK_BOOST_CLEAR_UPDATA";

    public Workspace mWorkspace;
    SidebarLayoutCustom mSidebar;
    AppWidgetHost mAppWidgetHost;
    /**
     * The completion for the latest widget that is waiting for bind consent. A newer drop replaces
     * it.
     */
    private Runnable mPendingBind;

    /**
     * One receiver serves both registered actions. The search-widget action is handled first, and
     * any other action refreshes the boost widgets.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_CREATE_SEARCH_WIDGET.equals(intent.getAction())) {
                // The pending KK widget is placed only when the broadcast says it was dropped.
                // Otherwise the broadcast does nothing.
                if (intent.getBooleanExtra("is_drop_widget", false)) {
                    placePendingKKWidget();
                }
                return;
            }
            // Every desktop child tagged as the boost widget gets fresh memory text. The cast
            // requires each such view to be a TextView.
            for (int i = 0; i < mWorkspace.mScreen.getChildCount(); i++) {
                View child = mWorkspace.mScreen.getChildAt(i);
                if (child.getTag() instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) child.getTag()).appWidgetId == Workspace.KK_BOOST) {
                    ((TextView) child).setText(getBoostText());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the shared app state before anything below uses it, including the icon cache
        // that createShortcutView needs.
        LauncherAppState.getInstance(this);
        // The swipe gesture is on only when the stored action is exactly "1".
        Workspace.mSwipeGestureOn = "1".equals(SettingData.getGuestureAction(this, "pref_guesture_swipe_down"));
        SidebarLayoutCustom.sEnabled = SettingData.isSidebarEnabled(this);
        DragController dragController = new DragController();
        mWorkspace = new Workspace(this, ShapeNetworkUtils.getDeviceProfile2(), dragController);
        // The workspace is the only drop target, so DragController.drop always delivers to it.
        dragController.addDropTarget(mWorkspace);
        mSidebar = new SidebarLayoutCustom(this);
        LinearLayout root = new LinearLayout(this);
        // The sidebar gets a fixed width, and the workspace, with weight 1 and width 0, takes the
        // rest of the row.
        root.addView(mSidebar, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.sidebar_width), ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mWorkspace, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(root);
        // The host must exist before bindFavorites, because widget rows create their views through
        // it.
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        bindFavorites();
        e.registerReceiver(ACTION_CREATE_SEARCH_WIDGET, this, mReceiver);
        e.registerReceiver(ACTION_BOOST_UPDATE, this, mReceiver);
        // The hint comes first, so both dialogs can be open at once when the launcher is not the
        // default home.
        new DockGesturesInfo(this).showOnce();
        ResolveInfo home = getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        // The set-default dialog appears when no activity handles HOME or when the handler belongs
        // to another package.
        if (home == null || !getPackageName().equals(home.activityInfo.packageName)) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.default_home_title)
                    .setMessage(R.string.default_home_message)
                    .setPositiveButton(R.string.yes, new MultiActionClickListener(this, 1))
                    .setNegativeButton(R.string.no, new BackgroundIconDismissListener())
                    .show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The host listens for widget updates only between onStart and onStop.
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is reapplied on every resume, because the static flag can change after
        // onCreate has read it.
        mSidebar.setVisibility(SidebarLayoutCustom.sEnabled ? View.VISIBLE : View.GONE);
        mSidebar.loadWeather();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    public Hotseat getHotseat() {
        return mWorkspace.getHotseat();
    }

    /** The "set as default home" dialog's yes: opens the system's home settings. */
    public static void onDialogClick(Launcher launcher, DialogInterface dialog) {
        launcher.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        dialog.dismiss();
    }

    String getBoostText() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // availMem is in bytes and is integer-divided into MiB: 1,610,612,736 / 1,048,576 = 1536.
        return getString(R.string.boost_free_memory, memory.availMem / (1024 * 1024));
    }

    private void placePendingKKWidget() {
        PendingAddKKWidgetInfo pending = mWorkspace.mPendingAddKKWidgetInfo;
        // Does nothing when the workspace holds no pending KK widget. Otherwise the widget goes to
        // the workspace's current target cell.
        if (pending != null) {
            Workspace.addKKWidgetAt(mWorkspace, pending.widgetInfo, pending, mWorkspace.mTargetCell);
        }
    }

    /** Shows each saved shortcut and widget in its container at its cell and span, as when it was dropped. */
    private void bindFavorites() {
        // try-with-resources closes the cursor even if building a view throws.
        try (Cursor c = getContentResolver().query(LauncherProvider.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                int type = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.ITEM_TYPE));
                int appWidgetId = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.APPWIDGET_ID));
                // Type 1 rows are shortcuts. Every other type becomes a widget record that keeps
                // its stored type and widget id.
                ItemInfo item = type == 1 ? new ShortcutInfo() : new LauncherAppWidgetInfo(appWidgetId, type);
                item.readFromDatabase(c);
                View view = null;
                // A shortcut whose intent resolves to no activity is skipped. Its row stays in the
                // database.
                if (item instanceof ShortcutInfo && resolveShortcut((ShortcutInfo) item)) {
                    view = createShortcutView((ShortcutInfo) item);
                } else if (type == 4) {
                    view = mAppWidgetHost.createView(this, appWidgetId, AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId));
                } else if (type == 5) {
                    view = mWorkspace.createKKWidgetView((LauncherAppWidgetInfo) item);
                }
                if (view != null) {
                    mWorkspace.addInScreen(view, item);
                }
            }
        }
    }

    /** Binds a new widget id to the dropped provider, asking the user when the launcher may not yet, then saves and shows it at cell. */
    public void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        // The cell is copied so that later changes to the caller's array, such as the workspace's
        // target cell, cannot move the widget before the bind finishes.
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        int[] at = cell.clone();
        mPendingBind = () -> completeAddAppWidget(appWidgetId, container, screenId, at, span);
        // When binding is allowed, the widget is placed at once. Otherwise the system bind screen
        // asks the user, and a RESULT_OK for REQUEST_BIND_APPWIDGET runs mPendingBind.
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.componentName)) {
            mPendingBind.run();
        } else {
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName), REQUEST_BIND_APPWIDGET);
        }
    }

    /**
     * Saves the widget record first, then adds its host view to the container, screen, cell and
     * span given.
     */
    private void completeAddAppWidget(int appWidgetId, long container, long screenId, int[] cell, int[] span) {
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(appWidgetId, 4);
        item.container = container;
        item.screenId = screenId;
        item.cellX = cell[0];
        item.cellY = cell[1];
        item.spanX = span[0];
        item.spanY = span[1];
        LauncherModel.addItemToDatabase(this, item);
        mWorkspace.addInScreen(mAppWidgetHost.createView(this, appWidgetId,
                AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)), item);
    }

    public void pickWidgetInLowSdk() {
        // A fresh widget id travels in the pick intent. The result is placed as a 1x1 widget on
        // screen 0.
        startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetHost.allocateAppWidgetId()), REQUEST_PICK_APPWIDGET);
    }

    public void pickActionInLowSdk() {
        // Starts the first step of the shortcut chain: pick an activity that creates shortcuts.
        // Its result starts that activity for REQUEST_CREATE_SHORTCUT.
        startActivityForResult(new Intent(Intent.ACTION_PICK_ACTIVITY)
                .putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT)), REQUEST_PICK_SHORTCUT);
    }

    /** A shortcut to that activity with its label and cached icon, saved and shown at cell. */
    public void processShortcutFromDrop(ComponentName component, long container, long screenId, int[] cell) {
        ShortcutInfo info = new ShortcutInfo();
        info.componentName = component;
        // NEW_TASK with RESET_TASK_IF_NEEDED starts the app the way a launcher icon does, bringing
        // its task forward reset to its root activity.
        info.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PackageManager pm = getPackageManager();
        try {
            info.title = pm.getActivityInfo(component, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // When the activity cannot be found, its short class name becomes the label.
            info.title = component.getShortClassName();
        }
        addShortcut(info, container, screenId, cell);
    }

    /** Finds the activity that the shortcut's intent opens; false when there is none. */
    private boolean resolveShortcut(ShortcutInfo info) {
        // resolveActivity returns null when no activity handles the intent, so the method returns
        // false.
        info.componentName = info.intent == null ? null : info.intent.resolveActivity(getPackageManager());
        return info.componentName != null;
    }

    private void addShortcut(ShortcutInfo info, long container, long screenId, int[] cell) {
        // The span stays at the 1x1 default of a new ShortcutInfo. The record is saved before the
        // view is added.
        info.container = container;
        info.screenId = screenId;
        info.cellX = cell[0];
        info.cellY = cell[1];
        LauncherModel.addItemToDatabase(this, info);
        mWorkspace.addInScreen(createShortcutView(info), info);
    }

    /** An icon over its label; a tap starts the shortcut's intent. */
    View createShortcutView(ShortcutInfo info) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(info.title);
        // The tag lets the view be found again by its item, as Folder.onRemove does with
        // findViewWithTag.
        view.setTag(info);
        // The icon is looked up only for a non-null component, because the cache's map rejects
        // null keys.
        if (info.componentName != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    LauncherAppState.getInstance(this).getIconCache().getIcon(this, info.componentName), null, null);
        }
        view.setOnClickListener(v -> startActivity(info.intent));
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. The widget id allocated for that request is
        // left as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_KK_WIDGET) {
            placePendingKKWidget();
        } else if (requestCode == REQUEST_BIND_APPWIDGET) {
            // This runs only after addAppWidgetFromDrop has set mPendingBind for the bind request.
            mPendingBind.run();
        } else if (requestCode == REQUEST_PICK_APPWIDGET) {
            // The widget is placed only when findCellOnScreen succeeds, at the workspace's target
            // cell on screen 0.
            if (Workspace.findCellOnScreen(mWorkspace, 1, 1, 1, 1)) {
                completeAddAppWidget(data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), ItemInfo.CONTAINER_DESKTOP,
                        0, mWorkspace.mTargetCell, new int[]{1, 1});
            }
        } else if (requestCode == REQUEST_PICK_SHORTCUT) {
            // The picker returns the chosen activity's intent, which is started next to create the
            // shortcut.
            startActivityForResult(data, REQUEST_CREATE_SHORTCUT);
        } else if (requestCode == REQUEST_CREATE_SHORTCUT && Workspace.findCellOnScreen(mWorkspace, 1, 1, 1, 1)) {
            ShortcutInfo info = new ShortcutInfo();
            info.intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            // The shortcut is added only if its intent resolves. Its componentName is set during
            // that check.
            if (resolveShortcut(info)) {
                addShortcut(info, ItemInfo.CONTAINER_DESKTOP, 0, mWorkspace.mTargetCell);
            }
        }
    }

    /** A denied Bluetooth permission is offered again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are matched by index. Each denied BLUETOOTH_CONNECT entry
        // shows its own retry dialog.
        for (int i = 0; i < permissions.length; i++) {
            if ("android.permission.BLUETOOTH_CONNECT".equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.notice)
                        .setMessage(R.string.bluetooth_permission_retry)
                        .setPositiveButton(R.string.yes, new SettingsDialogClickListener(new PermissionRequest(this), 3))
                        .setNegativeButton(R.string.no, null)
                        .show();
            }
        }
    }
}
