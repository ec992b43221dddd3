/*
 * Collects text in a growable buffer, then encodes the whole text as UTF-8, passes the bytes
 * through XorMasker.xorBytes and Base64-encodes the result without line breaks.
 */
package com.zaldedor.fphiwidgetcore;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Buffer {
    private final StringBuilder builder;

    public Base64Buffer(){
        builder = new StringBuilder(512);
    }

    public void append2(String text) {
        builder.append(text);
    }

    public void appendLine(String text) {
        builder.append(text).append('\n');
    }

    public String toBase64() {
        try {
            byte[] arrayBytes = builder.toString().getBytes("UTF8");
            byte[] enc = Base64.encode(XorMasker.xorBytes(arrayBytes), Base64.NO_WRAP);
            return new String(enc, "UTF8");
        } catch (UnsupportedEncodingException e) {
            // Returns null only if the platform lacks the UTF8 charset.
            return null;
        }
    }
}
