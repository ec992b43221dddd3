package com.zaldedor.fphiwidgetcore;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
* Collection of useful utility routines.
*/
public class FPhiUtils {

    /**
     * Generic clamping method. Will clamp any value z between the
     * values given by x and y.
     *
     * @param x one bound for the range to clamp z to
     * @param z the value to be clamped
     * @param y the other bound for the range to clamp z to
     * @return min(max(x,z),y)
     */
    public static float CLAMP(float x, float z, float y) {
        // Bounds are not reordered: whenever x > y the result is y, e.g. CLAMP(5, 3, 1) = 1.
        return Math.min(Math.max(x, z), y);
    }

    /**
     * Clamp the input float value to the range [0, 1].
     *
     * @param f the value to be clamped
     * @return clamped value of f
     */
    public static float CLAMP01(float f) {
        return CLAMP(0.0f, f, 1.0f);
    }

    /**
     * Convenience method for bounce in range functions.
     *
     * @param t input ([0, d])
     * @param b beginning
     * @param c delta
     * @param d duration
     * @return interpolation value
     */
    private static float bounceInRange(float t, float b, float c, float d)
    {
        // This mirrors bounce-out, reversing time and flipping the value, so it starts at b and
        // ends at b + c.
        return c - bounceOutRange(d - t, 0, c, d) + b;
    }

    /**
     * Convenience method for exponential out easing.
     *
     * @param t input ([0, d])
     * @param b beginning
     * @param c delta
     * @param d duration
     * @return interpolation value
     */
    private static float expoOutRange(float t, float b, float c, float d)
    {
        // Without the t == d case the formula would end at c * (1 - 2^-10) short of b + c.
        return (t == d) ? (b + c) : (c * (-(float)Math.pow(2, -10 * t / d) + 1) + b);
    }

    /**
     * Perform a linear remap of the value t, relative to input range describe by 
     * (min, max), to an output of the analogous value in the range (outMin, outMax)
     *
     * @param t the value to be remapped
     * @param iMin the min of the input range
     * @param iMax the max of the input range
     * @param oMin the min of the output range
     * @param oMax the max of the output range
     * @return linearly remapped float
     */
    public static float REMAP(float t, float iMin, float iMax, float oMin, float oMax) {
        // For example, REMAP(5, 0, 10, 100, 200) = 150. iMin == iMax divides by zero inside
        // UNLERP.
        return LERP(oMin, oMax, UNLERP(t, iMin, iMax));
    }

    public static Bitmap RotateImage(Bitmap source, int rotation) {
        Matrix matrix = new Matrix();
        // Codes 1 to 3 select quarter turns. Any other value, including 0, leaves the identity
        // matrix and applies no rotation.
        switch (rotation) {
            case 1:
                matrix.postRotate(90);
                break;
            case 2:
                matrix.postRotate(180);
                break;
            case 3:
                matrix.postRotate(270);
                break;
        }
        // For 90 and 270 the output width and height are swapped, because the result is sized to
        // the rotated bounds.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The conventional linear step function, returns a clamped linear interpolation
     * factor for the value v, in the range (a, b).
     *
     * @param a the min of the range to interpolate against
     * @param v the value to be interpolated
     * @param b the max of the range to interpolate against
     * @return linear interpolation factor of v in the range (a, b)
     */
    public static float STEP(float a, float v, float b) {
        // NaN from UNLERP passes through the clamp unchanged, since Math.max and Math.min return
        // NaN for a NaN argument.
        return CLAMP01(UNLERP(v, a, b));
    }

    /**
     * Convert an image in YUV 4:2:0 (NV21) format into a byte buffer representing
     * the equivalent RGB image data.
     *
     * @param bData the YUV data as a byte buffer
     * @param width the available width of the image
     * @param height the available height of the image
     * @return A new byte buffer in RGB format
     */
    public static byte[] YUV2RGBBuffer(byte[] bData, int width, int height) {
        // Each pass converts a 2x2 block that shares one chroma pair, so both dimensions must be
        // even. This is thrown as AssertionError, so it fires even when Java assertions are
        // disabled.
        if ((width & 0x1) != 0 || (height & 0x1) != 0) {
            throw new AssertionError("Image dimensions are not even!");
        }

        // The first width*height bytes are luma, and interleaved chroma pairs start at frameSize,
        // one pair per 2x2 block. The input must therefore hold frameSize * 3 / 2 bytes. For
        // example, 640x480 gives 307200 luma bytes, chroma from index 307200, and 460800 bytes in
        // total.
        final int frameSize = width * height;
        final int rgbBufferSize = frameSize * 3; // (3 bytes per pixel)
        byte[] bRGBData = new byte[rgbBufferSize];

        final int rgbRowSize = width * 3;
        int yast = 0;
        int yend = width;
        int rgbast = 0;
        int rgbend = rgbRowSize;
        int ustart = frameSize;

        // Two rows are converted per pass, so each row index skips the row handled by its partner
        for (int j = 0; j < height>>1; j++, yast+=width, yend+=width, rgbast+=rgbRowSize, rgbend+=rgbRowSize) {
            // ustart is never moved by the outer loop: one chroma row has width bytes and covers
            // two luma rows, and this loop already advances it by width per row pair.
            for (int i = 0; i < width; i+=2, yast+=2, yend+=2, ustart+=2, rgbast+=3*2, rgbend+=3*2) {
                int U = bData[ustart];
                int V = bData[ustart+1];

                // Java bytes are signed, so stored chroma values above 127 arrive negative; both
                // branches turn the byte into a signed offset that the coefficient terms below
                // expect.
                U = (U<0)?(U+127):(U-128);
                V = (V<0)?(V+127):(V-128);

                // Fixed-point coefficients scaled by 2^13 = 8192, so the shift divides back:
                // 11229/8192 ≈ 1.371, 5718/8192 ≈ 0.698, 2766/8192 ≈ 0.338, 14192/8192 ≈ 1.732.
                // For U = 100, 1122900 >> 13 = 137. The shift is arithmetic, so negative products
                // round toward negative infinity.
                int rv = (11229 * U) >> 13;
                int gv = -((5718 * U + 2766 * V) >> 13);
                int bv = (14192 * V) >> 13;

                // The luma byte is made non-negative, then the shared chroma term is added and
                // clamped to 0..255. After masking, a result of 255 is stored as byte -1.
                int r = bData[yast];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                int g = bData[yast];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                int b = bData[yast];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                // Output is packed R, G, B, 3 bytes per pixel, row-major. rgbast and rgbend point
                // at the same column in the upper and lower row of the block.
                bRGBData[rgbast + 0] = (byte)(r & 0XFF);
                bRGBData[rgbast + 1] = (byte)(g & 0XFF);
                bRGBData[rgbast + 2] = (byte)(b & 0XFF);

                r = bData[yast+1];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                g = bData[yast+1];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                b = bData[yast+1];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                bRGBData[rgbast + 3] = (byte)(r & 0XFF);
                bRGBData[rgbast + 4] = (byte)(g & 0XFF);
                bRGBData[rgbast + 5] = (byte)(b & 0XFF);

                r = bData[yend];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                g = bData[yend];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                b = bData[yend];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                // The lower row of the 2x2 block reuses the rv, gv and bv terms computed for the
                // upper row.
                bRGBData[rgbend + 0] = (byte)(r & 0XFF);
                bRGBData[rgbend + 1] = (byte)(g & 0XFF);
                bRGBData[rgbend + 2] = (byte)(b & 0XFF);

                r = bData[yend+1];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                g = bData[yend+1];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                b = bData[yend+1];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                bRGBData[rgbend + 3] = (byte)(r & 0XFF);
                bRGBData[rgbend + 4] = (byte)(g & 0XFF);
                bRGBData[rgbend + 5] = (byte)(b & 0XFF);
            }
        } //end for j

        return bRGBData;
    }

    public static Bitmap createBitmapFromLuma(byte[] luma, int width, int height) {
        // luma must hold at least width * height bytes. Each byte is masked to 0..255 and copied
        // into R, G and B with full alpha.
        final int frameSize = width * height;
        final int[] pixels = new int[frameSize];

        for (int i = 0; i < frameSize; i++) {
            int grayColor = luma[i] & 0xff;
            pixels[i] = Color.argb(255, grayColor, grayColor, grayColor);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap createBitmapFromYUV(byte[] yuv, int width, int height) {
        final int[] pixels = yuvToArgbPixels(yuv, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                                            Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixel array is tightly packed.
        bitmap.setPixels(pixels, 0, width, 0, 0,
                         width, height);
        return bitmap;
    }

    /**
     * Create a new byte buffer from one
     * of the component channels from an input
     * bitmap.
     *
     * @param image Bitmap to extract the source data from
     * @param component one of RGBA (0-3) denoting the channel to use
     * @return byte array containing the data for the given component
     */
    public static byte[] createByteArrayFromComponent(Bitmap image, int component) {
        int width = image.getWidth();
        int height = image.getHeight();

        byte[] buffer = new byte[width * height];

        int pixels[] = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);

        switch (component) {
            case 0:
                // sample red
                for (int i = 0; i < buffer.length; ++i)
                    buffer[i] = (byte)( Color.red(pixels[i]) & 0xff);
                break;
            case 1:
                // sample green
                for (int i = 0; i < buffer.length; ++i)
                    buffer[i] = (byte)( Color.green(pixels[i]) & 0xff);
                break;
            case 2:
                // sample blue
                for (int i = 0; i < buffer.length; ++i)
                    buffer[i] = (byte)( Color.blue(pixels[i]) & 0xff);
                break;
            case 3:
                // sample alpha
                for (int i = 0; i < buffer.length; ++i)
                    buffer[i] = (byte)( Color.alpha(pixels[i]) & 0xff);
                break;
            default:
                // Unknown component
                throw new AssertionError("Invalid component " + component + ". Use 0 for " +
                                "RED, 1 for GREEN, 2 for BLUE or 3 for ALPHA.");
        }

        return buffer;
    }

    /**
     * Construct a PNG buffer containing the data given in the input bitmap.
     *
     * @param image the image data to convert
     * @return a base64 string containing the PNG data
     */
    public static String createPNGFromBitmap(Bitmap image) {
        if (image == null)
            return null;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        byte[] bytes = byteArrayOutputStream.toByteArray();
        // NO_WRAP yields one line with no line breaks.
        String encoded = Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);

        return encoded;
    }

    /**
     * Construct a PNG buffer containing the data given in the input byte-buffer
     * which should be interpreted as a grayscale bitmap.
     *
     * @param luma buffer containing the grayscale image pixel data
     * @param width pixel width of the image
     * @param height pixel height of the image
     * @return a base64 string containing the PNG data
     */
    public static String createPNGFromLuma(byte[] luma, int width, int height) {
        Bitmap image = createBitmapFromLuma(luma, width, height);
        return createPNGFromBitmap(image);
    }

    /**
     * Scale the image of the given pixel width and height using the zoom factor
     * given in input and stores the result in a buffer with the original dimensions.
     *
     * @param luma buffer containing the input grayscale image
     * @param w the width of the input image
     * @param h the height of the input image
     * @param zoom the zoom factor to apply
     * @param smooth whether or not linear filtering should be used for scaling
     * @return a byte buffer containing the scaled image data, with same dimensions as the original
     */
    public static byte[] createScaledBitmapFromLuma(byte[] luma, int w, int h, float zoom, boolean smooth) {
        // This check runs only with assertions enabled. Without it, zoom below 1 gives a crop
        // larger than the source with a negative offset, which createBitmap rejects.
        assert zoom >= 1.0f;

        Bitmap image = createBitmapFromLuma(luma, w, h);

        // For 640x480 at zoom 2, the centred crop is 320x240 at offset (160, 120), then scaled
        // back to 640x480. Casts truncate: zoom 3 on 640 gives 213.
        int croppedWidth = (int)(w / zoom);
        int croppedHeight = (int)(h / zoom);
        int xOffset = (w - croppedWidth) / 2;
        int yOffset = (h - croppedHeight) / 2;

        image = Bitmap.createBitmap(image, xOffset, yOffset, croppedWidth, croppedHeight);

        if (smooth) {
            image = Bitmap.createScaledBitmap(image, w, h, true);
        } else {
            image = Bitmap.createScaledBitmap(image, w, h, false);
        }

        // The gray bitmap has R = G = B, so the green channel alone carries the luma.
        return createByteArrayFromComponent(image, 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInBack(float s) {
        // The sine term vanishes at 0 and 1, so the endpoints are 0 and 1. In between the curve
        // dips below zero: s = 0.3 gives about -0.02.
        return (float)(s * s * s - 0.20f * s * Math.sin(s * Math.PI));
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInBounce(float s) {
        return bounceInRange(s, 0, 1, 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInCircle(float s) {
        // Inputs with |s| > 1 take the square root of a negative number and return NaN.
        return (float)(1 - Math.sqrt(1 - s * s));
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInElastic(float s) {
        // s must be greater than 0: at 0 the division gives infinity times sin(0), which is NaN.
        // At s = 1 the first factor is 0, so the result is exactly 1.
        return (float)((0.040 - 0.040 / s) * Math.sin(25 * s) + 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInExpo(float s) {
        return expoInRange(s, 0, 1, 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInOutBack(float s) {
        if (s < 0.5) return easingInBack(s*2)*0.5f;

        return easingOutBack(s*2-1)*0.5f + 0.5f;
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInOutBounce(float s) {
        return bounceInOutRange(s, 0, 1, 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInOutCircle(float s) {
        if (s < 0.5) return easingInCircle(s*2)*0.5f;

        return easingOutCircle(s*2-1)*0.5f+0.5f;
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInOutElastic(float s) {
        float sn = (float)(s - 0.5);
        // At s = 0.5, sn is 0 and the second branch evaluates infinity times sin(0), which is NaN.
        return (float)(sn < 0 ? (0.010 / sn + 0.010) * Math.sin(50 * sn) :
                (0.020 - 0.010 / sn) * Math.sin(50 * sn) + 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInOutExpo(float s) {
        return expoInOutRange(s, 0, 1, 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInOutSin(float s) {
        return (float)((1 + Math.sin(Math.PI * s - Math.PI * 0.5f))/2);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingInSin(float s) {
        return (float)(1 + Math.sin(Math.PI / 2 * s - Math.PI / 2));
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingOutBack(float s) {
        return 1 - easingInBack(1 - s);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingOutBounce(float s) {
        return bounceOutRange(s, 0, 1, 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingOutCircle(float s) {
        return 1 - easingInCircle(1 - s);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingOutElastic(float s) {
        float sn = s - 1;
        // The result nears 1 as s nears 1, since sin(25 sn)/sn tends to 25 and 0.040 * 25 = 1. At
        // s exactly 1, however, sn is 0 and the result is NaN.
        return (float)((s * 0.040) / sn * Math.sin(25 * sn));
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingOutExpo(float s) {
        return expoOutRange(s, 0, 1, 1);
    }

    /**
     * Easing method
     *
     * @param s input time (must be in range [0, 1])
     * @return interpolated value
     */
    public static float easingOutSin(float s) {
        return (float)(Math.sin(Math.PI / 2 * s));
    }

    /**
     * Convenience method for exponential in out easing.
     *
     * @param t input ([0, d])
     * @param b beginning
     * @param c delta
     * @param d duration
     * @return interpolation value
     */
    private static float expoInOutRange(float t, float b, float c, float d) {
        // Exact endpoints are returned because the exponential alone misses them by 2^-10 of c,
        // about 0.001.
        if (t==0) return b;
        if (t==d) return b+c;
        // t is rescaled in place to [0, 2]. With b = 0, c = d = 1 and input 0.25, t becomes 0.5,
        // giving 0.5 * 2^-5 = 0.015625.
        if ((t/=(d*0.5f)) < 1) return c*0.5f * (float)Math.pow(2, 10*(t-1)) + b;
        // --t shifts the second half to [0, 1]. At the midpoint this gives 0.5 * (-1 + 2) = 0.5,
        // matching the first half.
        return c*0.5f * (-(float)Math.pow(2, -10*--t) + 2) + b;
    }

    /**
     * Fetch an image from the app assets.
     *
     * @param context context whose assets are read
     * @param filename path of the image inside the assets
     * @return Image at the given path loaded as a Bitmap or null if missing or not a valid image
     */
    public static Bitmap getBitmapFromAssets(Context context, String filename) {
        AssetManager assets = context.getAssets();
        try (InputStream inputStream = assets.open(filename)) {
            return BitmapFactory.decodeStream(inputStream);
        }
        catch (IOException e) {
            // Only a failure to open or close lands here. Data that cannot be decoded comes back as null
            // from decodeStream instead.
            return null;
        }
    }

    /**
     * Convenience method for bounce in out easing.
     *
     * @param t input ([0, d])
     * @param b beginning
     * @param c delta
     * @param d duration
     * @return interpolation value
     */
    private static float bounceInOutRange(float t, float b, float c, float d) {
        // Each half plays a full bounce in half the time at half height. The second half is lifted
        // by c/2 so the two halves meet at the midpoint.
        return ((t < d*0.5f) ? bounceInRange(t*2, 0, c, d)*.5f :
                bounceOutRange(t*2-d, 0, c, d)*.5f + c*.5f) + b;
    }

    /**
     * Convenience method for exponential in easing.
     *
     * @param t input ([0, d])
     * @param b beginning
     * @param c delta
     * @param d duration
     * @return interpolation value
     */
    private static float expoInRange(float t, float b, float c, float d) {
        // Without the t == 0 case the formula would give c * 2^-10 ≈ 0.000977c instead of b.
        return (t==0 ? b : c * (float)Math.pow(2.0f, 10.0f * (t/d - 1.0f)) + b);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float angleDegree) {
        if (bitmap == null)
            return null;

        Matrix rotationMatrix = new Matrix();
        rotationMatrix.postRotate(angleDegree);
        // For angles that are not quarter turns, the output is the bounding box of the rotated
        // source, so it is larger than the input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMatrix, true);
    }

    /**
     * Transform the input coordinate of the original rectangle using a linear transform.
     * The original rect is transformed and transferred to the target rectangle.
     *
     * @param src the point original coordinate to transform
     * @param original original rectangle
     * @param theta rotation angle in degrees
     * @param bounds target rectangle
     * @return transformed coordinate
     */
    public static PointF transformCoordinates(PointF src, RectF original, float theta, RectF bounds) {
        if (src == null)
            return null;

        if (original == null)
            return null;

        if (bounds == null)
            return null;

        float w = original.width();
        float h = original.height();
        theta = (float)(theta * Math.PI / 180.0f);
        float sine = (float)Math.sin(theta);
        float cosine = (float)Math.cos(theta);

        // Rotation plus per-axis scaling from original to target size. With theta 0, original
        // 100x50 and bounds 200x100, tt00 = tt11 = 0.5, so (40, 20) maps to (20, 10) before the
        // offset. Zero-size bounds yield infinities.
        float tt00 =  w * cosine   / bounds.width();
        float tt10 = -w * sine     / bounds.height();
        float tt01 =  h * sine     / bounds.width();
        float tt11 =  h * cosine   / bounds.height();

        PointF dest = new PointF();
        dest.x = tt00 * src.x + tt01 * src.y;
        dest.y = tt10 * src.x + tt11 * src.y;

        // The corner offset is added after rotation and scaling, so it is never scaled.
        dest.x += (bounds.left - original.left);
        dest.y += (bounds.top - original.top);

        return dest;
    }

    /**
     * Core YUV to RGB conversion method.
     *
     * @param bData the YUV data as a byte buffer
     * @param width the available width of the image
     * @param height the available height of the image
     * @return a random access array in ARGB format containing the converted image data
     */
    private static int[] yuvToArgbPixels(byte[] bData, int width, int height) {
        if ((width & 0x1) != 0 || (height & 0x1) != 0) {
            throw new AssertionError("Image dimensions are not even!");
        }

        final int frameSize = width * height;
        final int[] pixels = new int[frameSize];

        int yast = 0;
        int yend = width;
        int rgbast = 0;
        // Here one int holds a whole pixel, so the lower row starts width entries on, not width *
        // 3 as in the byte version.
        int rgbend = width;
        int ustart = frameSize;

        // Two rows are converted per pass, so each row index skips the row handled by its partner
        for (int j = 0; j < height>>1; j++, yast+=width, yend+=width, rgbast+=width, rgbend+=width) {
            for (int i = 0; i < width; i+=2, yast+=2, yend+=2, rgbast+=2, rgbend+=2, ustart+=2) {
                int U = bData[ustart];
                int V = bData[ustart+1];

                U = (U<0)?(U+127):(U-128);
                V = (V<0)?(V+127):(V-128);

                int rv = (11229 * U) >> 13;
                int gv = -((5718 * U + 2766 * V) >> 13);
                int bv = (14192 * V) >> 13;

                int r = bData[yast];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                int g = bData[yast];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                int b = bData[yast];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                pixels[rgbast] = Color.argb(0xFF, r & 0XFF, g & 0XFF, b & 0XFF);

                r = bData[yast+1];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                g = bData[yast+1];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                b = bData[yast+1];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                pixels[rgbast+1] = Color.argb(0xFF, r & 0XFF, g & 0XFF, b & 0XFF);

                r = bData[yend];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                g = bData[yend];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                b = bData[yend];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                pixels[rgbend + 0] = Color.argb(0xFF, r & 0XFF, g & 0XFF, b & 0XFF);

                r = bData[yend+1];
                r = (r<0)?(r+255):r;
                r = Math.min(Math.max(0, r + rv), 255);

                g = bData[yend+1];
                g = (g<0)?(g+255):g;
                g = Math.min(Math.max(0, g + gv), 255);

                b = bData[yend+1];
                b = (b<0)?(b+255):b;
                b = Math.min(Math.max(0, b + bv), 255);

                pixels[rgbend + 1] = Color.argb(0xFF, r & 0XFF, g & 0XFF, b & 0XFF);
            }
        } //end for j


        return pixels;
    }

    /**
     * Convenience method for bounce out easing.
     *
     * @param t input ([0, d])
     * @param b beginning
     * @param c delta
     * @param d duration
     * @return interpolation value
     */
    private static float bounceOutRange(float t, float b, float c, float d) {
        // t is normalised to [0, 1] in place. There are four parabolic segments, breaking at
        // 1/2.75 ≈ 0.364, 2/2.75 ≈ 0.727 and 2.5/2.75 ≈ 0.909. Since 7.5625 = 2.75², the first
        // segment reaches exactly c at t = 1/2.75.
        if ((t/=d) < (1/2.75f)) {
            return c*(7.5625f*t*t) + b;
        } else if (t < (2/2.75f)) {
            // The compound assignment both shifts t and copies it into postFix, so the product is
            // the square of the offset from the segment vertex. Each bounce bottoms out at .75,
            // .9375 and .984375 of c.
            float postFix = t-=(1.5f/2.75f);
            return c*(7.5625f*(postFix)*t + .75f) + b;
        } else if (t < (2.5/2.75)) {
            float postFix = t-=(2.25f/2.75f);
            return c*(7.5625f*(postFix)*t + .9375f) + b;
        } else {
            float postFix = t-=(2.625f/2.75f);
            return c*(7.5625f*(postFix)*t + .984375f) + b;
        }
    }

    /**
     * Linear interpolation function. Linearly interpolates between
     * a and b, returning the value at the point s along the line.
     *
     * @param a beginning
     * @param b end
     * @param s signed distance (normalized value)
     * @return interpolation value
     */
    public static float LERP(float a, float b, float s) {
        return a + (b - a) * s;
    }

    /**
     * The linear unlerp function.  This function returns the normalized
     * position of the value i on the line (a, b) -- i.e. it returns 0 for
     * i = a, 1 for i = b and the relative position between those values for
     * all other i.  Note that this function can exceed the range [0, 1] if
     * the value of i lies beyond the interval (a, b)
     *
     * @param i the value of the independent variable
     * @param a beginning of the line
     * @param b end of the line
     * @return a normalized linear factor
     */
    public static float UNLERP(float i, float a, float b) {
        // Float division does not throw: a == b gives infinity, or NaN when i == a as well.
        return (i - a) / (b - a);
    }

    public static float easingInCubic(float s) {
        return s * s * s;
    }

    public static float easingInOutCubic(float s) {
        // Both branches give 0.5 at s = 0.5, so the curve is continuous there.
        if (s < 0.5) {
            return 4.0f * s * s * s;
        } else {
            float q = 2.0f * s - 2.0f;
            return (s - 1.0f) * q * q + 1.0f;
        }
    }

    public static float easingInOutQuad(float s) {
        float q = 2.0f * s;
        if (s < 0.5f) {
            return q * s;
        }
        // This equals -2s² + 4s - 1, which is 0.5 at s = 0.5 and 1 at s = 1.
        return s * (4.0f - q) + -1.0f;
    }

    public static float easingInOutQuart(float s) {
        if (s < 0.5f) {
            return 8.0f * s * s * s * s;
        } else {
            s -= 1.0f;
            return 1.0f - 8.0f * s * s * s * s;
        }
    }

    public static float easingInOutQuint(float s) {
        if (s < 0.5f) {
            return 16.0f * s * s * s * s * s;
        } else {
            s -= 1.0f;
            return 1.0f + 16.0f * s * s * s * s * s;
        }
    }

    public static float easingInQuad(float s) {
        return s * s;
    }

    public static float easingInQuart(float s) {
        return s * s * s * s;
    }

    public static float easingInQuint(float s) {
        return s * s * s * s * s;
    }

    public static float easingOutCubic(float s) {
        s = s - 1.0f;
        return s * s * s + 1.0f;
    }

    public static float easingOutQuad(float s) {
        return s * (2.0f - s);
    }

    public static float easingOutQuart(float s) {
        s = s - 1.0f;
        return 1.0f - s * s * s * s;
    }

    public static float easingOutQuint(float s) {
        s = s - 1.0f;
        return 1.0f + s * s * s * s * s;
    }

    public static float easingSmoothStep(float s) {
        // The slope is zero at 0 and 1. Inputs are not clamped.
        return s * s * (3.0f - 2.0f * s);
    }

    public static float easingSmootherStep(float s) {
        // Both the slope and the second derivative are zero at 0 and 1.
        return s * s * s * (s * (6.0f * s - 15.0f) + 10.0f);
    }

}
