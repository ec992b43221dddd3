package com.talretor.onyxcamera.config.remoteconfig;

/**
 * Reports whether the remote config client finished initializing.
 */
public interface RemoteConfigClientInitCallback {
    /**
     * Callback issued by the client after the client has been initialized.
     * @param success If the client was successfully initialized, returns true
     */
    void onRemoteConfigClientInitialized(boolean success);
}
