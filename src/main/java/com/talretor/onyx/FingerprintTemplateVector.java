package com.talretor.onyx;

import java.util.AbstractList;
import java.util.Collection;

/**
 * List view over a native vector of templates. Every list operation reaches native code through
 * get, set, size and removeRange.
 */
public class FingerprintTemplateVector extends AbstractList<FingerprintTemplate> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FingerprintTemplateVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FingerprintTemplateVector obj) {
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
        coreJNI.delete_FingerprintTemplateVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  FingerprintTemplateVector(Collection<FingerprintTemplate> values) {
    this();
    reserve(values.size());
    for (FingerprintTemplate value : values) {
      push_back(value);
    }
  }

  public FingerprintTemplateVector() {
    this(coreJNI.new_FingerprintTemplateVector__SWIG_0(), true);
  }

  public FingerprintTemplateVector(long n) {
    this(coreJNI.new_FingerprintTemplateVector__SWIG_1(n), true);
  }

  public FingerprintTemplateVector(FingerprintTemplateVector rhs) {
    this(coreJNI.new_FingerprintTemplateVector__SWIG_2(FingerprintTemplateVector.getCPtr(rhs), rhs), true);
  }

  public long capacity() {
    return coreJNI.FingerprintTemplateVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    coreJNI.FingerprintTemplateVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return coreJNI.FingerprintTemplateVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    coreJNI.FingerprintTemplateVector_clear(swigCPtr, this);
  }

  public void push_back(FingerprintTemplate x) {
    // A null template is passed as address 0 rather than failing in Java.
    coreJNI.FingerprintTemplateVector_push_back(swigCPtr, this, FingerprintTemplate.getCPtr(x), x);
  }

  public FingerprintTemplate get(int i) {
    // The returned template does not own its memory. Its delete() and finalizer never free the
    // native element.
    return new FingerprintTemplate(coreJNI.FingerprintTemplateVector_get(swigCPtr, this, i), false);
  }

  public FingerprintTemplate set(int i, FingerprintTemplate val) {
    // The returned template owns its pointer, so freeing it is left to its delete() or finalizer,
    // separate from the vector.
    return new FingerprintTemplate(coreJNI.FingerprintTemplateVector_set(swigCPtr, this, i, FingerprintTemplate.getCPtr(val), val), true);
  }

  public int size() {
    // The size is returned as int, so native counts above Integer.MAX_VALUE cannot be represented.
    return coreJNI.FingerprintTemplateVector_size(swigCPtr, this);
  }

  public void removeRange(int fromIndex, int toIndex) {
    coreJNI.FingerprintTemplateVector_removeRange(swigCPtr, this, fromIndex, toIndex);
  }

}
