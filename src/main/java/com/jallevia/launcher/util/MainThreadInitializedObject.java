/*
 * Only nests the ObjectProvider interface, which declares no methods; the class itself holds
 * nothing.
 */
package com.jallevia.launcher.util;

public class MainThreadInitializedObject {
    public interface ObjectProvider {
    }
}
