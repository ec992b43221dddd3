/*
 * A View whose onDraw delegates all drawing to the given session's drawFrame on the canvas.
 */
package com.zaldedor.fphiwidgetcore;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class OverlayView extends View {
    CameraCaptureView session;
    public OverlayView(Context context, CameraCaptureView session) {
        super(context);
        this.session = session;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        session.drawFrame(canvas);
    }
}
