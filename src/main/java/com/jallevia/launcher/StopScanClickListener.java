/*
 * Dialog button handler that calls StopScaning on the held UserFonts and then closes the dialog,
 * whichever button was pressed.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

import com.jallevia.launcher.data.UserFonts;

public final class StopScanClickListener implements DialogInterface.OnClickListener {
    public final UserFonts fonts;

    public StopScanClickListener(UserFonts userFonts) {
        this.fonts = userFonts;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fonts.StopScaning();
        dialogInterface.dismiss();
    }
}
