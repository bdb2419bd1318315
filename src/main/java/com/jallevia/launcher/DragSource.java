package com.jallevia.launcher;

/**
 * Where a dragged item comes from: the desktop or a folder.
 */
public interface DragSource {
}
