package com.talretor.onyx;

import java.util.AbstractList;
import java.util.Collection;

import org.opencv.core.Mat;

/**
 * List view over a native vector of OpenCV Mats. Elements cross the boundary as native Mat
 * addresses.
 */
public class MatVector extends AbstractList<Mat> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MatVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MatVector obj) {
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
        coreJNI.delete_MatVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  MatVector(Collection<Mat> values) {
    this();
    reserve(values.size());
    for (Mat value : values){
      push_back(value);
    }
  }

  public MatVector() {
    this(coreJNI.new_MatVector__SWIG_0(), true);
  }

  public MatVector(long n) {
    this(coreJNI.new_MatVector__SWIG_1(n), true);
  }

  public MatVector(MatVector rhs) {
    this(coreJNI.new_MatVector__SWIG_2(MatVector.getCPtr(rhs), rhs), true);
  }

  public long capacity() {
    return coreJNI.MatVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    coreJNI.MatVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return coreJNI.MatVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    coreJNI.MatVector_clear(swigCPtr, this);
  }

  public void push_back(Mat x) {
    // x is dereferenced for its native address, so a null Mat throws NullPointerException.
    coreJNI.MatVector_push_back(swigCPtr, this, x.getNativeObjAddr());
  }

  public Mat get(int i) {
    // The returned native address is wrapped in a new Java Mat through OpenCV's Mat(long)
    // constructor.
    return new Mat(coreJNI.MatVector_get(swigCPtr, this, i));
  }

  public Mat set(int i, Mat val) {
    // val is dereferenced, so null throws NullPointerException before the native call.
    return coreJNI.MatVector_set(swigCPtr, this, i, val.getNativeObjAddr());
  }

  public int size() {
    return coreJNI.MatVector_size(swigCPtr, this);
  }

  public void removeRange(int fromIndex, int toIndex) {
    coreJNI.MatVector_removeRange(swigCPtr, this, fromIndex, toIndex);
  }

}
