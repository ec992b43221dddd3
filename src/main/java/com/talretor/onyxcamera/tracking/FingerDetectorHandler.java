/*
 * Dispatches finger detections posted as Messages to the registered FingerDetectedCallbacks on the
 * thread of this Handler's Looper. handleMessage casts m.obj to FingerDetections and passes that
 * same object to each observer in registration order.
 */
package com.talretor.onyxcamera.tracking;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class FingerDetectorHandler extends Handler {

    private ArrayList<FingerDetectedCallback> mObservers;

    public FingerDetectorHandler() {
        mObservers = new ArrayList<>();
    }

    /**
     * Adds a {@link FingerDetectedCallback}.
     */
    public void addFingerDetectedCallback(final FingerDetectedCallback fingerDetectedCallback) {
        // Null is ignored; a callback added twice is stored and notified twice.
        if (fingerDetectedCallback != null) {
            mObservers.add(fingerDetectedCallback);
        }
    }

    /**
     * Removes a {@link FingerDetectedCallback}
     */
    public boolean removeFingerDetectedCallback(final FingerDetectedCallback fingerDetectedCallback) {
        if (fingerDetectedCallback != null) {
            // ArrayList.remove drops only the first equal entry, so a callback added twice stays
            // registered once.
            return mObservers.remove(fingerDetectedCallback);
        }
        return false;
    }

    @Override
    public void handleMessage(Message m) {
        if (!mObservers.isEmpty()) {
            for (FingerDetectedCallback observer : mObservers) {
                observer.onFingerDetected((FingerDetections) m.obj);
            }
        }
    }
}
