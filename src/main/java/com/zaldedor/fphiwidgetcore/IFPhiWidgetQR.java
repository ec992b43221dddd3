package com.zaldedor.fphiwidgetcore;

/**
 * Decides whether a decoded QR text is accepted.
 */
public interface IFPhiWidgetQR {
    boolean isValidQR(String qrData);
}
