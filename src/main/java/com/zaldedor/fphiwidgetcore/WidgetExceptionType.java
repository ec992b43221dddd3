/*
 * Kinds of capture failure; WidgetException parcels the ordinal, so this order must stay fixed.
 */
package com.zaldedor.fphiwidgetcore;

public enum WidgetExceptionType {
    None,
    BadConfiguration,
    CameraPermissionDenied,
    Timeout,
    StoppedManually,
    ExtractionLicenseError,
    HardwareError,
    SettingsPermissionDenied,
    WriteStoragePermissionDenied,
    BadExtractorConfiguration,
    ControlNotInitializedError,
    UnexpectedCaptureError,
    Unknown
}
