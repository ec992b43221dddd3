package com.zaldedor.fphiwidgetcore;

import android.graphics.Bitmap;

/**
 * Target of the tip video: holds the last decoded frame as a bitmap for the drawer.
 */
public class FPhiSurface {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void release() {
        bitmap = null;
    }
}
