/*
 * Wraps a MaterialAlertDialogBuilder so callers can set a title, a message and a positive button
 * by string resource id and then call show. Show builds a new dialog from whatever was set so far,
 * so later setter calls only affect dialogs shown afterwards.
 */
package com.jallevia.launcher.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A notice dialog in the Material style.
 */
public class MaterialDialog {
    private final MaterialAlertDialogBuilder mBuilder;

    public MaterialDialog(Context context) {
        mBuilder = new MaterialAlertDialogBuilder(context);
    }

    public void setTitle(int titleId) {
        mBuilder.setTitle(titleId);
    }

    public void setMessage(int messageId) {
        mBuilder.setMessage(messageId);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(textId, listener);
    }

    public void show() {
        mBuilder.show();
    }
}
