/*
 * Empty final class with no fields, methods or behavior.
 */
package com.jallevia.launcher;

public final class EmptyMarker {}
