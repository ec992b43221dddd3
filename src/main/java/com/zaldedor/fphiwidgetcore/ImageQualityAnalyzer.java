/*
 * Rates a stream of same-sized frames, using the first width*height bytes of each as one byte per
 * pixel. Each call to analyze keeps the highest sub-score seen so far in score and appends a text
 * trace to report. Calls within 250 ms of the first call are ignored. Counted frame 0 becomes the
 * reference and is scored by aspect/resolution and by equal adjacent rows or columns, and frame 1
 * by the spacing of local extremes. A later frame, after 750 ms, is compared byte by byte with the
 * reference. Once a third frame has been counted and the comparison has run, finished is set,
 * later calls return at once and the reference is dropped.
 */
package com.zaldedor.fphiwidgetcore;

import java.util.Arrays;

public class ImageQualityAnalyzer
{
    private final int width;
    private final int height;
    /**
     * Set to 0 until the first analyze call, which stores System.currentTimeMillis; every time
     * gate in analyze is measured from this value.
     */
    private long      startTime;
    /**
     * Counts only the frames that pass the 250 ms gate, and selects which test analyze runs on
     * each.
     */
    private int       frameCount;
    /**
     * Holds the caller's array itself, because the assignment in analyze makes no copy, so later
     * writes by the caller into that array change what scoreEqualityFrames compares against.
     */
    private byte[]    referenceFrame;
    private boolean   finished;
    private boolean   multiFrameDone;
    private boolean   equalityDone;
    /**
     * Highest sub-score so far; it starts at 0 and only grows, because analyze merges every result
     * with Math.max.
     */
    private float     score;
    /**
     * Grows with every test and is never cleared, so getReport returns the trace of all frames
     * seen.
     */
    private StringBuilder report;

    public ImageQualityAnalyzer(final int width, final int height)
    {
        this.width = width;
        this.height = height;
        this.startTime = 0;
        this.frameCount = 0;
        this.referenceFrame = null;
        this.finished = false;
        this.multiFrameDone = false;
        this.equalityDone = false;
        this.score = 0;
        this.report = new StringBuilder();
    }
    
    // Keeps in bit 0 only the set pixels that have at least two set 4-neighbours
    private void thinBinaryImage(final byte[] binaryImage, final int width, final int height)
    {
        // Precondition: the buffer holds exactly one byte per pixel, each 0 or 1 in bit 0, since
        // bit 1 is used below as a scratch mark.
        assert (binaryImage.length == (height * width));

        // Start positions: center is row 1 column 0, above is row 0 column 0, left is the index
        // just before center, and right the index just after it.
        int center = width;

        int above = 0;

        int left = width - 1;
        
        int right = width + 1;
        
        // Index of row 2 column 0, the first pixel below center; the loop stops once below passes
        // the end, so center never reaches the last row.
        final int bottom = width + width;

        // center walks rows 1 to height-2. above is one row above it, below one row below, left
        // one pixel before and right one pixel after. The first and last rows are never marked,
        // so the final shift clears them.
        for (int below = bottom; below < binaryImage.length; ++below)
        {
            if ((binaryImage[center] & 0x01) != 0)
            {
                // 4-bit index of the up, right, down and left neighbours
                final int aboveBit = ((binaryImage[above] & 0x01) != 0) ? 1 : 0;
                
                final int rightBit = ((binaryImage[right] & 0x01) != 0) ? 1 : 0;
                
                final int belowBit = ((binaryImage[below] & 0x01) != 0) ? 1 : 0;
                
                final int leftBit = ((binaryImage[left] & 0x01) != 0) ? 1 : 0;

                final int indexV = (aboveBit << 3) | (rightBit << 2) | (belowBit << 1) | leftBit;

                // The excluded indices 0, 1, 2, 4 and 8 mean no set neighbour or exactly one. For
                // example, above plus left gives 8|1 = 9 and is marked, while right alone gives 4
                // and is not. The mark goes in bit 1, so bit 0, which later pixels read as their
                // neighbours, stays unchanged while the pass runs in place.
                if (indexV != 0 && indexV != 1 && indexV != 2 && indexV != 4 && indexV != 8)
                    binaryImage[center] = (byte) (binaryImage[center] | 0x02);
            }

            ++center;

            ++above;

            ++left;

            ++right;
        }

        // Shifting right moves the bit 1 mark into bit 0 and drops the original bit, so each byte
        // ends as 1 only if it was marked.
        for (int j = 0; j < binaryImage.length; ++j)
            binaryImage[j] = (byte) (binaryImage[j] >> 1);
    }
    
    public void analyze(final byte[] data)
    {
        // Once finished, frames are ignored until a new analyzer is created, because nothing
        // resets the flags.
        if (this.finished) return;

        long now = System.currentTimeMillis();
        if (this.startTime == 0) this.startTime = now;
        
        // Frames in the first 250 ms after the first call are not counted at all, so frameCount
        // stays 0 until this gate is passed.
        if ((now - this.startTime) < 250) return;

        // The first counted frame becomes the reference; it is the same array object as frame 0,
        // which is why the identity test further down skips it.
        if (this.referenceFrame == null) this.referenceFrame = data;

        switch (this.frameCount)
        {
        case 0:
            assert this.frameCount < 2;
            this.score = Math.max(this.score, scoreAspectAndResolution(data, this.width, this.height));
            this.score = Math.max(this.score, scoreUsnn(data, this.width, this.height));
            break;

        case 1:
            assert this.frameCount < 2;
            this.score = Math.max(this.score, scoreUsbi(data, this.width, this.height));
            break;

        // Reached from the third counted frame on, so multiFrameDone needs at least three frames
        // past the 250 ms gate.
        default:
            this.multiFrameDone = true;
        }

        this.frameCount++;

        // Runs once, on the first counted frame other than the reference that arrives more than
        // 750 ms after the first call, comparing it with the reference frame.
        if (((now - this.startTime) > 750) && !this.equalityDone && (this.referenceFrame != data)) 
        {
            this.score = Math.max(this.score, scoreEqualityFrames(data, this.width, this.height));
            this.equalityDone = true;
        }

        // Both conditions are needed. For example, if frame 2 arrives at 600 ms, multiFrameDone is
        // set but the comparison waits for a frame after 750 ms.
        if (this.multiFrameDone && this.equalityDone)
        {
            this.finished = true;
            clearReference();
        }
    }

    public float getScore() { return this.score; }

    public boolean isFinished() { return this.finished; }
    
    public String getReport() { return this.report.toString(); }

    /**
     * Counts pairs of neighbouring rows, and pairs of neighbouring columns, whose bytes all match
     * and are all below 224, then scores the larger count. Each match is logged as USNN_H or
     * USNN_V with its index.
     */
    private float scoreUsnn(final byte[] imageData, final int imageWidth, final int imageHeight)
    {

        int totalEqualdRows = 0;

        int totalEqualColumns = 0;

        final float minPredominance = 2f / 3f;

        int offsetI0;

        int offsetI0_cols;

        int equalsBytes;

        // ROWS
        offsetI0 = 0;
        for (int i = 0; i < (imageHeight - 1); ++i)
        {
            equalsBytes = 0;

            offsetI0_cols = 0;
            for (int j = 0; j < imageWidth; ++j)
            {
                // Compares row i with row i + 1, pixel by pixel, stopping at the first mismatch or
                // at the first value of 224 or more, so equalsBytes reaches imageWidth only for a
                // fully matching row.
                if ((imageData[offsetI0 + offsetI0_cols] == imageData[offsetI0 + imageWidth
                        + offsetI0_cols]) 
                        && ((imageData[offsetI0 + offsetI0_cols] & 0xFF) < 224)) 
                    equalsBytes++;
                else
                    break;

                offsetI0_cols++;
            }
            
            // only a fully equal row counts
            float rowPredominance = (equalsBytes == imageWidth) ? 1f : 0f;

            // rowPredominance is only 0 or 1, so this test passes exactly for a fully matching
            // row.
            if (rowPredominance > minPredominance)
            {
                this.report.append("USNN_H: ").append(i).append("\n");
                
                totalEqualdRows++;
            }

            offsetI0 += imageWidth;
        }

        // COLUMNS
        for (int j = 0; j < (imageWidth - 1); ++j)
        {
            equalsBytes = 0;

            offsetI0_cols = 0;
            
            for (int i = 0; i < imageHeight; ++i)
            {
                // Compares column j with column j + 1 down every row, with the same stop rules as
                // for rows.
                if ((imageData[offsetI0_cols + j] == imageData[offsetI0_cols + j + 1])
                        && ((imageData[offsetI0_cols + j] & 0xFF) < 224)) 
                    equalsBytes++;

                else
                    break;

                offsetI0_cols += imageWidth;
            }

            // only a fully equal column counts
            float colPredominance = (equalsBytes == imageHeight) ? 1f : 0f;

            if (colPredominance > minPredominance)
            {
                this.report.append("USNN_V: ").append(j).append("\n");
                
                totalEqualColumns++;
            }
        }
        
        // For example, 4 matching rows and 1 matching column give max 4, the midpoint of the 3 to
        // 5 input range that REMAP maps onto 0.33333334 to 0.6666667.
        float scoreUSNN = FPhiUtils.CLAMP01(FPhiUtils.REMAP(Math.max(totalEqualdRows, totalEqualColumns), 3f, 5f, 0.33333334f, 0.6666667f));
        
        this.report.append("scoreUSNN: ").append(scoreUSNN).append("\n");
        
        return scoreUSNN;
    }

    /**
     * Builds histograms of the gaps between local maxima and minima along sampled rows, then
     * sampled columns, scores each with scoreHistogram, and combines the two into one value capped
     * at 0.6666667.
     */
    private float scoreUsbi(final byte[] imageData, final int width, final int height)
    {
        
        // A gap can be at most width - 3 or height - 3, so max(width, height) bins always suffice
        // for both passes.
        int[] smoothedHistograms = new int[Math.max(width, height)];
        
        float scoreH, scoreV;

        // initializing the histograms to zero
        Arrays.fill(smoothedHistograms, 0);

        // ROWS
        for (int y = 1; y < height; y += 5)
        {
            // indexX counts non-extreme pixels since the last extreme, or since the row start.
            // Each extreme adds one to that bin and resets it, so bin k holds gaps of k pixels.
            // Rows 1, 6, 11 and so on are sampled. For example, 10, 20, 10, 20 makes both middle
            // pixels extremes, each adding to bin 0.
            int indexX = 0;
            // we don't consider the first and the last colums
            int currentIndex = y * width + 1;
            for (int x = 1; x < (width - 1); ++x, ++currentIndex)
            {
                // local maximum or minimum along the row
                int current = imageData[currentIndex] & 0xFF;
                int previous = imageData[currentIndex - 1] & 0xFF;
                int next = imageData[currentIndex + 1] & 0xFF;
                if ((previous < current) && (current > next))
                {
                    ++smoothedHistograms[indexX];
                    indexX = 0;
                }
                else if ((previous > current) && (current < next))
                {
                    ++smoothedHistograms[indexX];
                    indexX = 0;
                }
                else ++indexX;
            }
        }
        // Only bins 0 to 15 are logged, which requires max(width, height) to be at least 16.
        String histogram = "H = [" + smoothedHistograms[0] + ", " + smoothedHistograms[1] + ", " + smoothedHistograms[2] 
                           + ", " + smoothedHistograms[3] + ", " + smoothedHistograms[4] + ", " + smoothedHistograms[5] 
                           + ", " + smoothedHistograms[6] + ", " + smoothedHistograms[7] + ", " + smoothedHistograms[8] 
                           + ", " + smoothedHistograms[9] + ", " + smoothedHistograms[10] + ", " + smoothedHistograms[11] 
                           + ", " + smoothedHistograms[12] + ", " + smoothedHistograms[13] + ", " + smoothedHistograms[14] 
                           + ", " + smoothedHistograms[15] + ", ...]";
        this.report.append(histogram).append("\n");
        scoreH = scoreHistogram(smoothedHistograms);
        this.report.append("scoreUSBiH: ").append(scoreH).append("\n");

        // clear histograms
        Arrays.fill(smoothedHistograms, 0);

        // COLUMNS
        for (int x = 1; x < width; x += 5)
        {
            // Same gap count as for rows, walking down columns 1, 6, 11 and so on, one row (width
            // bytes) per step.
            int indexY = 0;
            // not borders are considered here
            int currentIndex = width + x;
            for (int y = 1; y < (height - 1); ++y, currentIndex += width)
            {
                // local maximum or minimum along the column
                int current = imageData[currentIndex] & 0xFF;
                int previous = imageData[currentIndex - width] & 0xFF;
                int next = imageData[currentIndex + width] & 0xFF;
                if ((previous < current) && (current > next))
                {
                    ++smoothedHistograms[indexY];
                    indexY = 0;

                }
                else if ((previous > current) && (current < next))
                {
                    ++smoothedHistograms[indexY];
                    indexY = 0;
                }
                else ++indexY;
            }
        }
        
        histogram = "V = [" + smoothedHistograms[0] + ", " + smoothedHistograms[1] + ", " + smoothedHistograms[2]
                    + ", " + smoothedHistograms[3] + ", " + smoothedHistograms[4] + ", " + smoothedHistograms[5]
                    + ", " + smoothedHistograms[6] + ", " + smoothedHistograms[7] + ", " + smoothedHistograms[8]
                    + ", " + smoothedHistograms[9] + ", " + smoothedHistograms[10] + ", " + smoothedHistograms[11]
                    + ", " + smoothedHistograms[12] + ", " + smoothedHistograms[13] + ", " + smoothedHistograms[14]
                    + ", " + smoothedHistograms[15] + ", ...]";
        this.report.append(histogram).append("\n");
        
        scoreV = scoreHistogram(smoothedHistograms);
        this.report.append("scoreUSBiV: ").append(scoreV).append("\n");
        
        float valueUSBi = Math.max(scoreH, scoreV);
        
        // For example, scoreH 0.9 and scoreV 0.1 average to 0.5, which then passes the cap below
        // unchanged.
        float scoreMinHV = Math.min(scoreH, scoreV);
        
        //Si un eje esta en zona alta y el otro en zona baja se toma la media de ambos
        if ((valueUSBi > 0.6666667f) && (scoreMinHV < 0.33333334f))
            valueUSBi = (valueUSBi + scoreMinHV) / 2.0f;

        this.report.append("scoreUSBi: ").append(valueUSBi).append("\n");
        
        if(valueUSBi > 0.6666667f)  //valor failsafe maximo USBI de 0.66667 (zona roja)
        {
            valueUSBi = 0.6666667f;
            this.report.append("scoreUSBi (failsafe): ").append(valueUSBi).append("\n");
        }
        
        return valueUSBi;
    }

    private float scoreEqualityFrames(final byte[] imageData, final int width, final int height)
    {
        int size = width * height;
        
        byte[] binaryEquality = new byte[size];
        
        for (int byteIndex = 0; byteIndex < size; byteIndex++)
        {
            byte byteFrameData = imageData[byteIndex];

            //No se procesan las saturaciones
            if ((byteFrameData & 0xFF) >= 224) binaryEquality[byteIndex] = 0;
            else if (byteFrameData == this.referenceFrame[byteIndex]) binaryEquality[byteIndex] = 1;
            else binaryEquality[byteIndex] = 0;
        }

        //thinning binary matrix
        thinBinaryImage(binaryEquality, width, height);

        int totalEquals = 0;
        // Only pixels still set after thinning count, so isolated equal pixels and thin equal
        // lines add nothing.
        for (int i = 0; i < size; i++) totalEquals += binaryEquality[i] & 0x01;

        // For example, a 640x480 frame (307200 pixels) with 115200 pixels left gives 0.375, midway
        // between minPercentage and maxPercentage.
        float equalPercentage = (float) totalEquals / size;

        float minPercentage = 0.25f;
        float maxPercentage = 0.5f;

        float score = FPhiUtils.CLAMP01(FPhiUtils.REMAP(equalPercentage, minPercentage, maxPercentage, 0.33333334f, 0.6666667f));
        
        
        this.report.append("scoreEqualityFrames: ").append(score).append("\n");
        
        return score;
    }
    
    private void clearReference()
    {
        this.referenceFrame = null;
    }

    private float scoreAspectAndResolution(final byte[] imageData, final int width, final int height)
    {
        float scoreResolution = 0f, scoreAspectRatio = 0f;
        // For example, 640x480 gives 1.333, not below 1.3, so scoreAspectRatio is 0; 480x480 gives
        // 1.0 and scores 1.
        float aspectRatio = Math.max(width, height) / (float) Math.min(width, height);

        float minRatioAspectRatio = 1.3f;
        scoreAspectRatio = (aspectRatio < minRatioAspectRatio) ? 1f : 0f;
        
        this.report.append("scoreAspectRatio: ").append(scoreAspectRatio).append("\n");

        // Counts how many of the divisibility tests by 2, 4 and 8 the two sides pass, from 0 to 6.
        // For example, 640x480 passes all six, while 642x482 passes only the two tests for 2.
        int resolutionMagnitude = 0;
        if ((width % 2) == 0) resolutionMagnitude++;
        if ((height % 2) == 0) resolutionMagnitude++;
        if ((width % 4) == 0) resolutionMagnitude++;
        if ((height % 4) == 0) resolutionMagnitude++;
        if ((width % 8) == 0) resolutionMagnitude++;
        if ((height % 8) == 0) resolutionMagnitude++;

        float minMagRes = 2f;
        float maxMagRes = 3f;
        // The output range is reversed, so more divisibility maps toward 0.33333334 and less
        // toward 0.6666667; the input range covers only magnitudes 2 to 3.
        scoreResolution = FPhiUtils.CLAMP01(FPhiUtils.REMAP(resolutionMagnitude, minMagRes, maxMagRes, 0.6666667f, 0.33333334f));

        this.report.append("scoreResolution: ").append(scoreResolution).append("\n");
        
        // imageData is not read; the result depends only on the frame size.
        return Math.max(scoreAspectRatio, scoreResolution);
    }
    /**
     * Counts rises between consecutive bins among bins 0 to 8, where a rise counts when the
     * increase exceeds 5 percent of the lower bin, or 1 if that is larger. For example, 100 then
     * 110 rises by 10, over 5, and counts. The peak count is then mapped from 1 to 3 onto 0 to 1.
     */
    private float scoreHistogram(final int[] histogram)
    {
        float normalization, currentDelta;
        int peakCount = 0;
        normalization = 0.05f;
        for (int i = 0; i < (16 - 8); i++)
        {
            currentDelta = histogram[i + 1] - histogram[i];
            if (currentDelta > Math.max(histogram[i] * normalization, 1f)) peakCount++;
        }

        float score = FPhiUtils.CLAMP01(FPhiUtils.REMAP(peakCount, 1, 3, 0f, 1f));

        return score;
    }
    
    /**
     * Both bounds are inclusive, so exactly 0.33333334 or 0.6666667 counts as mid, matching the
     * values the scorers return.
     */
    public static boolean isMidScore(float score) { return (score >= (0.33333334f) && score <= (0.6666667f)); }
    
    /**
     * Strictly above 0.6666667, so a score capped at 0.6666667 by scoreUsbi is never high.
     */
    public static boolean isHighScore(float score) { return (score > 0.6666667f); }
    
}
