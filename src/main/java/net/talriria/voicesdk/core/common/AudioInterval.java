/*
 * Holds one stretch of audio as a start and end sample index, the matching start and end times,
 * and the sample rate, with value equality over all five fields. Instances cannot change after
 * construction, and SpeechEvent wraps one to mark where a voice or non-voice section lies. Sorting
 * looks only at the sample positions.
 */
package net.talriria.voicesdk.core.common;

public class AudioInterval implements Comparable<AudioInterval>{
    private long startSample;
    private long endSample;
    private long startTime;
    private long endTime;
    private int sampleRate;

    public AudioInterval(long startSample, long endSample, long startTime, long endTime, int sampleRate) {
        this.startSample = startSample;
        this.endSample = endSample;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sampleRate = sampleRate;
    }

    public long getStartSample() {
        return startSample;
    }

    public long getEndSample() {
        return endSample;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    @Override
    public String toString() {
        return "AudioInterval[" +
                "startSample=" + startSample +
                ", endSample=" + endSample +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sampleRate=" + sampleRate +
                ']';
    }

    /**
     * Folds each long into an int by XORing its high and low halves, then mixes the fields with
     * the usual multiply-by-31 chain, so equal intervals hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (endSample ^ (endSample >>> 32));
        result = prime * result + (int) (endTime ^ (endTime >>> 32));
        result = prime * result + (int) (sampleRate ^ (sampleRate >>> 32));
        result = prime * result + (int) (startSample ^ (startSample >>> 32));
        result = prime * result + (int) (startTime ^ (startTime >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AudioInterval other = (AudioInterval) obj;
        if (endSample != other.endSample)
            return false;
        if (endTime != other.endTime)
            return false;
        if (sampleRate != other.sampleRate)
            return false;
        if (startSample != other.startSample)
            return false;
        if (startTime != other.startTime)
            return false;
        return true;
    }

    /**
     * Orders by start sample, then by end sample. Times and sample rate take no part, so two
     * intervals with the same samples compare as 0 even when equals is false. Example: (100,200)
     * against (100,300) gives -1 from Long.compare, while a start of 150 against 100 falls through
     * to 1.
     */
    @Override
    public int compareTo(final AudioInterval otherInterval) {
        if (this.startSample < otherInterval.startSample) {
            return -1;
        }

        if (this.startSample == otherInterval.startSample) {
            return Long.compare(this.endSample, otherInterval.endSample);
        }

        return 1;
    }
}
