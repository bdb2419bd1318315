package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.GestureActionUtil;
import com.jallevia.launcher.widget.HotseatCellLayout;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * The desktop: one screen of cells above the dock. It takes drops and owns the items' views.
 */
public class Workspace extends LinearLayout implements DropTarget, DragSource {
    static final int KK_CLOCK = 8090;
    static final int KK_BOOST = 8092;

    public static boolean mSwipeGestureOn;

    public final Launcher mLauncher;
    public int[] mTargetCell = new int[2];
    public PendingAddKKWidgetInfo mPendingAddKKWidgetInfo;
    public DragController mDragController;
    public boolean mReduceInfo = true;
    public boolean mIsLandscape;
    public HotseatCellLayout mHotseatCellLayout;
    public final CellLayout mScreen;
    private final Hotseat mHotseat;
    private final HashMap<View, BroadcastReceiver> mTimeTickObservers = new HashMap<>();
    private final GestureDetector mGestureDetector;
    private int mTouchX;
    private int mTouchY;

    public Workspace(Launcher launcher, DeviceProfile grid, DragController dragController) {
        super(launcher);
        setOrientation(VERTICAL);
        mLauncher = launcher;
        mDragController = dragController;
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mScreen = new CellLayout(launcher, grid.numColumns, grid.numRows);
        OnLongClickListener showMenu = v -> {
            GestureActionUtil.showSettingsMenu(mLauncher);
            return true;
        };
        mScreen.setOnLongClickListener(showMenu);
        addView(mScreen, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        int dockIcons = SettingData.getDockIconNum(launcher, 0, grid.numHotseatIcons);
        mHotseatCellLayout = mIsLandscape ? new HotseatCellLayout(launcher, 1, dockIcons) : new HotseatCellLayout(launcher, dockIcons, 1);
        mHotseatCellLayout.setOnLongClickListener(showMenu);
        mHotseat = new Hotseat(launcher, mHotseatCellLayout);
        addView(mHotseat, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.hotseat_height)));
        mGestureDetector = new GestureDetector(launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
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
        mGestureDetector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchX = (int) ev.getX();
            mTouchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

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
        DragObject d = new DragObject();
        d.dragSource = this;
        d.dragInfo = info;
        d.x = mTouchX;
        d.y = mTouchY;
        mDragController.drop(d);
    }

    /**
     * A dropped pending item is placed at the cell under the drop point when its span, or else its minimum span,
     * fits there, else at the first place that fits, on the desktop or in the dock; with no room it is not added.
     */
    @Override
    public void onDrop(DragObject d) {
        if (!(d.dragInfo instanceof PendingAddItemInfo)) {
            return;
        }
        PendingAddItemInfo info = (PendingAddItemInfo) d.dragInfo;
        boolean inDock = d.y >= mHotseat.getTop() && mHotseat.getHeight() > 0;
        CellLayout layout = inDock ? mHotseatCellLayout : mScreen;
        layout.cellAt(d.x, inDock ? d.y - mHotseat.getTop() : d.y, mTargetCell);
        if (!layout.fitCell(mTargetCell, info.spanX, info.spanY) && !layout.fitCell(mTargetCell, info.minSpanX, info.minSpanY)) {
            return;
        }
        new Workspace$19(this, info, info, inDock ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP, getIdForScreen(layout)).run();
    }

    /** Adds an item's view to its container's layout at its cell; a long press opens the item popup. */
    public void addInScreen(View child, ItemInfo info) {
        child.setOnLongClickListener(new Workspace$25(this, info, this));
        (info.container == ItemInfo.CONTAINER_HOTSEAT ? mHotseatCellLayout : mScreen).addItemView(child, info);
    }

    /** Finds room for the span, or else the minimum span, on the current screen into mTargetCell, keeping it where it fits. */
    public static boolean _access$2100(Workspace ws, int spanX, int spanY, int minSpanX, int minSpanY) {
        return ws.mScreen.fitCell(ws.mTargetCell, spanX, spanY)
                || ws.mScreen.fitCell(ws.mTargetCell, minSpanX, minSpanY);
    }

    /** Saves one of the launcher's own widgets at cell and shows it; false when the cell has no room. */
    public static boolean _access$2200(Workspace ws, LauncherAppWidgetInfo widgetInfo, PendingAddKKWidgetInfo info, int[] cell) {
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(widgetInfo.appWidgetId, 5);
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
        item.screenId = ws.getIdForScreen(ws.mScreen);
        item.cellX = cell[0];
        item.cellY = cell[1];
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
        String label = style.isEmpty() ? getContext().getString(R.string.kk_widget) : style;
        view.setText(label);
        if (item.appWidgetId == KK_CLOCK) {
            Runnable tick = () -> view.setText(label + "\n" + DateFormat.getTimeFormat(getContext()).format(new Date()));
            tick.run();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    tick.run();
                }
            };
            mLauncher.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            mTimeTickObservers.put(view, receiver);
        } else if (item.appWidgetId == KK_BOOST) {
            view.setText(mLauncher.getBoostText());
        }
        return view;
    }

    public CellLayout getParentCellLayoutForView(View view) {
        return view.getParent() instanceof CellLayout ? (CellLayout) view.getParent() : null;
    }

    public long getIdForScreen(CellLayout layout) {
        return layout instanceof HotseatCellLayout ? ((HotseatCellLayout) layout).mHotseatScreenId : 0;
    }

    /** Stops the per-minute updates of a clock widget's view. */
    public void removeTimeTickObserver(View view, long screenId) {
        BroadcastReceiver receiver = mTimeTickObservers.remove(view);
        if (receiver != null) {
            mLauncher.unregisterReceiver(receiver);
        }
    }

    /** The dock loses one cell and the items after the gap move up to close it. */
    public void removeCellToHotseat() {
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < mHotseatCellLayout.getChildCount(); i++) {
            items.add(mHotseatCellLayout.getChildAt(i));
        }
        items.sort(Comparator.comparingInt(v -> mIsLandscape ? ((ItemInfo) v.getTag()).cellY : ((ItemInfo) v.getTag()).cellX));
        if (mIsLandscape) {
            mHotseatCellLayout.mCountY = Math.max(1, mHotseatCellLayout.mCountY - 1);
        } else {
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
        mHotseatCellLayout.requestLayout();
    }

    /** Writes each dock item's cell and screen to the database. */
    public void updateDockLocationsInDatabase(HotseatCellLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ItemInfo info = (ItemInfo) layout.getChildAt(i).getTag();
            info.screenId = layout.mHotseatScreenId;
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
    }
}
