/*
 * Masks a byte array by XORing each byte with a key computed from its index plus the array length;
 * because the key depends only on position and length, applying it twice returns the input.
 */
package com.zaldedor.fphiwidgetcore;

public class XorMasker {

    public static byte[] maskBytes(byte[] input) {
        return xorBytes(input);
    }

    public static byte[] xorBytes(byte[] input) {
        byte[] output = new byte[input.length];

        for (int i = 0; i < input.length; i++) {
            output[i] = (byte) (((input[i] & 0xff) ^ keyAt(input.length + i)));
        }
        return output;
    }

    // key = ((i+1)*47+741) & 0xff
    private static int keyAt(int i) {
        return ((i + 1) * 47 + 741) & 0xff;
    }
}
