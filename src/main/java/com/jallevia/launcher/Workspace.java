/*
 * Builds the desktop as a vertical stack: a CellLayout grid that takes the spare height, above a
 * Hotseat that wraps the dock's HotseatCellLayout. A long press on an empty part of either one
 * opens the settings menu. The position of each touch-down is recorded so that dropAtTouch can
 * send a menu-picked item through the DragController to onDrop. onDrop picks the layout and cell,
 * then hands off to PendingDropRunnable, which sends shortcuts and system widgets to the Launcher
 * and either places the launcher's own widgets directly or parks them in mPendingAddKKWidgetInfo
 * and mTargetCell while a style screen or broadcast runs. Item views get an ItemLongClickListener,
 * whose popup and RemoveItemDismissListener remove the item from its layout, the dock size, the
 * database and the settings.
 */
package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.UserHandle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.MutableInt;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallevia.launcher.dialog.MaterialDialog;
import com.jallevia.launcher.otherappscreateshortcut.DeepShortcutManager;
import com.jallevia.launcher.otherappscreateshortcut.ShortcutKey;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.GestureActionUtil;
import com.jallevia.launcher.widget.HotseatCellLayout;
import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.jallevia.widget.clock.ClockSettingActivity;
import com.jallevia.widget.freestyle.FreeStyleSelectStyleActivity;
import com.jallevia.widget.rahmen.SelectRahmenActivity;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * The desktop: one screen of cells above the dock. It takes drops and owns the items' views.
 */
public class Workspace extends LinearLayout implements DropTarget, DragSource {
    /**
     * These appWidgetId values are compared in createKKWidgetView and PendingDropRunnable:
     * KK_CLOCK gets the per-minute time text and a style screen, and KK_BOOST gets the boost text
     * plus a broadcast once it is placed.
     */
    static final int KK_CLOCK = 8090;
    static final int KK_BOOST = 8092;

    /**
     * Static, so every Workspace shares it; while it is false, the fling listener never opens the
     * notification panel.
     */
    public static boolean mSwipeGestureOn;

    public final Launcher mLauncher;
    /**
     * Scratch cell shared by several steps: onDrop writes it through cellAt and fitCell,
     * findCellOnScreen may move it, and addKKWidgetAt and the Launcher calls read it. Writing it
     * between those steps changes where the item lands.
     */
    public int[] mTargetCell = new int[2];
    /**
     * Assigned by PendingDropRunnable for widgets that go through a style screen or a broadcast
     * before placement; it carries the spans and minimum spans copied from the dropped item.
     */
    public PendingAddKKWidgetInfo mPendingAddKKWidgetInfo;
    public DragController mDragController;
    /**
     * True by default; it is set to false only for the time the dock shrinks after a dock item is
     * removed.
     */
    public boolean mReduceInfo = true;
    /**
     * Read once, at construction; it decides whether the dock is a row or a column and which axis
     * removeCellToHotseat shrinks.
     */
    public boolean mIsLandscape;
    public HotseatCellLayout mHotseatCellLayout;
    public final CellLayout mScreen;
    private final Hotseat mHotseat;
    /**
     * Maps each clock view to its TIME_TICK receiver so that removeTimeTickObserver can unregister
     * it; other views have no entry.
     */
    private final HashMap<View, BroadcastReceiver> mTimeTickObservers = new HashMap<>();
    private final GestureDetector mGestureDetector;
    /**
     * Position of the last ACTION_DOWN in this view's coordinates, which dropAtTouch uses as the
     * drop point.
     */
    private int mTouchX;
    private int mTouchY;

    public Workspace(Launcher launcher, DeviceProfile grid, DragController dragController) {
        super(launcher);
        setOrientation(VERTICAL);
        mLauncher = launcher;
        mDragController = dragController;
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mScreen = new CellLayout(launcher, grid.numColumns, grid.numRows);
        // One listener is shared by the screen and the dock; it returns true, so the long press is
        // consumed.
        OnLongClickListener showMenu = v -> {
            GestureActionUtil.showSettingsMenu(mLauncher);
            return true;
        };
        mScreen.setOnLongClickListener(showMenu);
        // A height of 0 with weight 1 makes the screen fill whatever height the fixed-height dock
        // leaves.
        addView(mScreen, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        int dockIcons = SettingData.getDockIconNum(launcher, 0, grid.numHotseatIcons);
        // The dock is a single row in portrait and a single column in landscape; for example, 5
        // icons give 5x1 in portrait and 1x5 in landscape.
        mHotseatCellLayout = mIsLandscape ? new HotseatCellLayout(launcher, 1, dockIcons) : new HotseatCellLayout(launcher, dockIcons, 1);
        mHotseatCellLayout.setOnLongClickListener(showMenu);
        mHotseat = new Hotseat(launcher, mHotseatCellLayout);
        addView(mHotseat, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.hotseat_height)));
        mGestureDetector = new GestureDetector(launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Accepts only a mostly downward fling: vx=300 with vy=1200 passes, while vy=-1200
                // (upward) or vx=1500 with vy=1200 fails. The swipe-down setting must also read
                // "1".
                if (mSwipeGestureOn && velocityY > Math.abs(velocityX)
                        && "1".equals(SettingData.getGuestureAction(getContext(), "pref_guesture_swipe_down"))) {
                    expandNotificationPanel();
                    return true;
                }
                return false;
            }
        });
    }

    Hotseat getHotseat() {
        return mHotseat;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is fed to the detector and its result is ignored, so children still get the
        // events even when a fling opens the panel.
        mGestureDetector.onTouchEvent(ev);
        // Only ACTION_DOWN is recorded, so the stored point is where the press began, which is
        // also where a long press happened.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchX = (int) ev.getX();
            mTouchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Calls expandNotificationsPanel on the "statusbar" service by reflection. Any failure, such
     * as a null service or a missing method, is caught and printed, so the swipe simply does
     * nothing.
     */
    private void expandNotificationPanel() {
        try {
            Object statusBar = getContext().getSystemService("statusbar");
            statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops an item picked from the long-press menu at the point that was pressed. */
    public void dropAtTouch(PendingAddItemInfo info) {
        // The desktop is the source here, so the removal code never treats this as a folder item;
        // x and y come from the last touch-down.
        DragObject d = new DragObject();
        d.dragSource = this;
        d.dragInfo = info;
        d.x = mTouchX;
        d.y = mTouchY;
        // Goes through the DragController rather than calling onDrop, so the target registered
        // last receives the drop.
        mDragController.drop(d);
    }

    /**
     * A dropped pending item is placed at the cell under the drop point when its span, or else its minimum span,
     * fits there, else at the first place that fits, on the desktop or in the dock; with no room it is not added.
     */
    @Override
    public void onDrop(DragObject d) {
        // Drops of anything other than a pending item are ignored.
        if (!(d.dragInfo instanceof PendingAddItemInfo)) {
            return;
        }
        PendingAddItemInfo info = (PendingAddItemInfo) d.dragInfo;
        // A point at or below the dock's top goes to the dock, and a dock of zero height never
        // counts. For example, with the dock top at 1600, y=1650 goes to the dock at local y=50.
        boolean inDock = d.y >= mHotseat.getTop() && mHotseat.getHeight() > 0;
        CellLayout layout = inDock ? mHotseatCellLayout : mScreen;
        // cellAt expects layout-local coordinates, so only y is shifted for the dock; x is used as
        // is.
        layout.cellAt(d.x, inDock ? d.y - mHotseat.getTop() : d.y, mTargetCell);
        // Example on a 4x5 grid: a 2x2 widget pressed at (3,0) fails in place (3+2>4), so the
        // row-by-row scan writes the first vacant cell, e.g. (0,0). If no full span fits anywhere,
        // mTargetCell is left unchanged, so the minimum span is tried at the pressed cell before
        // its own scan.
        if (!layout.fitCell(mTargetCell, info.spanX, info.spanY) && !layout.fitCell(mTargetCell, info.minSpanX, info.minSpanY)) {
            return;
        }
        // Runs at once on this thread; the pending info doubles as the item. The screen id is 0
        // for the desktop and the dock's mHotseatScreenId for the dock.
        new PendingDropRunnable(this, info, info, inDock ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP, getIdForScreen(layout)).run();
    }

    /** Adds an item's view to its container's layout at its cell; a long press opens the item popup. */
    public void addInScreen(View child, ItemInfo info) {
        // The desktop is passed as the source, so the folder branch of RemoveItemDismissListener
        // does not apply to these views.
        child.setOnLongClickListener(new ItemLongClickListener(this, info, this));
        (info.container == ItemInfo.CONTAINER_HOTSEAT ? mHotseatCellLayout : mScreen).addItemView(child, info);
    }

    /** Finds room for the span, or else the minimum span, on the current screen into mTargetCell, keeping it where it fits. */
    public static boolean findCellOnScreen(Workspace ws, int spanX, int spanY, int minSpanX, int minSpanY) {
        // If the full span fits nowhere, mTargetCell is left untouched, so the minimum span is
        // first tried at the same cell before it scans.
        return ws.mScreen.fitCell(ws.mTargetCell, spanX, spanY)
                || ws.mScreen.fitCell(ws.mTargetCell, minSpanX, minSpanY);
    }

    /** Saves one of the launcher's own widgets at cell and shows it; false when the cell has no room. */
    public static boolean addKKWidgetAt(Workspace ws, LauncherAppWidgetInfo widgetInfo, PendingAddKKWidgetInfo info, int[] cell) {
        // The new item reuses the dropped widget's appWidgetId; its second argument is 5, the
        // value PendingDropRunnable gives this kind as its itemType.
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(widgetInfo.appWidgetId, 5);
        // Only the given cell is tested, with no scan: full span first, then the minimum. Example
        // on a 4x5 grid at (2,3): 3x2 fails (2+3>4), 2x2 fits, so the item gets 2x2.
        if (ws.mScreen.isVacant(cell[0], cell[1], info.spanX, info.spanY)) {
            item.spanX = info.spanX;
            item.spanY = info.spanY;
        } else if (ws.mScreen.isVacant(cell[0], cell[1], info.minSpanX, info.minSpanY)) {
            item.spanX = info.minSpanX;
            item.spanY = info.minSpanY;
        } else {
            return false;
        }
        item.minSpanX = info.minSpanX;
        item.minSpanY = info.minSpanY;
        // The vacancy checks and the screen id both use mScreen.
        item.screenId = ws.getIdForScreen(ws.mScreen);
        item.cellX = cell[0];
        item.cellY = cell[1];
        // The row is saved before the view is built, so createKKWidgetView can read the style
        // stored under item.id.
        LauncherModel.addItemToDatabase(ws.getContext(), item);
        ws.addInScreen(ws.createKKWidgetView(item), item);
        return true;
    }

    /** A placeholder labelled with its style: the clock adds the time each minute, the boost widget shows the free memory. */
    View createKKWidgetView(LauncherAppWidgetInfo item) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.color.widget_background);
        String style = SettingData.getWidgetStyle(getContext(), item.id);
        // An empty style means none was picked (LauncherUtils.removeItem writes "" on removal), so
        // the generic kk_widget label is shown.
        String label = style.isEmpty() ? getContext().getString(R.string.kk_widget) : style;
        view.setText(label);
        if (item.appWidgetId == KK_CLOCK) {
            // Each tick rebuilds the text from the captured label instead of appending to the
            // view's current text.
            Runnable tick = () -> view.setText(label + "\n" + DateFormat.getTimeFormat(getContext()).format(new Date()));
            // Runs once now so the time shows at once, not only after the first minute boundary.
            tick.run();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    tick.run();
                }
            };
            // Registered on the Launcher, so the receiver keeps running after the view leaves the
            // screen until removeTimeTickObserver unregisters it.
            mLauncher.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            mTimeTickObservers.put(view, receiver);
        } else if (item.appWidgetId == KK_BOOST) {
            // Read once, when the view is created; nothing here refreshes it later.
            view.setText(mLauncher.getBoostText());
        }
        return view;
    }

    public CellLayout getParentCellLayoutForView(View view) {
        // Null for a view inside a Folder (a LinearLayout) or a detached view, so removal skips
        // the layout cleanup for folder items.
        return view.getParent() instanceof CellLayout ? (CellLayout) view.getParent() : null;
    }

    public long getIdForScreen(CellLayout layout) {
        // 0 stands for the desktop screen; the dock keeps its own id.
        return layout instanceof HotseatCellLayout ? ((HotseatCellLayout) layout).mHotseatScreenId : 0;
    }

    /** Stops the per-minute updates of a clock widget's view. */
    public void removeTimeTickObserver(View view, long screenId) {
        // remove returns null for views that never registered, so the call does nothing for them.
        BroadcastReceiver receiver = mTimeTickObservers.remove(view);
        if (receiver != null) {
            mLauncher.unregisterReceiver(receiver);
        }
    }

    /** The dock loses one cell and the items after the gap move up to close it. */
    public void removeCellToHotseat() {
        // Called after the removed view has left the layout, so only the remaining items are
        // copied; they are sorted by position along the dock's axis.
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < mHotseatCellLayout.getChildCount(); i++) {
            items.add(mHotseatCellLayout.getChildAt(i));
        }
        items.sort(Comparator.comparingInt(v -> mIsLandscape ? ((ItemInfo) v.getTag()).cellY : ((ItemInfo) v.getTag()).cellX));
        if (mIsLandscape) {
            mHotseatCellLayout.mCountY = Math.max(1, mHotseatCellLayout.mCountY - 1);
        } else {
            // Floored at 1 so the dock keeps at least one cell. Example in portrait: 5 cells with
            // items at 0,1,3,4 after removing 2 gives 4 cells, and the items are renumbered
            // 0,1,2,3.
            mHotseatCellLayout.mCountX = Math.max(1, mHotseatCellLayout.mCountX - 1);
        }
        for (int i = 0; i < items.size(); i++) {
            ItemInfo info = (ItemInfo) items.get(i).getTag();
            if (mIsLandscape) {
                info.cellY = i;
            } else {
                info.cellX = i;
            }
        }
        // Only the views move here; updateDockLocationsInDatabase saves the new cells.
        mHotseatCellLayout.requestLayout();
    }

    /** Writes each dock item's cell and screen to the database. */
    public void updateDockLocationsInDatabase(HotseatCellLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ItemInfo info = (ItemInfo) layout.getChildAt(i).getTag();
            // Each row's screen id is set to the dock's own before saving, so the rows match the
            // dock they are in.
            info.screenId = layout.mHotseatScreenId;
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
    }

    /**
     * Handles one drop on the calling thread by pendingInfo.itemType: 1 goes to
     * processShortcutFromDrop, 4 to addAppWidgetFromDrop, 5 to the launcher's own widgets chosen
     * by appWidgetId, and any other type throws IllegalStateException.
     */
    static final class PendingDropRunnable implements Runnable {
        final Workspace workspace;
        final PendingAddItemInfo pendingInfo;
        final ItemInfo item;
        final long container;
        final long screenId;

        PendingDropRunnable(Workspace workspace, PendingAddItemInfo pendingInfo, ItemInfo item, long container, long screenId) {
            this.workspace = workspace;
            this.pendingInfo = pendingInfo;
            this.item = item;
            this.container = container;
            this.screenId = screenId;
        }

        @Override
        public final void run() {
            int itemType = pendingInfo.itemType;
            if (itemType != 1) {
                if (itemType == 4) {
                    // Passes the item's full span along with the target cell.
                    int[] range = {item.spanX, item.spanY};
                    this.workspace.mLauncher.addAppWidgetFromDrop((PendingAddWidgetInfo) pendingInfo, this.container, this.screenId, this.workspace.mTargetCell, range);
                } else if (itemType != 5) {
                    throw new IllegalStateException("Unknown item type: " + this.pendingInfo.itemType);
                } else {
                    // Copies the spans and minimum spans into a new pending record that is parked
                    // on the workspace or placed directly below.
                    PendingAddKKWidgetInfo deskWidgetInfo = new PendingAddKKWidgetInfo(((PendingAddWidgetInfo) this.pendingInfo).widgetInfo);
                    deskWidgetInfo.itemType = 5;
                    deskWidgetInfo.spanX = item.spanX;
                    deskWidgetInfo.spanY = item.spanY;
                    deskWidgetInfo.minSpanX = item.minSpanX;
                    deskWidgetInfo.minSpanY = item.minSpanY;
                    // Any exception in this branch, a failed cast included, is printed and
                    // swallowed, so the drop adds nothing; the unknown-type exception above lies
                    // outside this try and still propagates.
                    try {
                        LauncherAppWidgetInfo widgetInfo = ((PendingAddWidgetInfo) this.pendingInfo).widgetInfo;
                        int widgetID = widgetInfo.appWidgetId;
                        // These three ids place nothing and leave mTargetCell unused; each hands
                        // off to a picker or action list instead.
                        if (widgetID == -1000) {
                            this.workspace.mLauncher.pickWidgetInLowSdk();
                        } else if (widgetID == -1001) {
                            this.workspace.mLauncher.pickActionInLowSdk();
                        } else if (widgetID == -1002) {
                            GestureActionUtil.showKKAction(this.workspace.mLauncher, this.workspace.mLauncher.mWorkspace);
                        } else if (widgetID == 8087) {
                            // Stored on the workspace before findCellOnScreen runs, so it stays set even
                            // when placement fails and no activity starts.
                            this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                            if (Workspace.findCellOnScreen(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY)) {
                                // The activity receives the provider's getNextNewItemId() value
                                // narrowed to int, and it starts only when a cell was found.
                                SelectRahmenActivity.startForWidget(this.workspace.mLauncher, (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                            }
                        } else if (widgetID == 8089) {
                            // Placed directly with no style step; the result is ignored, so with
                            // no room at mTargetCell nothing is added.
                            Workspace.addKKWidgetAt(this.workspace, widgetInfo, deskWidgetInfo, this.workspace.mTargetCell);
                        } else if (widgetID == 8091) {
                            this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                            if (Workspace.findCellOnScreen(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY)) {
                                FreeStyleSelectStyleActivity.startForWidget(this.workspace.mLauncher, (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                            }
                        } else if (widgetID == KK_CLOCK) {
                            this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                            if (Workspace.findCellOnScreen(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY)) {
                                // REQUEST_KK_WIDGET is the request code; the activity starts only
                                // when a cell was found.
                                ClockSettingActivity.start(this.workspace.mLauncher, Launcher.REQUEST_KK_WIDGET, true, true);
                            }
                        } else if (widgetID == KK_BOOST) {
                            // The broadcast, limited to that package, is sent only when the widget
                            // was actually placed.
                            if (Workspace.addKKWidgetAt(this.workspace, widgetInfo, deskWidgetInfo, this.workspace.mTargetCell)) {
                                this.workspace.mLauncher.sendBroadcast(new Intent("com.model.x.launcher.ACTION_KK_BOOST_CLEAR_UPDATA").setPackage("com.model.x.launcher"));
                            }
                        } else if (widgetID == 8081) {
                            this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                            if (Workspace.findCellOnScreen(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY)) {
                                // Instead of an activity, a broadcast limited to the package
                                // carries the new id and the is_drop_widget flag.
                                Intent sendIntent = new Intent("action_create_search_widget_view");
                                sendIntent.putExtra("appWidgetId", (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                                sendIntent.putExtra("is_drop_widget", true);
                                sendIntent.setPackage("com.model.x.launcher");
                                this.workspace.mLauncher.sendBroadcast(sendIntent);
                            }
                        } else {
                            Workspace.addKKWidgetAt(this.workspace, widgetInfo, deskWidgetInfo, this.workspace.mTargetCell);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The shortcut's component goes to the Launcher with the chosen container, screen
                // and mTargetCell.
                this.workspace.mLauncher.processShortcutFromDrop(pendingInfo.componentName, this.container, this.screenId, this.workspace.mTargetCell);
            }
        }
    }

    /**
     * The item popup that a long press opens; its "Remove" action removes the item when the popup closes.
     */
    static final class ItemLongClickListener implements View.OnLongClickListener {
        final Workspace workspace;
        final ItemInfo info;
        final DragSource source;

        ItemLongClickListener(Workspace workspace, ItemInfo info, DragSource source) {
            this.workspace = workspace;
            this.info = info;
            this.source = source;
        }

        @Override
        public boolean onLongClick(View anchorView) {
            // No drop point is set; removal uses only the source and the info.
            DropTarget.DragObject dragObject = new DropTarget.DragObject();
            dragObject.dragSource = source;
            dragObject.dragInfo = info;
            // A one-element array lets the click lambda and the dismiss listener share a mutable
            // flag. Dismissing by any other means leaves it false, so nothing is removed.
            boolean[] ensureRemove = {false};
            TextView remove = new TextView(anchorView.getContext());
            remove.setText(R.string.remove);
            remove.setPadding(32, 24, 32, 24);
            // The final true makes the popup focusable, so a touch outside it dismisses it.
            PopupWindow popup = new PopupWindow(remove, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(anchorView.getContext().getColor(R.color.popup_background)));
            remove.setOnClickListener(v -> {
                ensureRemove[0] = true;
                popup.dismiss();
            });
            // Removal runs on dismiss, after the popup has closed; the Remove click only sets the
            // flag and then dismisses.
            popup.setOnDismissListener(new RemoveItemDismissListener(this, ensureRemove, remove, anchorView, dragObject));
            popup.showAsDropDown(anchorView);
            return true;
        }
    }

    /**
     * On a confirmed removal: unpins a deep shortcut when it is the last copy, blocks the removal
     * of a private folder that still holds apps, and otherwise removes the view, shrinks the dock,
     * records OS14 removals, and deletes the rows and style.
     */
    static final class RemoveItemDismissListener implements PopupWindow.OnDismissListener {
        final View view;
        final View anchorView;
        final boolean[] ensureRemove;
        final DropTarget.DragObject dragObject;
        final ItemLongClickListener outer;

        RemoveItemDismissListener(ItemLongClickListener outer, boolean[] ensureRemove, View view, View anchorView, DropTarget.DragObject dragObject) {
            this.outer = outer;
            this.ensureRemove = ensureRemove;
            this.view = view;
            this.anchorView = anchorView;
            this.dragObject = dragObject;
        }

        @Override
        public final void onDismiss() {
            if (this.ensureRemove[0]) {
                boolean removalBlocked = false;
                ItemInfo itemInfo = this.outer.info;
                // A deep shortcut is recognised by the marker action inside its intent string.
                if ((itemInfo instanceof ShortcutInfo) && itemInfo.getIntent() != null && itemInfo.getIntent().toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
                    HashMap<ShortcutKey, MutableInt> pendingPinRequests = new HashMap<>();
                    Intent intent = itemInfo.getIntent();
                    UserHandle user = itemInfo.user.getUser();
                    ShortcutKey key = new ShortcutKey(intent.getPackage(), user, intent.getStringExtra("shortcut_id"));
                    // Each saved copy of this shortcut, this one included, counts once.
                    try (Cursor copies = this.view.getContext().getContentResolver().query(LauncherProvider.CONTENT_URI, null, LauncherProvider.INTENT + "=?", new String[]{intent.toUri(0)}, null)) {
                        pendingPinRequests.put(key, new MutableInt(copies.getCount()));
                    }
                    // The map is local and holds just this key. Example: with 2 saved copies,
                    // remaining becomes 1, so the shortcut stays pinned; with 1 copy it becomes 0,
                    // so it may be unpinned.
                    MutableInt count = pendingPinRequests.get(key);
                    boolean unpin = true;
                    if (count != null) {
                        int remaining = count.value - 1;
                        count.value = remaining;
                        if (remaining != 0) {
                            unpin = false;
                        }
                    }
                    // The shortcut is unpinned only when no other copy stays and no install of the same
                    // key is still pending in InstallShortcutReceiver.
                    if (unpin && !InstallShortcutReceiver.getPendingShortcuts(this.view.getContext()).contains(key)) {
                        DeepShortcutManager.getInstance(this.view.getContext()).unpinShortcut(key);
                    }
                }
                // A private folder that still holds apps is kept and a notice is shown instead
                if ((itemInfo instanceof FolderInfo) && itemInfo.itemType == -4) {
                    // Any parse failure below leaves hasPrivateApps false, so a folder whose
                    // stored list cannot be read is removed.
                    String json = SettingData.getPrivateFolderAppsJson(this.outer.workspace.mLauncher);
                    boolean hasPrivateApps = false;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            ArrayList tmpIteminfos = new Gson().fromJson(json, new PrivateFolderAppsType().getType());
                            if (tmpIteminfos != null && tmpIteminfos.size() > 0) {
                                hasPrivateApps = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (hasPrivateApps) {
                        MaterialDialog alert_dialog = new MaterialDialog(this.outer.workspace.mLauncher);
                        alert_dialog.setTitle(R.string.notice);
                        alert_dialog.setMessage(R.string.private_folder_unremove_dialog_msg);
                        alert_dialog.setPositiveButton(R.string.got_it, null);
                        alert_dialog.show();
                        removalBlocked = true;
                    }
                }
                if (!removalBlocked) {
                    // The view leaves its CellLayout first; then its clock receiver, if any, is
                    // stopped.
                    CellLayout cellLayout = this.outer.workspace.getParentCellLayoutForView(this.anchorView);
                    if (cellLayout != null) {
                        cellLayout.removeView(this.anchorView);
                        this.outer.workspace.removeTimeTickObserver(this.anchorView, this.outer.workspace.getIdForScreen(cellLayout));
                    }
                    // A view that registered as a drop target is unregistered, so the
                    // DragController no longer drops on a removed view.
                    if (this.anchorView instanceof DropTarget) {
                        this.outer.workspace.mDragController.removeDropTarget((DropTarget) this.anchorView);
                    }
                    // Only for dock items: the dock shrinks and its new size is stored under the
                    // current hotseat layout's screen id, then each remaining item's cell is
                    // saved, with mReduceInfo false until this is done.
                    if (cellLayout instanceof HotseatCellLayout) {
                        this.outer.workspace.mReduceInfo = false;
                        this.outer.workspace.removeCellToHotseat();
                        long sId = this.outer.workspace.mLauncher.getHotseat().getCurLayout().mHotseatScreenId;
                        SettingData.setDockIconNum(this.outer.workspace.getContext(), this.outer.workspace.mIsLandscape ? this.outer.workspace.mHotseatCellLayout.mCountY : this.outer.workspace.mHotseatCellLayout.mCountX, sId);
                        this.outer.workspace.updateDockLocationsInDatabase((HotseatCellLayout) cellLayout);
                        this.outer.workspace.mReduceInfo = true;
                    }
                    if (Utilities.IS_OS14_LAUNCHER && (itemInfo instanceof ShortcutInfo)) {
                        // Appends "component;" to the stored list, one entry per removal, with no
                        // check for duplicates.
                        StringBuffer sB = new StringBuffer(SettingData.getOS14RemoveAppsComponentName(this.outer.workspace.getContext()));
                        sB.append(((ShortcutInfo) itemInfo).componentName.toShortString());
                        sB.append(";");
                        SettingData.setOS14RemoveAppsComponentName(this.outer.workspace.getContext(), sB.toString());
                    }
                    if (itemInfo instanceof ShortcutInfo) {
                        DragSource dragSource = this.dragObject.dragSource;
                        // Folder items are taken out of the folder's contents and view and their
                        // row is deleted; removeItem below also runs for them.
                        if (dragSource instanceof Folder) {
                            Folder folder = (Folder) dragSource;
                            folder.mInfo.contents.remove((ShortcutInfo) itemInfo);
                            folder.onRemove((ShortcutInfo) itemInfo, false);
                            LauncherModel.deleteItemFromDatabase(this.outer.workspace.getContext(), (ShortcutInfo) itemInfo);
                        }
                    }
                    // Runs for every removal that was not blocked: it deletes the row and clears
                    // the style stored under the item's id.
                    LauncherUtils.removeItem(this.outer.workspace.mLauncher, this.dragObject, itemInfo);
                }
                // Only the private-folder check sets removalBlocked.
                if (removalBlocked) {
                    // A blocked removal makes the view visible again.
                    this.anchorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The type of the private folder's app list as SettingData stores it.
     */
    static final class PrivateFolderAppsType extends TypeToken<ArrayList<ShortcutInfo>> {
    }
}
