package com.zaldedor.fphiwidgetcore;

/**
 * Liveness check run during capture. getValue is the number sent in the FaceStabilized message.
 */
public enum WidgetLivenessMode {
    LIVENESS_NONE(0),
    LIVENESS_PASSIVE(1),
    LIVENESS_MOVE(2);

    private final int value;

    WidgetLivenessMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
