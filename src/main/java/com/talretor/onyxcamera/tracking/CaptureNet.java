package com.talretor.onyxcamera.tracking;

import android.content.Context;
import android.util.TimingLogger;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

import timber.log.Timber;

/**
 * CaptureNet Class: Handles running the model and reading the mask and marker outputs
 */
public class CaptureNet extends AbstractInferenceEngine {

    private static final int OUTPUT_DEPTH = 1;
    private static final String TAG = "CaptureNet";

    private final byte[][][][] maskTensor;
    private final byte[][][][] markerTensor;

    /**
     * Constructor for CaptureNet: Loads the model, sets up interpreter and image buffers
     * @param modelFile Model data
     */
    public CaptureNet(ByteBuffer modelFile) {
        super(modelFile);
        // Output tensors share the input's spatial size with one byte per pixel; these arrays are
        // reused on every run.
        maskTensor = new byte[getBatchSize()][getImageHeight()][getImageWidth()][OUTPUT_DEPTH];
        markerTensor = new byte[getBatchSize()][getImageHeight()][getImageWidth()][OUTPUT_DEPTH];
        Timber.d("Created CaptureNet.");
    }

    /** Loads a JSON map from a raw resource. */
    private HashMap<String, Object> loadLabels(Context context, int fileId) throws IOException {
        String json = inputStreamToString(context.getResources().openRawResource(fileId));
        Gson gson = new Gson();
        return gson.fromJson(json, HashMap.class);
    }

    private String inputStreamToString(InputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();
        Reader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        int c;
        while ((c = in.read()) != -1) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    /** Runs inference and returns the classification results. */
    @Override
    public Map<String, Object> runInferenceHandler() {
        TimingLogger timingLogger = new TimingLogger(TAG, "runInference");
        timingLogger.addSplit("matToByteBufferPixels");

        // Get timing for inference alone
        Object[] inputArray = {imageData};
        Map<Integer, Object> outputMap = new HashMap<>();
        outputMap.put(0, maskTensor);
        outputMap.put(1, markerTensor);

        // Keys 0 and 1 are output tensor indices: the model must emit the mask first and the
        // marker second.
        getInterpreter().runForMultipleInputsOutputs(inputArray, outputMap);

        timingLogger.addSplit("runForMultipleInputsOutputs");
        timingLogger.dumpToLog();

        // Both Mats are built from the tensors after this run, so the returned map does not change
        // on the next run.
        return new HashMap<String, Object>() {{
            put("maskOutput", sliceOutImage(maskTensor));
            put("markerOutput", sliceOutImage(markerTensor));
        }};
    }

    /**
     * Create image mat from returned Image raw buffer.
     * @param tensor Raw inference results
     * @return Output Image in Mat
     */
    private Mat sliceOutImage(byte[][][][] tensor) {
        // Only the first batch entry and the first channel are read.
        byte[][][] sourceArray = tensor[0];
        final int ROWS = sourceArray.length;
        // Rows follow tensor dimension 1 and columns dimension 2; a 1x128x96x1 tensor gives a
        // 128x96 Mat.
        final int COLS = sourceArray[0].length;

        final ByteBuffer outImageBuffer = ByteBuffer.allocateDirect(ROWS * COLS);
        for (int i = 0; i < ROWS; i += 1) {
            for (int j = 0; j < COLS; j += 1) {
                outImageBuffer.put(tensor[0][i][j][0]);
            }
        }

        return new Mat(ROWS, COLS, CvType.CV_8UC1, outImageBuffer);
    }
}
