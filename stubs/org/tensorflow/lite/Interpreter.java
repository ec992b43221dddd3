// Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter (no host build of TensorFlow Lite).
// The model files are plain placeholders whose text names the input shape ("input N H W C"). Instead
// of a network it computes from the input tensor (8-bit RGB, H x W):
//  - with two outputs (the capture network): output 0, the hand mask, is 255 where the luminance is
//    above the Otsu threshold of the frame (nothing when the two classes differ by less than 40
//    levels); output 1, the finger markers, is the mask eroded by two pixels, so that fingers lying
//    side by side come apart;
//  - with one output (the quality network): a sharpness score, the mean absolute Laplacian of the
//    luminance, scaled to 0..255.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Interpreter implements AutoCloseable {
    private final int[] inputShape;

    public Interpreter(ByteBuffer modelBuffer) {
        ByteBuffer model = modelBuffer.duplicate();
        model.rewind();
        byte[] bytes = new byte[model.remaining()];
        model.get(bytes);
        Matcher m = Pattern.compile("input (\\d+) (\\d+) (\\d+) (\\d+)").matcher(new String(bytes, StandardCharsets.US_ASCII));
        if (!m.find()) {
            throw new IllegalArgumentException("Model placeholder names no input shape");
        }
        inputShape = new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))};
    }

    public Tensor getInputTensor(int index) {
        return new Tensor(inputShape);
    }

    /** One output: the quality score, in output[0][0]. */
    public void run(Object input, Object output) {
        int[] luma = luminance((ByteBuffer) input);
        int h = inputShape[1], w = inputShape[2];
        double sum = 0;
        int n = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                sum += Math.abs(4 * luma[i] - luma[i - 1] - luma[i + 1] - luma[i - w] - luma[i + w]);
                n++;
            }
        }
        double score = n == 0 ? 0 : Math.min(1.0, sum / n / 64.0);
        ((byte[][]) output)[0][0] = (byte) Math.round(score * 255);
    }

    /** Two outputs: the hand mask (0) and the finger markers (1), each [1][H][W][1]. */
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        int[] luma = luminance((ByteBuffer) inputs[0]);
        int h = inputShape[1], w = inputShape[2];
        int threshold = otsu(luma);
        boolean[] mask = new boolean[luma.length];
        for (int i = 0; i < luma.length; i++) mask[i] = luma[i] > threshold;
        byte[][][][] maskOut = (byte[][][][]) outputs.get(0);
        byte[][][][] markerOut = (byte[][][][]) outputs.get(1);
        final int r = 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean inside = mask[y * w + x];
                maskOut[0][y][x][0] = (byte) (inside ? 255 : 0);
                boolean marker = inside;
                for (int dy = -r; dy <= r && marker; dy++) {
                    for (int dx = -r; dx <= r && marker; dx++) {
                        int yy = y + dy, xx = x + dx;
                        marker = yy >= 0 && yy < h && xx >= 0 && xx < w && mask[yy * w + xx];
                    }
                }
                markerOut[0][y][x][0] = (byte) (marker ? 255 : 0);
            }
        }
    }

    @Override
    public void close() {
    }

    private int[] luminance(ByteBuffer input) {
        ByteBuffer data = input.duplicate();
        data.rewind();
        int h = inputShape[1], w = inputShape[2], c = inputShape[3];
        int[] luma = new int[h * w];
        for (int i = 0; i < h * w; i++) {
            if (c >= 3) {
                int r = data.get() & 0xff, g = data.get() & 0xff, b = data.get() & 0xff;
                for (int k = 3; k < c; k++) data.get();
                luma[i] = (299 * r + 587 * g + 114 * b) / 1000;
            } else {
                luma[i] = data.get() & 0xff;
                for (int k = 1; k < c; k++) data.get();
            }
        }
        return luma;
    }

    private static int otsu(int[] values) {
        int[] histogram = new int[256];
        for (int v : values) histogram[v]++;
        long total = values.length, sumAll = 0;
        for (int t = 0; t < 256; t++) sumAll += (long) t * histogram[t];
        long weightBack = 0, sumBack = 0;
        double best = -1;
        int threshold = 255;
        for (int t = 0; t < 256; t++) {
            weightBack += histogram[t];
            if (weightBack == 0) continue;
            long weightFore = total - weightBack;
            if (weightFore == 0) break;
            sumBack += (long) t * histogram[t];
            double meanBack = (double) sumBack / weightBack;
            double meanFore = (double) (sumAll - sumBack) / weightFore;
            double between = (double) weightBack * weightFore * (meanBack - meanFore) * (meanBack - meanFore);
            // a hand is brighter than the background by a clear margin; a flat frame has none
            if (between > best && meanFore - meanBack > 40) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }
}
