package com.zaldedor.fphiwidgetcore;

/**
 * Receives every event the widget sends: time in milliseconds, event type and its text.
 */
public interface IFPhiWidgetEventListener {
    void onEvent(long time, String type, String info);
}
