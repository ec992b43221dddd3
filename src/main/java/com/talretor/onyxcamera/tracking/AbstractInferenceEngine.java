package com.talretor.onyxcamera.tracking;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Map;

import org.opencv.core.Mat;
import org.tensorflow.lite.Interpreter;

/**
 * Inference Engine Class: Handles the loading of the model, image to ByteBuffer and running the model
 */
public abstract class AbstractInferenceEngine implements InferenceEngine {
    private final int batchSize;
    private final int imageWidth;
    private final int imageHeight;
    private final int imageDepth;

    private Interpreter interpreter;

    protected final ByteBuffer imageData;

    public AbstractInferenceEngine(ByteBuffer modelFile) {
        interpreter = new Interpreter(modelFile);
        int[] inputDims = interpreter.getInputTensor(0).shape();
        batchSize = inputDims[0];
        imageHeight = inputDims[1];
        imageWidth = inputDims[2];
        imageDepth = inputDims[3];
        // One byte per input element, so the model input must be 8-bit; for example a 1x128x128x1
        // input needs 16384 bytes.
        imageData = ByteBuffer.allocateDirect(batchSize * imageWidth * imageHeight * imageDepth);
        // TensorFlow Lite reads direct input buffers in native byte order.
        imageData.order(ByteOrder.nativeOrder());
    }

    public static ByteBuffer loadModelFile(Context context, int modelFileId) throws IOException {
        try (AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(modelFileId);
             FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // The start offset is needed because the descriptor covers the whole package file;
            // openRawResourceFd works only for resources stored uncompressed.
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        }
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageDepth() {
        return imageDepth;
    }

    public Interpreter getInterpreter() {
        return interpreter;
    }

    /** Runs inference and returns the classification results. */
    @Override
    synchronized public Map<String, Object> runInference(Mat cameraImage) {
        // Synchronized so another frame cannot overwrite imageData during a run and close cannot
        // release the interpreter mid-run.
        matToByteBuffer(cameraImage);
        return runInferenceHandler();
    }

    /** Convert Mat to ByteBuffer */
    private void matToByteBuffer(Mat image) {
        // The Mat must be continuous and hold exactly batch*width*height*depth bytes to fill the
        // input.
        byte[] v = new byte[batchSize * imageWidth * imageHeight * imageDepth];
        ((Buffer) imageData).rewind();
        image.get(0, 0, v);
        // Without the rewind above, the second frame's put would overflow the buffer.
        imageData.put(v);
    }

    /**
     * Decide if the engine can be used. This is useful for making additional calls of the engine,
     * or checking if the object is ready/not closed
     * @return True if the engine is ready to run
     */
    synchronized public boolean isValid() {
        return interpreter != null;
    }

    /**
     * Close the interpreter
     */
    synchronized public void close() {
        // After close, isValid returns false; a second close throws NullPointerException.
        interpreter.close();
        interpreter = null;
    }

    // calculate float array from quantized array from tensorflow
    private float[] scaleQuantizedOutput(byte[] rawPosteriors) {
        float[] rawPosteriorsDequantized = new float[rawPosteriors.length];
        for (int i = 0; i < rawPosteriors.length; i++) {
            rawPosteriorsDequantized[i] = ((rawPosteriors[i] & 0xff) / 255.0f);
        }
        return rawPosteriorsDequantized;
    }

    /**
     * Method that runs inference to derived class
     * @return A map of the results
     */
    protected abstract Map<String, Object> runInferenceHandler();
}
