package com.talretor.onyx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Native state is transient, so default serialization would lose it. writeObject and readObject
 * carry each field by hand.
 */
public class FingerprintTemplate implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FingerprintTemplate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FingerprintTemplate obj) {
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
        coreJNI.delete_FingerprintTemplate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Changing this value makes streams written with the old value fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 2;

  /**
   * The write order must match readObject exactly: length, template bytes, quality, finger
   * location value, NFIQ score, custom id.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    // getData() is called once for the length and once for the bytes. The written length has to
    // equal the number of bytes that follow, or readObject misreads every later field.
    out.writeInt(getData().length);
    out.write(getData());
    out.writeInt(getQuality());
    out.writeInt(getFingerLocation().swigValue());
    out.writeInt(getNfiqScore());
    out.writeObject(getCustomId());
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Read template bytes
    int length = in.readInt();
    // The length comes straight from the stream. A negative value throws
    // NegativeArraySizeException, and a large one allocates that many bytes.
    byte[] data = new byte[length];
    in.readFully(data, 0, length);

    int quality = in.readInt();

    int fingerLocationAsInt = in.readInt();
    // A value that matches no constant throws IllegalArgumentException here.
    FingerLocation fingerLocation = FingerLocation.swigToEnum(fingerLocationAsInt);

    // The native object must exist before the setters below, because they need a non-zero
    // swigCPtr. That is why it is created before the NFIQ score and custom id are read.
    swigCPtr = coreJNI.new_FingerprintTemplate__SWIG_1(data, quality, fingerLocation.swigValue());
    swigCMemOwn = true;

    int nfiqScore = in.readInt();
    coreJNI.FingerprintTemplate_setNfiqScore(swigCPtr, this, nfiqScore);

    String customId = (String) in.readObject();
    coreJNI.FingerprintTemplate_setCustomId(swigCPtr, this, customId);
  }

  public FingerprintTemplate() {
    this(coreJNI.new_FingerprintTemplate__SWIG_0(), true);
  }

  /**
   * fingerLocation is dereferenced, so null throws NullPointerException.
   */
  public FingerprintTemplate(byte[] data, int quality, FingerprintTemplate.FingerLocation fingerLocation) {
    this(coreJNI.new_FingerprintTemplate__SWIG_1(data, quality, fingerLocation.swigValue()), true);
  }

  public FingerprintTemplate(byte[] data, int quality) {
    this(coreJNI.new_FingerprintTemplate__SWIG_2(data, quality), true);
  }

  public FingerprintTemplate(FingerprintTemplate o) {
    this(coreJNI.new_FingerprintTemplate__SWIG_3(FingerprintTemplate.getCPtr(o), o), true);
  }

  public byte[] getData() {
    return coreJNI.FingerprintTemplate_getData(swigCPtr, this);
  }

  public FingerprintTemplate.FingerLocation getFingerLocation() {
    return FingerprintTemplate.FingerLocation.swigToEnum(coreJNI.FingerprintTemplate_getFingerLocation(swigCPtr, this));
  }

  public void setFingerLocation(FingerprintTemplate.FingerLocation location) {
    coreJNI.FingerprintTemplate_setFingerLocation(swigCPtr, this, location.swigValue());
  }

  public int getQuality() {
    return coreJNI.FingerprintTemplate_getQuality(swigCPtr, this);
  }

  public boolean isEmpty() {
    return coreJNI.FingerprintTemplate_isEmpty(swigCPtr, this);
  }

  public int getNfiqScore() {
    return coreJNI.FingerprintTemplate_getNfiqScore(swigCPtr, this);
  }

  public void setNfiqScore(int val) {
    coreJNI.FingerprintTemplate_setNfiqScore(swigCPtr, this, val);
  }

  public String getCustomId() {
    return coreJNI.FingerprintTemplate_getCustomId(swigCPtr, this);
  }

  public void setCustomId(String id) {
    coreJNI.FingerprintTemplate_setCustomId(swigCPtr, this, id);
  }

public final static class FingerLocation {
    public final static FingerLocation LEFT_THUMB = new FingerLocation("LEFT_THUMB", coreJNI.FingerprintTemplate_LEFT_THUMB_get());
    public final static FingerLocation LEFT_INDEX = new FingerLocation("LEFT_INDEX");
    public final static FingerLocation LEFT_MIDDLE = new FingerLocation("LEFT_MIDDLE");
    public final static FingerLocation LEFT_RING = new FingerLocation("LEFT_RING");
    public final static FingerLocation LEFT_LITTLE = new FingerLocation("LEFT_LITTLE");
    public final static FingerLocation RIGHT_THUMB = new FingerLocation("RIGHT_THUMB");
    public final static FingerLocation RIGHT_INDEX = new FingerLocation("RIGHT_INDEX");
    public final static FingerLocation RIGHT_MIDDLE = new FingerLocation("RIGHT_MIDDLE");
    public final static FingerLocation RIGHT_RING = new FingerLocation("RIGHT_RING");
    public final static FingerLocation RIGHT_LITTLE = new FingerLocation("RIGHT_LITTLE");
    public final static FingerLocation UNKNOWN = new FingerLocation("UNKNOWN");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: when a constant's value equals its index in swigValues, it is found directly.
     * Otherwise a linear scan is used.
     */
    public static FingerLocation swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + FingerLocation.class + " with value " + swigValue);
    }

    private FingerLocation(String swigName) {
      this.swigName = swigName;
      // Each constant takes the value after the previous one. For example, if LEFT_THUMB is 0,
      // LEFT_INDEX is 1 and UNKNOWN is 10.
      this.swigValue = swigNext++;
    }

    private FingerLocation(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private FingerLocation(String swigName, FingerLocation swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The order must match the declaration order above for the index fast path in swigToEnum to
     * hit.
     */
    private static FingerLocation[] swigValues = { LEFT_THUMB, LEFT_INDEX, LEFT_MIDDLE, LEFT_RING, LEFT_LITTLE, RIGHT_THUMB, RIGHT_INDEX, RIGHT_MIDDLE, RIGHT_RING, RIGHT_LITTLE, UNKNOWN };
    /**
     * This runs after the constants are built, so their values derive from LEFT_THUMB's native
     * value, not from this 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }


}
