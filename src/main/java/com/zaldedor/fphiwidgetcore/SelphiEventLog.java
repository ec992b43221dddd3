/*
 * Builds one JSON execution report for a capture session. The root has type
 * selphi.executionCompleted.v1, a random UUID id and its creation time, and its data holds a
 * version, a config object and an events array. The constructor keeps config and events as fields
 * that alias those nested objects, so every later put shows up when toString serializes the root.
 * setPhase and endPhase track one open phase and emit matching beginPhase and endPhase events.
 * Face events check pitch and yaw against threshold keys stored in config.
 */
package com.zaldedor.fphiwidgetcore;

import android.graphics.Rect;

import com.zaldedor.sdk.extractor.ExtractionResult;
import com.zaldedor.sdk.extractor.ExtractorException;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelphiEventLog {

    /**
     * Taken by every append to config or events and by toString, so an append never interleaves
     * with serialization.
     */
    private final Object lock = new Object();

    private JSONObject root;
    private JSONArray events;
    private JSONObject config;

    /**
     * Name of the phase whose beginPhase event has no matching endPhase yet, or null.
     */
    private String currentPhase;

    public SelphiEventLog() {

        root = new JSONObject();

        try {

            root.put("type", eventTypeName("executionCompleted", 1));
            root.put("id", UUID.randomUUID().toString());
            root.put("time", timeOf(System.currentTimeMillis()));

            JSONObject event = new JSONObject();
            root.put("data", event);

            event.put("version", "0.1.0");

            config = new JSONObject();
            event.put("config", config);

            events = new JSONArray();
            event.put("events", events);

        } catch (JSONException e) {

            // None of these puts uses a null key or a non-finite number, so a JSONException is not
            // expected here and is rethrown unchecked.
            throw new RuntimeException(e);
        }

    }

    /**
     * Values keyed facePitchThLow, facePitchThHigh, faceYawThLow or faceYawThHigh become the
     * bounds that isInRange checks, so they only affect face events added afterwards.
     */
    public void putConfig(String key, Object value) {

        assert config != null;

        try {
            synchronized (lock) {
                config.put(key, value);
            }
        } catch (JSONException e) {

            throw new RuntimeException(e);
        }

    }

    /**
     * Repeating the current name does nothing. A new name first closes the open phase at the same
     * time: going from phase A to B at t=10 logs endPhase A and then beginPhase B, both with time
     * 10.
     */
    public void setPhase(String name, long time) {

        if (name.equals(currentPhase))
            return;

        if (currentPhase != null)
            endPhase(time);

        currentPhase = name;
        addBeginPhaseEvent(time, name);

    }

    public void endPhase(long time) {

        if (currentPhase == null)
            return;

        addEndPhaseEvent(time, currentPhase);
        currentPhase = null;
    }

    public void addFaceFrameEvent(long time, ExtractionResult extractionResult, boolean faceFramed, long duration) {

        try {
            // Frames without a face add no event at all, so the eye, pose and score fields are
            // only read when a face exists.
            if (!extractionResult.getFaceAvailable())
                return;

            JSONObject event = new JSONObject();
            // A duration of 0 or less leaves the duration key out.
            JSONObject data = createEventWithDuration("faceFrameCaptured", time, duration, event);

            Rect faceRect = extractionResult.getFace();

            data.put("faceX", faceRect.left);
            data.put("faceY", faceRect.top);
            data.put("faceW", faceRect.width());
            data.put("faceH", faceRect.height());
            data.put("faceFramed", faceFramed);

            // Eye coordinates are written only for each eye that is available, so readers must
            // treat those keys as optional.
            if (extractionResult.getLeftEyeAvailable()) {

                data.put("leftEyeX", extractionResult.getLeftEye().x);
                data.put("leftEyeY", extractionResult.getLeftEye().y);
            }

            if (extractionResult.getRightEyeAvailable()) {

                data.put("rightEyeX", extractionResult.getRightEye().x);
                data.put("rightEyeY", extractionResult.getRightEye().y);
            }

            float pitch = extractionResult.getPitch();
            float yaw = extractionResult.getYaw();

            data.put("facePitch", pitch);
            data.put("facePitchInRange", isInRange("facePitch", pitch));

            data.put("faceYaw", yaw);
            data.put("faceYawInRange", isInRange("faceYaw", yaw));

            data.put("facialScore", extractionResult.getFacialScore());

            data.put("stabilizationDiagnostic", stabilizationStatusName(extractionResult.getFaceStabilizedStatus()));
            data.put("extractionDiagnostic", extractionResult.getSampleDiagnostic().toString());
            // status 4 means not stabilized because of sunglasses
            data.put("sunglases", extractionResult.getFaceStabilizedStatus() == 4);

            // Only the append takes the lock; the event is built unlocked because no other thread
            // can reach it yet.
            synchronized (lock) {

                events.put(event);
            }

        } catch (JSONException e) {

            throw new RuntimeException(e);
        } catch (ExtractorException e) {
            throw new RuntimeException(e);
        }

    }

    public void addTimeoutEvent(long time, String step) {

        JSONObject event = new JSONObject();
        // createEvent sits outside the try because it already wraps its own JSONException.
        JSONObject data = createEvent("timeout", time, event);

        try {
            data.put("message", step);
            synchronized (lock) {
                events.put(event);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public void addSwipeEvent(long time, String direction) {

        JSONObject event = new JSONObject();
        JSONObject data = createEvent("swipe", time, event);

        try {
            data.put("direction", direction);
            synchronized (lock) {
                events.put(event);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public void addClickEvent(long time, String element) {

        JSONObject event = new JSONObject();
        JSONObject data = createEvent("click", time, event);

        try {
            data.put("element", element);
            synchronized (lock) {
                events.put(event);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public String toString() {
        synchronized (lock) {
            return root.toString();
        }
    }

    // region Private

    private void addBeginPhaseEvent(long time, String name) {

        JSONObject event = new JSONObject();
        JSONObject data = createEvent("beginPhase", time, event);

        try {
            data.put("name", name);
            synchronized (lock) {
                events.put(event);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    private void addEndPhaseEvent(long time, String name) {

        JSONObject event = new JSONObject();
        JSONObject data = createEvent("endPhase", time, event);

        try {
            data.put("name", name);
            synchronized (lock) {
                events.put(event);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    private JSONObject createEvent(String name, long time, JSONObject event) {

        return createEventWithDuration(name, time, 0, event);
    }

    /**
     * Fills the outer event with type, time and an optional positive duration. It then nests an
     * empty object under the name plus Data and returns that object for the caller to fill. For
     * click at t=5, the event is {type: selphi.click.v1, time: 5, clickData: {}}.
     */
    private JSONObject createEventWithDuration(String name, long time, long duration, JSONObject event) {

        assert events != null;

        try {
            event.put("type", eventTypeName(name, 1));
            event.put("time", timeOf(time));
            if (duration > 0)
                event.put("duration", duration);

            JSONObject data = new JSONObject();
            event.put(name + "Data", data);

            return data;

        } catch (JSONException e) {

            throw new RuntimeException(e);
        }
    }

    /**
     * Maps the extractor's stabilization status codes 0 to 19 to names; any other code is logged
     * as <Unknown> instead of failing.
     */
    private String stabilizationStatusName(int status) {
        switch (status) {
            case 0:
                return "None";
            case 1:
                return "Ok";
            case 2:
                return "NotStabilized";
            case 3:
                return "NotStabilizedTooFar";
            case 4:
                return "NotStabilizedSunGlasses";
            case 5:
                return "NotStabilizedTooClose";
            case 6:
                return "NotStabilizedTooMovement";
            case 7:
                return "NotStabilizedLowPerformance";
            case 8:
                return "NotStabilizedNoFrontal";
            case 9:
                return "NotStabilizedNoFrontalTooLeft";
            case 10:
                return "NotStabilizedNoFrontalTooRight";
            case 11:
                return "NotStabilizedNoFrontalTooDown";
            case 12:
                return "NotStabilizedNoFrontalTooUp";
            case 13:
                return "NotStabilizedNoColor";
            case 14:
                return "NotStabilizedLowQuality";
            case 15:
                return "NotStabilizedLowFaceQuality";
            case 16:
                return "NotStabilizedLowPatternQuality";
            case 17:
                return "OkGlasses";
            case 18:
                return "NotStabilizedInvalidResolution";
            case 19:
                return "NotStabilizedMask";
            default:
                return "<Unknown>";
        }

    }

    /**
     * Missing bounds default to the full double range, and optDouble also falls back when the
     * value is not a number. With facePitchThLow -10 and facePitchThHigh 10, a pitch of 12 is out
     * of range and 10 is in, since both ends are inclusive.
     */
    private boolean isInRange(String id, float value) {

        double l = config.optDouble(id + "ThLow", -Double.MAX_VALUE);
        double h = config.optDouble(id + "ThHigh", Double.MAX_VALUE);

        return l <= value && value <= h;
    }

    /**
     * For example, click with version 1 gives selphi.click.v1.
     */
    private String eventTypeName(String event, int version) {
        return "selphi." + event + ".v" + version;
    }

    /**
     * Returns the time unchanged, so event times keep whatever unit the caller passes, while the
     * root time is in epoch milliseconds.
     */
    private long timeOf(long time) {

        return time;
    }

    // endregion
}
