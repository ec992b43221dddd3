/*
 * Holds the state that outlives the widget Activity in one lazily created instance per process.
 * The host sets the listener and image flags, the capture adds images, best images and statistics,
 * and the host reads them afterwards. Reset empties only what a capture produced, so it must run
 * before the next capture.
 */
package com.zaldedor.fphiwidgetcore;

import java.util.ArrayList;
import java.util.List;

/**
 * Data that outlives the widget Activity: the event listener, the image flags and the images and
 * statistics of the last capture. Reset clears what a capture produced, not the settings.
 */
public class WidgetPersistentData {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static WidgetPersistentData instance;

    private IFPhiWidgetEventListener eventListener;
    private boolean imagesEnabled;
    private boolean logImages;
    private final List<FPhiImage> images = new ArrayList<>();
    private FPhiImage bestImage;
    private FPhiImage bestImageCropped;
    private String statistics;

    /**
     * synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized WidgetPersistentData getInstance() {
        if (instance == null) {
            instance = new WidgetPersistentData();
        }
        return instance;
    }

    public static void Reset() {
        // Goes through getInstance, so calling Reset first creates an empty instance.
        WidgetPersistentData data = getInstance();
        data.images.clear();
        data.bestImage = null;
        data.bestImageCropped = null;
        data.statistics = null;
    }

    public void enableImages(boolean value) { imagesEnabled = value; }

    public void logImages(boolean value) { logImages = value; }

    public boolean isLogImages() { return logImages; }

    public IFPhiWidgetEventListener getIFPhiWidgetEventListener() { return eventListener; }

    public void setIFPhiWidgetEventListener(IFPhiWidgetEventListener listener) { eventListener = listener; }

    /**
     * The list grows with each call until Reset, and getImageList returns the list itself, so a
     * caller's changes alter the stored images.
     */
    public void addImage(FPhiImage image) { images.add(image); }

    public List<FPhiImage> getImageList() { return images; }

    public FPhiImage getBestImage() { return bestImage; }

    public void setBestImage(FPhiImage image) { bestImage = image; }

    public FPhiImage getBestImageCropped() { return bestImageCropped; }

    public void setBestImageCropped(FPhiImage image) { bestImageCropped = image; }

    public String getStatistics() { return statistics; }

    public void setStatistics(String json) { statistics = json; }
}
