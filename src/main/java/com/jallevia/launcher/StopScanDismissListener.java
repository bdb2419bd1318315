/*
 * Calls StopScaning on the held UserFonts whenever the dialog is dismissed, whether by a button, a
 * back press or code.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

import com.jallevia.launcher.data.UserFonts;

public final class StopScanDismissListener implements DialogInterface.OnDismissListener {
    public final UserFonts fonts;

    public StopScanDismissListener(UserFonts userFonts) {
        this.fonts = userFonts;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fonts.StopScaning();
    }
}
