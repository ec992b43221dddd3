// Stand-in for OpenCV's Android-only org.opencv.android.Utils (the OpenCV AAR): Bitmap <-> Mat copies
// through the Bitmap's ARGB pixels. Mats are RGBA (CV_8UC4) as on Android; matToBitmap also takes
// gray (CV_8UC1) and RGB (CV_8UC3) Mats.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Copies pixels between a Bitmap and a Mat in Java through getPixels and setPixels, which give and
 * take unpremultiplied ARGB, whereas OpenCV's Android Utils copies the bitmap's raw premultiplied
 * buffer unless asked to unpremultiply.
 */
public class Utils {

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[4 * i] = (byte) (p >> 16);
            rgba[4 * i + 1] = (byte) (p >> 8);
            rgba[4 * i + 2] = (byte) p;
            rgba[4 * i + 3] = (byte) (p >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int width = mat.cols();
        int height = mat.rows();
        int channels = mat.channels();
        if (mat.depth() != CvType.CV_8U || (channels != 1 && channels != 3 && channels != 4)
                || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("matToBitmap: Mat " + mat + " does not fit a " + bitmap.getWidth() + "x" + bitmap.getHeight() + " Bitmap");
        }
        byte[] data = new byte[width * height * channels];
        Mat continuous = mat.isContinuous() ? mat : mat.clone();
        continuous.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r, g, b, a = 255;
            if (channels == 1) {
                r = g = b = data[i] & 0xff;
            } else {
                r = data[channels * i] & 0xff;
                g = data[channels * i + 1] & 0xff;
                b = data[channels * i + 2] & 0xff;
                if (channels == 4) a = data[channels * i + 3] & 0xff;
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
