package com.jallevia.launcher;

import java.util.ArrayList;

/**
 * Hands a finished drag to the drop targets that are registered.
 */
public class DragController {
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    /** Drops on the target added last, the topmost one. */
    public void drop(DropTarget.DragObject dragObject) {
        if (!mDropTargets.isEmpty()) {
            mDropTargets.get(mDropTargets.size() - 1).onDrop(dragObject);
        }
    }
}
