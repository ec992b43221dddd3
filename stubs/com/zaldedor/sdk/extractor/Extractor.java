// Stand-in for the vendor face engine's Extractor (com.zaldedor.sdk.extractor). It works on the
// luma plane of NV21 frames: a bright oval on a darker background (Otsu threshold) is the face, the
// two dark blobs in its upper part are the eyes, and head yaw and pitch come from where the eyes sit
// inside the oval. Stabilization counts steady frontal frames; the template is a normalized 16x16
// luma grid of the face; tokenize packs data as header + CRC32 + Deflate
// (empty data gives an empty token).
package com.zaldedor.sdk.extractor;

import com.zaldedor.sdk.imaging.ImageFormat;
import com.zaldedor.sdk.imaging.ImagingException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Extractor {
    private static final int STABLE_FRAMES = 3;
    private static final float FRONTAL_LIMIT = 15.0f;
    private static final int GRID = 16;

    private ExtractionOptions options;
    private int stableCount;
    private int lastCenterX = -1;
    private int lastCenterY = -1;
    private boolean streaming;

    public Extractor() {
    }

    public byte[] tokenize(byte[] data) throws ExtractorException {
        if (data == null) throw new ExtractorException("InvalidInput", "No data to tokenize");
        if (data.length == 0) return new byte[0];
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        CRC32 crc = new CRC32();
        crc.update(data);
        byte[] body = out.toByteArray();
        return ByteBuffer.allocate(12 + body.length).put(new byte[]{'T', 'K', '0', '1'})
                .putInt(data.length).putInt((int) crc.getValue()).put(body).array();
    }

    public void initLivenessHMCCStabilization(ExtractionOptions options) {
        this.options = options;
        stableCount = 0;
        lastCenterX = -1;
        lastCenterY = -1;
    }

    public ExtractionResult nextLivenessHMCCStabilization(ImageFormat format, byte[] data, int width, int height, int rotation, int waitingMs) throws ExtractorException, ImagingException {
        ExtractionResult result = detect(format, data, width, height);
        if (!result.faceAvailable) {
            stableCount = 0;
            result.faceStabilizedStatus = 0;
            return result;
        }
        int cx = result.face.centerX(), cy = result.face.centerY();
        boolean moved = lastCenterX >= 0 && Math.hypot(cx - lastCenterX, cy - lastCenterY) > width * 0.04;
        lastCenterX = cx;
        lastCenterY = cy;
        int status;
        if (result.face.width() < width * 0.2f) status = 3;
        else if (result.face.width() > width * 0.85f) status = 5;
        else if (result.yaw < -FRONTAL_LIMIT) status = 9;
        else if (result.yaw > FRONTAL_LIMIT) status = 10;
        else if (result.pitch > FRONTAL_LIMIT) status = 11;
        else if (result.pitch < -FRONTAL_LIMIT) status = 12;
        else if (moved) status = 6;
        else status = ++stableCount >= STABLE_FRAMES ? 1 : 2;
        if (status != 1 && status != 2) stableCount = 0;
        result.faceStabilizedStatus = status;
        if (status == 1) computeTemplate(result, data, width);
        return result;
    }

    public void initStreamExtractionSmart(ExtractionOptions options) throws ExtractorException {
        this.options = options;
        streaming = true;
    }

    public ExtractionResult extractNextSmart(ImageFormat format, byte[] data, int width, int height, int rotation) throws ExtractorException, ImagingException {
        if (!streaming) throw new ExtractorException("NotInitialized", "Stream extraction not started");
        ExtractionResult result = detect(format, data, width, height);
        if (result.faceAvailable) computeTemplate(result, data, width);
        return result;
    }

    public void stopStreamExtraction() throws ExtractorException {
        streaming = false;
    }

    private ExtractionResult detect(ImageFormat format, byte[] data, int width, int height) throws ImagingException {
        if (format == ImageFormat.YUV_420_888 || data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            throw new ImagingException("Unsupported frame " + format + " " + width + "x" + height);
        }
        ExtractionResult result = new ExtractionResult();
        int n = width * height;
        int[] hist = new int[256];
        for (int i = 0; i < n; i++) hist[data[i] & 0xFF]++;
        int t = otsu(hist, n);
        if (t < 0) return result;

        // Rows and columns holding a run of bright pixels bound the face.
        int minRun = Math.max(2, width / 50);
        int top = -1, bottom = -1, left = width, right = -1;
        long bright = 0;
        for (int y = 0; y < height; y++) {
            int count = 0, first = -1, last = -1;
            for (int x = 0; x < width; x++) {
                if ((data[y * width + x] & 0xFF) > t) {
                    count++;
                    if (first < 0) first = x;
                    last = x;
                }
            }
            if (count >= minRun) {
                if (top < 0) top = y;
                bottom = y;
                left = Math.min(left, first);
                right = Math.max(right, last);
                bright += count;
            }
        }
        if (top < 0) return result;
        int fw = right - left + 1, fh = bottom - top + 1;
        float fill = (float) bright / (fw * (float) fh);
        float aspect = (float) fh / fw;
        if (fw < width / 10 || fill < 0.55f || fill > 0.92f || aspect < 0.9f || aspect > 1.8f) return result;

        // Dark pixels inside the oval are the features; the topmost band of rows holding them is
        // the eyes (the mouth is a lower band), split at its mean column.
        float ecx = left + fw / 2f, ecy = top + fh / 2f, rx = fw * 0.45f, ry = fh * 0.45f;
        int bandTop = -1, bandBottom = bottom + 1;
        long sumX = 0, count = 0;
        for (int y = top; y <= bottom; y++) {
            int rowCount = 0;
            for (int x = left; x <= right; x++) {
                if (inOval(x, y, ecx, ecy, rx, ry) && (data[y * width + x] & 0xFF) <= t) {
                    sumX += x;
                    rowCount++;
                }
            }
            if (rowCount > 0 && bandTop < 0) bandTop = y;
            if (rowCount == 0 && bandTop >= 0) {
                bandBottom = y;
                break;
            }
            count += rowCount;
        }
        if (count < 4) return result;
        float split = (float) sumX / count;
        long lx = 0, ly = 0, ln = 0, rxs = 0, rys = 0, rn = 0;
        for (int y = bandTop; y < bandBottom; y++) {
            for (int x = left; x <= right; x++) {
                if (inOval(x, y, ecx, ecy, rx, ry) && (data[y * width + x] & 0xFF) <= t) {
                    if (x < split) { lx += x; ly += y; ln++; } else { rxs += x; rys += y; rn++; }
                }
            }
        }
        if (ln < 2 || rn < 2) return result;
        result.faceAvailable = true;
        result.face = new android.graphics.Rect(left, top, right + 1, bottom + 1);
        result.leftEye = new android.graphics.Point((int) (lx / ln), (int) (ly / ln));
        result.rightEye = new android.graphics.Point((int) (rxs / rn), (int) (rys / rn));
        result.leftEyeAvailable = true;
        result.rightEyeAvailable = true;
        float eyesX = (lx / (float) ln + rxs / (float) rn) / 2f;
        float eyesY = (ly / (float) ln + rys / (float) rn) / 2f;
        result.yaw = (eyesX - ecx) / (fw / 2f) * 90f;
        result.pitch = (eyesY - (top + fh * 0.4f)) / (fh / 2f) * 90f;
        return result;
    }

    private static boolean inOval(int x, int y, float cx, float cy, float rx, float ry) {
        float dx = (x - cx) / rx, dy = (y - cy) / ry;
        return dx * dx + dy * dy <= 1f;
    }

    /** Otsu's threshold of a luma histogram, or -1 when the frame has a single level. */
    private static int otsu(int[] hist, int n) {
        long sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += (long) i * hist[i];
        long wB = 0, sumB = 0;
        double best = 0;
        int threshold = -1;
        for (int i = 0; i < 256; i++) {
            wB += hist[i];
            if (wB == 0) continue;
            long wF = n - wB;
            if (wF == 0) break;
            sumB += (long) i * hist[i];
            double mB = (double) sumB / wB, mF = (double) (sumAll - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = i;
            }
        }
        return threshold;
    }

    /** Template: the face's luma on a 16x16 grid, zero mean and unit norm, as big-endian floats. */
    private void computeTemplate(ExtractionResult result, byte[] data, int width) {
        android.graphics.Rect f = result.face;
        float[] grid = new float[GRID * GRID];
        float mean = 0;
        for (int gy = 0; gy < GRID; gy++) {
            for (int gx = 0; gx < GRID; gx++) {
                int x0 = f.left + gx * f.width() / GRID, x1 = Math.max(x0 + 1, f.left + (gx + 1) * f.width() / GRID);
                int y0 = f.top + gy * f.height() / GRID, y1 = Math.max(y0 + 1, f.top + (gy + 1) * f.height() / GRID);
                float sum = 0;
                for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) sum += data[y * width + x] & 0xFF;
                grid[gy * GRID + gx] = sum / ((x1 - x0) * (y1 - y0));
                mean += grid[gy * GRID + gx];
            }
        }
        mean /= grid.length;
        double norm = 0;
        for (int i = 0; i < grid.length; i++) {
            grid[i] -= mean;
            norm += grid[i] * grid[i];
        }
        norm = Math.sqrt(norm);
        float std = (float) (norm / Math.sqrt(grid.length));
        ByteBuffer template = ByteBuffer.allocate(grid.length * 4);
        byte[] raw = new byte[grid.length];
        for (int i = 0; i < grid.length; i++) {
            float v = norm > 0 ? (float) (grid[i] / norm) : 0f;
            template.putFloat(v);
            raw[i] = (byte) Math.max(-128, Math.min(127, Math.round(v * 512)));
        }
        TemplateInfo info = new TemplateInfo();
        info.setTemplateScore(Math.min(1f, std / 64f));
        info.setEyeGlassesScore(0f);
        result.facialScore = info.getTemplateScore();
        result.setTemplate(template.array());
        result.setTemplateRaw(options != null && options.isTemplateRawOptimized() ? raw : template.array());
        result.setTemplateInfo(info);
    }
}
