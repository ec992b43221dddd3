package com.talretor.onyxcamera.ui.areagenerators;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to provide a ready Area object that is centered in a Camera's metering. This would be
 * used either for autofocus or autoexposure.
 */
public class CenterAreaGenerator implements AreaGenerator<Camera.Area> {

    private double mPercentage;

    /**
     * The percentage is a fraction of the virtual area's width and height. Fractions are truncated
     * to whole units, and the area is centred on (0, 0).
     */
    public CenterAreaGenerator(double percentage) {
        mPercentage = percentage;
    }

    @Override
    public List<Camera.Area> generate() {
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        Rect area = new Rect((VIRTUAL_AREA.centerX()) - (int) (VIRTUAL_AREA.width() * mPercentage) / 2,
                (VIRTUAL_AREA.centerY()) - (int) (VIRTUAL_AREA.height() * mPercentage) / 2,
                (VIRTUAL_AREA.centerX()) + (int) (VIRTUAL_AREA.width() * mPercentage) / 2,
                (VIRTUAL_AREA.centerY()) + (int) (VIRTUAL_AREA.height() * mPercentage) / 2);
        // Apply half weight (500) to the center
        areas.add(new Camera.Area(area, 500));
        return areas;
    }
}
