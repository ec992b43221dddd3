package app.widget.state;

import android.graphics.Canvas;
import android.util.Log;

import com.zaldedor.fphiwidgetcore.ExtractParams;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.xMg;
import com.zaldedor.sdk.extractor.ExtractionResult;
import com.zaldedor.sdk.imaging.ImageFormat;

import java.util.Arrays;

/**
 * Collects camera frames for the movement check and extracts their head pose one frame at a time
 * on background threads.
 */
public class LivenessCaptureState implements IWidgetState {

    long lastFrameTime;


    @Override
    public void onEnterState(xMg view, String previousStateName) {
        view.FSO.MBh("livenessMovement", System.currentTimeMillis());
        view.nNE("ScreenChange", "CaptureFace");
        lastFrameTime = System.currentTimeMillis();
        // IXx marks a running extraction thread; it is reset so the first sampled frame starts
        // one.
        view.IXx = false;
        view.CIB.clear();
        // Thirty slots per angle, filled with +infinity so frames without a usable pose count as
        // missing in the liveness check.
        view.iSN = new float[30];
        view.xJY = new float[30];
        Arrays.fill(view.iSN, Float.POSITIVE_INFINITY);
        Arrays.fill(view.xJY, Float.POSITIVE_INFINITY);
    }

    @Override
    public void onNewFrame(final xMg view, byte[] frameData, android.hardware.Camera camera) {
        long ts = System.currentTimeMillis();
        long timeSinceLast = ts - lastFrameTime;
        view.ghX = ts;


        // A negative gap, from the clock moving backwards, skips the frame.
        if (timeSinceLast >= 0) {

            if (!view.oTo.pJC()) {
                // A frame is taken only once 250 ms have passed since lastFrameTime, which is set
                // only on entering the state, and only when view.oTo.MBh accepts the elapsed time.
                if (timeSinceLast >= 250 && view.oTo.MBh((int) (timeSinceLast))) {
                    ts = System.currentTimeMillis();
                    view.CIB.add(new ExtractParams(frameData, null, timeSinceLast, view.PAu, view.XBV.width, view.XBV.height, ImageFormat.YUV_NV21));
                    long ts2 = System.currentTimeMillis();
                    Log.v("FPhiWidget", "Image " + view.CIB.size() + " ADDED: t=" + timeSinceLast + "ms (" + (ts2 - ts) + "ms)");

                    // At most one extraction thread runs at a time, and each extracts only the
                    // frame at view.wpf. Extraction can therefore lag behind capture; the check
                    // state finishes the rest.
                    if (!view.IXx) {
                        view.IXx = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    if (view.wpf < view.CIB.size()) {
                                        long oldTime = view.Wbj;
                                        view.Wbj = System.currentTimeMillis();
                                        view.aOX = view.Wbj - oldTime;
                                        ExtractParams params = view.CIB.get(view.wpf);
                                        long ts1 = System.currentTimeMillis();
                                        ExtractionResult tempResult = view.oDg.extractNextSmart(params.getFormat(), params.getExtractImageData(), params.getWidth(), params.getHeight(), params.getExtractRotation());
                                        long ts2 = System.currentTimeMillis();

                                        // Store the head pose only when both angles are finite
                                        if (tempResult.getFaceAvailable()) {
                                            float roll = tempResult.getPitch();
                                            float yaw = tempResult.getYaw();
                                            if (Float.isFinite(roll) && Float.isFinite(yaw)) {
                                                view.xJY[view.wpf] = roll;
                                                view.iSN[view.wpf] = yaw;
                                            }
                                        }

                                        params.setExtractionResult(tempResult);
                                        if (view.getConfiguration().isLogImages()) {
                                            view.MBh(view.HjX, params, 30);
                                        }
                                        Log.v("FPhiWidget", "Image " + (view.wpf + 1) + " PROCESSED (" + (ts2 - ts1) + "ms)");
                                        view.wpf++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                view.IXx = false;

                            }
                        }).start();
                    }
                }
            } else {
                // The timer event waits until no extraction thread is running.
                if (!view.IXx) {
                    view.bzQ.pJC("LivenessTimerFull");
                }
            }
        }
    }

    @Override
    public void onDraw(xMg view, Canvas canvas) {
    }
}
