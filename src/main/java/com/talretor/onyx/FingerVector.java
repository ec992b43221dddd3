package com.talretor.onyx;

import java.util.AbstractList;
import java.util.Collection;

/**
 * List view over a native vector. AbstractList builds iteration and the other list operations on
 * get, set, size and removeRange, which all call native code.
 */
public class FingerVector extends AbstractList<Finger> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FingerVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FingerVector obj) {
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
        coreJNI.delete_FingerVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  FingerVector(Collection<Finger> values) {
    this();
    reserve(values.size());
    for (Finger value : values) {
      push_back(value);
    }
  }

  public FingerVector() {
    this(coreJNI.new_FingerVector__SWIG_0(), true);
  }

  public FingerVector(long n) {
    this(coreJNI.new_FingerVector__SWIG_1(n), true);
  }

  public FingerVector(FingerVector rhs) {
    this(coreJNI.new_FingerVector__SWIG_2(FingerVector.getCPtr(rhs), rhs), true);
  }

  public long capacity() {
    return coreJNI.FingerVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    coreJNI.FingerVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return coreJNI.FingerVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    coreJNI.FingerVector_clear(swigCPtr, this);
  }

  public void push_back(Finger x) {
    // A null Finger is passed as address 0.
    coreJNI.FingerVector_push_back(swigCPtr, this, Finger.getCPtr(x), x);
  }

  public Finger get(int i) {
    // The returned Finger does not own its memory, so its delete() never frees the native element.
    return new Finger(coreJNI.FingerVector_get(swigCPtr, this, i), false);
  }

  public Finger set(int i, Finger val) {
    // The Finger returned here owns its pointer, so its delete() or finalization frees it.
    return new Finger(coreJNI.FingerVector_set(swigCPtr, this, i, Finger.getCPtr(val), val), true);
  }

  public int size() {
    return coreJNI.FingerVector_size(swigCPtr, this);
  }

  public void removeRange(int fromIndex, int toIndex) {
    coreJNI.FingerVector_removeRange(swigCPtr, this, fromIndex, toIndex);
  }

}
