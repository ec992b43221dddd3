/*
 * Runs audio quality checks in native code, measuring an input against a set of thresholds and
 * returning a QualityCheckEngineResult. Audio may come as a file path, 16-bit PCM bytes, 16-bit
 * samples or normalized floats, and the in-memory forms also need their sample rate.
 * getRecommendedThresholds returns a QualityCheckMetricsThresholds, the same type every
 * checkQuality overload takes. One can therefore be fetched per scenario, adjusted through its
 * setters and passed in.
 */
package net.talriria.voicesdk.media;

import net.talriria.voicesdk.common.VoiceSdkNativePeer;

public class QualityCheckEngine extends VoiceSdkNativePeer {
    static {
        System.loadLibrary("VoiceSdk");
    }

    public QualityCheckEngine(String initDataPath) {
        // init builds the native engine during argument evaluation, before the peer constructor
        // runs.
        super(init(initDataPath));
    }

    public QualityCheckEngineResult checkQuality(String audioFilePath, QualityCheckMetricsThresholds metricsThresholds) {
        return checkQuality1(audioFilePath, metricsThresholds);
    }

    /**
     * The numbered native methods do not follow overload order here: bytes go to checkQuality4,
     * shorts to checkQuality3 and floats to checkQuality2, while the file path uses checkQuality1.
     * Keep this pairing when editing either side.
     */
    public QualityCheckEngineResult checkQuality(byte[] pcm16SamplesBytes,
                                                 int sampleRate,
                                                 QualityCheckMetricsThresholds metricsThresholds) {
        return checkQuality4(pcm16SamplesBytes, sampleRate, metricsThresholds);
    }

    public QualityCheckEngineResult checkQuality(short[] pcm16Samples,
                                                 int sampleRate,
                                                 QualityCheckMetricsThresholds metricsThresholds) {
        return checkQuality3(pcm16Samples, sampleRate, metricsThresholds);
    }

    public QualityCheckEngineResult checkQuality(float[] normalizedSamples,
                                                 int sampleRate,
                                                 QualityCheckMetricsThresholds metricsThresholds) {
        return checkQuality2(normalizedSamples, sampleRate, metricsThresholds);
    }

    public native QualityCheckMetricsThresholds getRecommendedThresholds(QualityCheckScenario scenario);

    protected static native long init(String initDataPath);

    protected native QualityCheckEngineResult checkQuality1(String audioFilePath,
                                                            QualityCheckMetricsThresholds metricsThresholds);

    protected native QualityCheckEngineResult checkQuality4(byte[] pcm16SamplesBytes,
                                                            int sampleRate,
                                                            QualityCheckMetricsThresholds metricsThresholds);

    protected native QualityCheckEngineResult checkQuality3(short[] pcm16Samples,
                                                            int sampleRate,
                                                            QualityCheckMetricsThresholds metricsThresholds);

    protected native QualityCheckEngineResult checkQuality2(float[] normalizedSamples,
                                                            int sampleRate,
                                                            QualityCheckMetricsThresholds metricsThresholds);

    @Override
    protected native void release();
}
