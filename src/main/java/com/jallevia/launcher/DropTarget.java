package com.jallevia.launcher;

public interface DropTarget {
    /** What is dragged, where from, and the drop point in the target's coordinates. */
    class DragObject {
        public DragSource dragSource;
        public Object dragInfo;
        public int x;
        public int y;
    }

    void onDrop(DragObject dragObject);
}
