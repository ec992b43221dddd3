/*
 * Helpers for writing camera image bytes to files. dumpFile writes a byte array to a file and
 * turns any I/O failure into an unchecked exception that names the file. ImageSaver is a Runnable
 * that copies the first plane of an Image into a file and then closes the Image.
 */
package com.talretor.onyxcamera.ui.util;

import android.media.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class Camera2ImageManipulation {

    private void saveRawYuv(byte[] data, int width,int height, int yRowStride, int yPixelStride, int uvRowStride, int uvPixelStride) {
        Long timestamp = System.currentTimeMillis();

        FileOutputStream fos = null;
        try {
            fos.write(data);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opening and writing sit in separate try blocks so the message says which step failed. On a
     * write failure the stream is closed quietly before rethrowing, so the descriptor is not left
     * open.
     */
    private static void dumpFile(File fileName, byte[] data) {
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(fileName);
        }catch (IOException ioe) {
            throw new RuntimeException("Unable to create output file " + fileName, ioe);
        }
        try {
            outStream.write(data);
            outStream.close();
        }catch (IOException ioe) {
            try { outStream.close(); } catch (IOException ignored) { }
            throw new RuntimeException("failed writing data to file " + fileName, ioe);
        }
    }

    /**
     * Takes ownership of the Image passed in: run closes it whether or not the write succeeds, so
     * the caller must not close or reuse it afterwards.
     */
    private static class ImageSaver implements Runnable {

        /**
         * The image to save
         */
        private final Image mImage;
        /**
         * The file we save the image into.
         */
        private final File mFile;

        public ImageSaver(Image image, File file) {
            mImage = image;
            mFile = file;
        }

        @Override
        public void run() {
            // A null image does nothing, and no file is created.
            if(mImage != null) {
                // Only plane 0 is copied. For a single-plane format such as JPEG that is the whole
                // encoded image; for YUV it would be just the luma plane.
                ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
                // Sizing the array by remaining() lets one bulk get copy everything from the
                // current position to the limit.
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(mFile);
                    output.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the Image returns its buffer to the producer, such as an
                    // ImageReader, which stops delivering images once maxImages are held. The
                    // bytes are already copied, so closing first is harmless.
                    mImage.close();
                    if (null != output) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }
}
