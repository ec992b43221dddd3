package com.talretor.onyx;

/**
 * Java handle for a native match result. Index and score live only in native memory.
 */
public class MatchResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MatchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MatchResult obj) {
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
        coreJNI.delete_MatchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters write the native field directly, so after delete() they pass address 0.
   */
  public void setIndex(int value) {
    coreJNI.MatchResult_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return coreJNI.MatchResult_index_get(swigCPtr, this);
  }

  public void setScore(float value) {
    coreJNI.MatchResult_score_set(swigCPtr, this, value);
  }

  public float getScore() {
    return coreJNI.MatchResult_score_get(swigCPtr, this);
  }

  public MatchResult() {
    this(coreJNI.new_MatchResult__SWIG_0(), true);
  }

  /**
   * The new object owns its native memory and frees it on delete() or finalization.
   */
  public MatchResult(int index, float score) {
    this(coreJNI.new_MatchResult__SWIG_1(index, score), true);
  }

}
