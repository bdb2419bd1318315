package com.jallevia.launcher;

/**
 * Marks the launcher's own activity, so helpers can find it through ContextWrappers.
 */
public interface ActivityContext {
}
