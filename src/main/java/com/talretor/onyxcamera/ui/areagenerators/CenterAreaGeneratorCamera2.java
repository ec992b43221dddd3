/*
 * Builds five Camera2 metering rectangles over a w×h area whose origin is 0,0. The first is a
 * centered rectangle covering a mPercentage fraction of each side, at full weight. The other four
 * are corner rectangles of the same fraction, each at quarter weight. The percentage is meant to
 * lie between 0 and 1. Above 1, the center rectangle's left and top go negative, which
 * MeteringRectangle rejects.
 */
package com.talretor.onyxcamera.ui.areagenerators;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to provide ready MeteringRectangle objects (equivalent of Camera2 Area) for a Camera2's metering.
 * This would be used for autofocus and autoexposure.
 */
public class CenterAreaGeneratorCamera2 implements AreaGenerator<MeteringRectangle> {

    private double mPercentage;
    private Rect cam2VirtualArea;

    public CenterAreaGeneratorCamera2(double percentage, int w, int h) {
        mPercentage = percentage;
        cam2VirtualArea = new Rect(0,0,w,h);
    }

    @Override
    public List<MeteringRectangle> generate() {
        List<MeteringRectangle> areas = new ArrayList<>();
        // The cast happens before halving, so the half size rounds down. For example, w=4000,
        // h=3000 and 0.2 give 800/2=400 and 600/2=300 around the center 2000,1500, which yields
        // 1600,1200,2400,1800.
        Rect area = new Rect((cam2VirtualArea.centerX()) - (int) (cam2VirtualArea.width() * mPercentage) / 2,
                (cam2VirtualArea.centerY()) - (int) (cam2VirtualArea.height() * mPercentage) / 2,
                (cam2VirtualArea.centerX()) + (int) (cam2VirtualArea.width() * mPercentage) / 2,
                (cam2VirtualArea.centerY()) + (int) (cam2VirtualArea.height() * mPercentage) / 2);
        // Apply full weight (1000) to the center
        areas.add(new MeteringRectangle(area, 1000));
        // Add a separate area with a quarter weight (250) for each corner
        Rect topLeftArea = new Rect(0, 0, (int) (cam2VirtualArea.width() * mPercentage),(int) (cam2VirtualArea.height() * mPercentage));
        areas.add(new MeteringRectangle(topLeftArea , 250));
        // The left edge is computed in double and then cast. With the same numbers, the corners
        // are 3200,0,4000,600 on the top right, 0,2400,800,3000 on the bottom left and
        // 3200,2400,4000,3000 on the bottom right.
        Rect topRightArea = new Rect((int)(cam2VirtualArea.width() - (cam2VirtualArea.width() * mPercentage)), 0, cam2VirtualArea.width(),(int) (cam2VirtualArea.height() * mPercentage));
        areas.add(new MeteringRectangle(topRightArea , 250));
        Rect bottomLeftArea = new Rect(0, (int)(cam2VirtualArea.height() - (cam2VirtualArea.height() * mPercentage)), (int) (cam2VirtualArea.width() * mPercentage),cam2VirtualArea.height());
        areas.add(new MeteringRectangle(bottomLeftArea , 250));
        Rect bottomRightArea = new Rect((int)(cam2VirtualArea.width() - (cam2VirtualArea.width() * mPercentage)), (int)(cam2VirtualArea.height() - (cam2VirtualArea.height() * mPercentage)), cam2VirtualArea.width(),cam2VirtualArea.height());
        areas.add(new MeteringRectangle(bottomRightArea , 250));
        return areas;
    }
}
