// Stand-in for the vendor face engine's ImagingException (com.zaldedor.sdk.imaging): a frame the
// engine cannot read (wrong size or format).
package com.zaldedor.sdk.imaging;

public class ImagingException extends Exception {
    public ImagingException(String message) {
        super(message);
    }
}
