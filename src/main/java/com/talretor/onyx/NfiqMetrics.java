package com.talretor.onyx;

/**
 * Java handle for native NFIQ metrics. Both fields are read and written in native memory, not in
 * Java.
 */
public class NfiqMetrics {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NfiqMetrics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NfiqMetrics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coreJNI.delete_NfiqMetrics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This writes the native field directly, so after delete() it passes address 0.
   */
  public void setNfiqScore(int value) {
    coreJNI.NfiqMetrics_nfiqScore_set(swigCPtr, this, value);
  }

  public int getNfiqScore() {
    return coreJNI.NfiqMetrics_nfiqScore_get(swigCPtr, this);
  }

  public void setMlpScore(float value) {
    coreJNI.NfiqMetrics_mlpScore_set(swigCPtr, this, value);
  }

  public float getMlpScore() {
    return coreJNI.NfiqMetrics_mlpScore_get(swigCPtr, this);
  }

  public NfiqMetrics() {
    // The created object owns its native memory, which delete() or the finalizer frees.
    this(coreJNI.new_NfiqMetrics(), true);
  }

}
