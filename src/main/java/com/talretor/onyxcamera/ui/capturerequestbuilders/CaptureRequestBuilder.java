/*
 * Contract for objects that fill in a Camera2 capture request builder and return the builder to
 * use.
 */
package com.talretor.onyxcamera.ui.capturerequestbuilders;

import android.hardware.camera2.CaptureRequest;

public interface CaptureRequestBuilder
{
	CaptureRequest.Builder modifyCaptureRequestBuilder(CaptureRequest.Builder captureRequestBuilder);
}
