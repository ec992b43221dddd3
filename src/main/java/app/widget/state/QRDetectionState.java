/*
 * Scans camera frames for a QR code with ZXing on the frame thread, within a timeout, and posts
 * "QRDetectedTransitionFinished" once a second has passed after a code is accepted. While
 * qrDetectedTime is -1, each frame's centred square is decoded. An optional qrValidator decides
 * whether the decoded text is accepted; acceptance stores the text and the detection time, which
 * ends decoding. Elapsed time is measured from the entry time set in onEnterState.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.IFPhiWidgetQR;
import com.zaldedor.fphiwidgetcore.WidgetExceptionType;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class QRDetectionState implements IWidgetState {
    @Override
    public void onEnterState(final CameraCaptureView widget, String previousState) {
        widget.sendEvent("StateChange", previousState);

        widget.lastExtractTime = System.currentTimeMillis();
    }

    @Override
    public void onNewFrame(final CameraCaptureView widget, final byte[] imageData, Camera camera) {
        int maxTime;
        // The limit is 60000 ms with TalkBack and 15000 ms otherwise; Timeout is posted without
        // returning, so decoding still runs on that frame.
        if (widget.talkBackEnabled) {
            maxTime = 60000;
        } else {
            maxTime = 15000;
        }

        long waiting = widget.lastFrameMillis - widget.lastExtractTime;
        widget.displayTimeout = Math.round(((double)(maxTime - waiting)) / 1000);

        if (waiting > maxTime) {
            widget.widgetGraph.postMessage("Timeout");
        }

        if (widget.qrDetectedTime == -1) {
            long oldCheckTime = widget.lastCheckTime;
            widget.lastCheckTime = System.currentTimeMillis();
            widget.extractorRate = widget.lastCheckTime - oldCheckTime;

            try {
                // The read area is the largest centred square: a 1280×720 preview gives maxWidth
                // 720, left 280 and top 0.
                int maxWidth = (int) Math.min(widget.previewSize.width, widget.previewSize.height);
                int left = (int) (widget.previewSize.width / 2.0f - maxWidth / 2.0f);
                int top = (int) (widget.previewSize.height / 2.0f - maxWidth / 2.0f);

                MultiFormatReader reader = new MultiFormatReader();
                LuminanceSource source = new PlanarYUVLuminanceSource(imageData,   // The YUV data
                        widget.previewSize.width,           // The data width
                        widget.previewSize.height,          // The data height
                        left,                               // Left edge of area to read
                        top,                                // Top edge of area to read
                        maxWidth,                           // Width of area to read
                        maxWidth,                           // Height of area to read
                        false);

                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                // decode throws NotFoundException when no code is found in the area.
                Result r = reader.decode(binaryBitmap);

                IFPhiWidgetQR validator = widget.qrValidator;
                // A rejected code sets qrValid to false but leaves qrDetectedTime at -1, so
                // scanning continues.
                if (validator != null) {
                    if (validator.isValidQR(r.getText())) {
                        widget.qrData = r.getText();
                        widget.qrDetectedTime = System.currentTimeMillis();
                        widget.lastQrTime = System.currentTimeMillis();
                        widget.qrValid = true;
                    } else {
                        widget.lastQrTime = System.currentTimeMillis();
                        widget.qrValid = false;
                    }
                } else {
                    // Without a validator, any decoded text is accepted.
                    widget.qrData = r.getText();
                    widget.qrDetectedTime = System.currentTimeMillis();
                    widget.lastQrTime = System.currentTimeMillis();
                    widget.qrValid = true;
                }
            } catch (NotFoundException e) {
                // A frame with no code counts as valid, so qrValid returns to true after a
                // rejection.
                widget.lastQrTime = System.currentTimeMillis();
                widget.qrValid = true;
            } catch (NoClassDefFoundError e) {
                // A missing ZXing class is reported as an Unknown widget error, and the frame
                // ends.
                e.printStackTrace();
                widget.setError(WidgetExceptionType.Unknown, e.getMessage());
                return;
            }

        }

        // After acceptance, frames only wait until more than 1000 ms have passed, then post the
        // transition message on every frame.
        if (widget.qrDetectedTime != -1) {
            if (widget.lastFrameMillis - widget.qrDetectedTime > 1000) {
                widget.widgetGraph.postMessage("QRDetectedTransitionFinished");
            }
        }

    }

    @Override
    public void onDraw(CameraCaptureView widget, Canvas canvas) {

    }
}
