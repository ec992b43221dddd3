package com.talretor.onyxcamera.ui.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.Surface;

import org.apache.commons.lang3.Range;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.util.List;

/**
 * Image and camera helpers of the capture: sizes of the preview, quality-net and inference
 * frames, crops, resizes, rotations and Mat/Bitmap/JPEG conversions.
 */
public class Util {

    /** Frame areas (in pixels) processed as they are; others are rescaled to MIN_DIMENSION. */
    public static final Range<Integer> AREA_RANGE = Range.between(1920 * 1080, 4096 * 3072);
    /** Shorter side, in pixels, of a rescaled frame. */
    public static final double MIN_DIMENSION = 1080;
    /** Input of the capture network (its model is 1 x 160 x 96 x 3). */
    public static final Size INFERENCE_SIZE = new Size(96, 160);
    public static final Size PREVIEW_16x9_SIZE = new Size(480, 270);
    public static final Size PREVIEW_9x16_SIZE = new Size(270, 480);
    public static final Size QUALITYNET_16x9_SIZE = new Size(960, 540);
    public static final Size QUALITYNET_9x16_SIZE = new Size(540, 960);

    public static Bitmap convertMatToBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * Cuts the centre of the image to the aspect ratio of size and, when resize is set, scales
     * it to size.
     */
    public static Mat cropFingerprint(Mat image, Size size, boolean resize) {
        double ratio = size.width / size.height;
        int width = image.cols();
        int height = image.rows();
        if (width > height * ratio) {
            width = (int) Math.round(height * ratio);
        } else {
            height = (int) Math.round(width / ratio);
        }
        Mat cropped = new Mat(image, new org.opencv.core.Rect((image.cols() - width) / 2, (image.rows() - height) / 2, width, height));
        if (!resize || width == 0 || height == 0) {
            return cropped;
        }
        Mat resized = new Mat();
        Imgproc.resize(cropped, resized, size, 0, 0, Imgproc.INTER_AREA);
        return resized;
    }

    /** Cuts the centre of the image to at most size. */
    public static Mat cropFingerprint(Mat image, Size size) {
        int width = (int) Math.min(size.width, image.cols());
        int height = (int) Math.min(size.height, image.rows());
        return new Mat(image, new org.opencv.core.Rect((image.cols() - width) / 2, (image.rows() - height) / 2, width, height)).clone();
    }

    /** Cuts the centre of the frame to 16:9, or 9:16 for a portrait frame. */
    public static Mat cropTo16x9(Mat image) {
        boolean portrait = image.rows() > image.cols();
        return cropFingerprint(image, portrait ? new Size(9, 16) : new Size(16, 9), false);
    }

    /** Rotates by a multiple of 90 degrees clockwise with transposes and flips. */
    public static Mat fastRotate(Mat image, int degrees) {
        Mat rotated = new Mat();
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                Core.rotate(image, rotated, Core.ROTATE_90_CLOCKWISE);
                break;
            case 180:
                Core.rotate(image, rotated, Core.ROTATE_180);
                break;
            case 270:
                Core.rotate(image, rotated, Core.ROTATE_90_COUNTERCLOCKWISE);
                break;
            default:
                image.copyTo(rotated);
        }
        return rotated;
    }

    public static int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Clockwise angle of the back camera's image relative to the display. */
    public static int getDisplayOrientation(int displayRotation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + displayRotation) % 360) % 360;
        }
        return (info.orientation - displayRotation + 360) % 360;
    }

    /** The preview size closest to targetRatio, then to the display height. */
    public static Camera.Size getOptimalPreviewSize(Activity activity, List<Camera.Size> sizes, double targetRatio) {
        if (sizes == null) return null;
        int targetHeight = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        Camera.Size optimal = null;
        double bestRatioDiff = Double.MAX_VALUE;
        double bestHeightDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) size.width / size.height - targetRatio);
            double heightDiff = Math.abs(size.height - targetHeight);
            if (ratioDiff < bestRatioDiff - 0.01 || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && heightDiff < bestHeightDiff)) {
                optimal = size;
                bestRatioDiff = ratioDiff;
                bestHeightDiff = heightDiff;
            }
        }
        return optimal;
    }

    /** The smallest picture size of at least minArea pixels, else the largest one. */
    public static Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, int minArea) {
        Camera.Size smallestAbove = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            int area = size.width * size.height;
            if (largest == null || area > largest.width * largest.height) largest = size;
            if (area >= minArea && (smallestAbove == null || area < smallestAbove.width * smallestAbove.height)) {
                smallestAbove = size;
            }
        }
        return smallestAbove != null ? smallestAbove : largest;
    }

    /** Decodes a JPEG into a BGR Mat. */
    public static Mat jpegByteArrayToMat(byte[] jpeg) {
        return Imgcodecs.imdecode(new MatOfByte(jpeg), Imgcodecs.IMREAD_COLOR);
    }

    public static void rectFToRect(RectF rectF, Rect rect) {
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /** Scales by factor (area interpolation when shrinking); a factor of 1 returns the Mat itself. */
    public static Mat smartResize(Mat image, double factor) {
        if (factor == 1) return image;
        Mat resized = new Mat();
        Imgproc.resize(image, resized, new Size(), factor, factor, factor < 1 ? Imgproc.INTER_AREA : Imgproc.INTER_CUBIC);
        return resized;
    }
}
