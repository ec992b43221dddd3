/*
 * Wraps a native voice template handle, built either from a file or from serialized bytes, with
 * its queries and export done in native code.
 */
package net.talriria.voicesdk.core.common;

import net.talriria.voicesdk.common.VoiceSdkNativePeer;

public class VoiceTemplate extends VoiceSdkNativePeer {
    static {
        System.loadLibrary("VoiceSdk");
    }

    VoiceTemplate(long nativeId) {
        super(nativeId);
    }

    /**
     * Both factories get a handle from a static native call and hand it to the package-private
     * constructor.
     */
    public static VoiceTemplate loadFromFile(String dataFilePath) {
        long nativeId = loadFromFile1(dataFilePath);
        return new VoiceTemplate(nativeId);
    }

    public static VoiceTemplate deserialize(byte[] voiceTemplateData) {
        long nativeId = deserialize1(voiceTemplateData);
        return new VoiceTemplate(nativeId);
    }

    public native String getInitDataId();

    public native ChannelType getChannelType();

    protected native int getChannelType0();

    public native boolean isValid();

    public native void saveToFile(String dataFilePath);

    public native byte[] serialize();

    @Override
    protected native void release();

    protected static native long loadFromFile1(String dataFilePath);

    protected static native long deserialize1(byte[] voiceTemplateData);
}
