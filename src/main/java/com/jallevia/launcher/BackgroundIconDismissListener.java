package com.jallevia.launcher;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;

public final class BackgroundIconDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BitmapDrawable sBackgroundIconBelow = Launcher.sBackgroundIconBelow;
        dialogInterface.dismiss();
    }
}
