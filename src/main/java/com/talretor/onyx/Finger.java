package com.talretor.onyx;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;
import org.opencv.core.Size;

/**
 * Java handle for a native Finger. swigCPtr holds its address, and swigCMemOwn says whether
 * delete() frees it. Every other method passes swigCPtr to coreJNI, so after delete() they pass 0.
 */
public class Finger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Finger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Finger obj) {
    // A null Finger maps to address 0, so native calls receive a null pointer rather than a Java
    // NullPointerException.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Being synchronized and zeroing swigCPtr mean repeated or concurrent calls, including the
   * finalizer, free the native object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so a later call cannot free the same memory
        // again.
        swigCMemOwn = false;
        coreJNI.delete_Finger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Finger() {
    this(coreJNI.new_Finger__SWIG_0(), true);
  }

  public Finger(RotatedRect minArearect, Point tip) {
    this(coreJNI.new_Finger__SWIG_1(minArearect, tip), true);
  }

  public Finger(RotatedRect minAreaRect) {
    this(coreJNI.new_Finger__SWIG_2(minAreaRect), true);
  }

  public Finger(Finger f) {
    this(coreJNI.new_Finger__SWIG_3(Finger.getCPtr(f), f), true);
  }

  public boolean isValid() {
    return coreJNI.Finger_isValid(swigCPtr, this);
  }

  public void drawFingerMask(Mat mask) {
    // mask is dereferenced here, so a null mask throws NullPointerException before any native
    // call.
    coreJNI.Finger_drawFingerMask(swigCPtr, this, mask.getNativeObjAddr());
  }

  public Mat getBoundedFingerMask(Size size) {
    return coreJNI.Finger_getBoundedFingerMask(swigCPtr, this, size);
  }

  public Rect getRect() {
    return coreJNI.Finger_getRect(swigCPtr, this);
  }

  public Rect getClampedRect(Size size) {
    return coreJNI.Finger_getClampedRect(swigCPtr, this, size);
  }

  public float angle() {
    return coreJNI.Finger_angle(swigCPtr, this);
  }

  public Size size() {
    return coreJNI.Finger_size(swigCPtr, this);
  }

  public float majorLength() {
    return coreJNI.Finger_majorLength(swigCPtr, this);
  }

  public float minorLength() {
    return coreJNI.Finger_minorLength(swigCPtr, this);
  }

  public Point center() {
    return coreJNI.Finger_center(swigCPtr, this);
  }

  public Point tip() {
    return coreJNI.Finger_tip(swigCPtr, this);
  }

  public boolean rotateClockwise() {
    return coreJNI.Finger_rotateClockwise(swigCPtr, this);
  }

  public void scaleFinger(float scaleFactor) {
    coreJNI.Finger_scaleFinger(swigCPtr, this, scaleFactor);
  }

}
