// Stand-in for OpenCV's Android-only org.opencv.android.OpenCVLoader (the OpenCV AAR): on the host the
// Java classes come from Debian's libopencv-java and the natives from libopencv406-jni
// (/usr/lib/jni/libopencv_java<version>.so), which this loads.
package org.opencv.android;

import java.io.File;

public class OpenCVLoader {

    private static boolean loaded;

    /** Loads the OpenCV Java natives; true when they are available. */
    public static synchronized boolean initDebug() {
        if (loaded) return true;
        File[] libs = new File("/usr/lib/jni").listFiles((dir, name) -> name.startsWith("libopencv_java") && name.endsWith(".so"));
        try {
            if (libs != null && libs.length > 0) {
                System.load(libs[0].getAbsolutePath());
            } else {
                System.loadLibrary(org.opencv.core.Core.NATIVE_LIBRARY_NAME);
            }
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            if (e.getMessage() != null && e.getMessage().contains("already loaded")) {
                loaded = true;
            } else {
                e.printStackTrace();
            }
        }
        return loaded;
    }
}
