/*
 * Starts a capture session. It keeps the screen on, zeroes two 50-entry arrays, loads optional
 * view and translation XML, and creates a new logger and interaction recorder. It then sends the
 * device info and widget version as events and records them as recorder config, along with the
 * liveness mode name and fixed pitch and yaw thresholds. Frames and drawing do nothing here.
 */
package app.widget.state;

import android.app.Activity;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.Log;
import android.view.WindowManager;

import com.zaldedor.fphiwidgetcore.Base64Buffer;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.SelphiEventLog;
import com.zaldedor.fphiwidgetcore.WidgetConfiguration;
import com.zaldedor.fphiwidgetcore.WidgetLivenessMode;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class StartState implements IWidgetState {
    /**
     * Maps the three known modes to names; any other value maps to "".
     */
    private String livenessModeName(WidgetLivenessMode mode) {
        switch (mode) {
            case LIVENESS_NONE: return "None";
            case LIVENESS_MOVE: return "Move";
            case LIVENESS_PASSIVE: return "Passive";
            default: return "";
        }
    }

    @Override
    public void onEnterState(final CameraCaptureView widget, String previousState) {
        widget.sendEvent("StateChange", previousState);

        // getContext must return an Activity, or the cast throws ClassCastException.
        Activity activity = (Activity) widget.getContext();
        // Keeps the display awake during capture; TimeoutFinishState clears this flag again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // FaceStabilizationState counts statuses in resultIndices, which relies on its 50 entries
        // starting at zero.
        for (int i = 0; i < 50; i++) {
            widget.resultIndices[i] = 0;
        }

        for (int i = 0; i < 50; i++) {
            widget.scratchBuffer[i] = 0;
        }

        // Null or empty content leaves the resource manager unchanged.
        final String xmlContent = widget.getConfiguration().getViewsContent();
        if (xmlContent != null && !xmlContent.isEmpty()) {
            widget.resourceManager.readWidgetXMLinDOM(xmlContent);
        }

        final String xmlContentLang = widget.getConfiguration().getTranslationsContent();
        if (xmlContentLang != null && !xmlContentLang.isEmpty()) {
            widget.resourceManager.readLocalizedStringsInDOM(xmlContentLang);
        }

        // A fresh logger and recorder for each start; TimeoutFinishState reads both.
        widget.logger = new Base64Buffer();
        widget.interactionRecorder = new SelphiEventLog();

        // The same device string goes both to event listeners and into the recorder.
        String systemString = widget.getDeviceInfo();
        widget.sendEvent("System", systemString);
        widget.interactionRecorder.putConfig("system", systemString);
        widget.interactionRecorder.putConfig("platform", "Android");

        String widgetVersion = WidgetConfiguration.getWidgetVersion();
        widget.sendEvent("Version", widgetVersion);
        widget.interactionRecorder.putConfig("widgetVersion", widgetVersion);
        Log.i("FPhiWidget", "Widget version: " + widgetVersion);

        widget.interactionRecorder.putConfig("livenessMode", livenessModeName(widget.livenessMode));
        // These thresholds are only recorded as config here.
        widget.interactionRecorder.putConfig("facePitchThLow", -12.5F);
        widget.interactionRecorder.putConfig("facePitchThHigh", 12.5F);
        widget.interactionRecorder.putConfig("faceYawThLow", -12.5F);
        widget.interactionRecorder.putConfig("faceYawThHigh", 12.5F);
    }

    @Override
    public void onNewFrame(final CameraCaptureView widget, final byte[] imageData, Camera camera) {

    }

    @Override
    public void onDraw(CameraCaptureView widget, Canvas canvas) {

    }
}
