/*
 * Wraps a capture failure as an exception that carries a WidgetExceptionType next to its message,
 * so the failure can be put in a Parcel and read back with the same type. The three constructors
 * differ only in how the type and message are filled.
 */
package com.zaldedor.fphiwidgetcore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why a capture ended without a result. Parcelled as the type ordinal and the message.
 */
public class WidgetException extends Exception implements Parcelable {

    private final WidgetExceptionType exceptionType;

    /**
     * Both fields are kept as given, so a null type here would fail later in writeToParcel when
     * its ordinal is read.
     */
    public WidgetException(WidgetExceptionType type, String message) {
        super(message);
        this.exceptionType = type;
    }

    public WidgetException(WidgetExceptionType type) {
        // The message defaults to the type's name, so new
        // WidgetException(WidgetExceptionType.Timeout) has the message "Timeout".
        this(type, type.name());
    }

    public WidgetException(String message, Exception cause) {
        super(message, cause);
        // A wrapped cause always gets the Unknown type, and writeToParcel writes no cause, so a
        // parcelled copy loses it.
        this.exceptionType = WidgetExceptionType.Unknown;
    }

    public WidgetExceptionType getExceptionType() {
        return exceptionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(exceptionType.ordinal());
        dest.writeString(getMessage());
    }

    public static final Creator<WidgetException> CREATOR = new Creator<WidgetException>() {
        @Override
        public WidgetException createFromParcel(Parcel source) {
            // The int is read first, in the order writeToParcel wrote it, and used as an index
            // into values(), so reordering the enum changes which type comes back.
            WidgetExceptionType type = WidgetExceptionType.values()[source.readInt()];
            return new WidgetException(type, source.readString());
        }

        @Override
        public WidgetException[] newArray(int size) {
            return new WidgetException[size];
        }
    };
}
