/*
 * Dialog button handler that only closes its own dialog, whatever button index it receives.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

public final class BackgroundIconDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
