package com.talretor.onyxcamera.licensing.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates the device ID that is used to keep track of devices against a license.
 */
public class GenerateUDID {

    static Context mContext;

    public static String getID(Context context) {
        mContext = context;
        return generateUDID();
    }

    /**
     * Builds a SHA-1 hex hash from the Android ID and a set of build identifiers of the device.
     */
    private static String generateUDID() {
        StringBuilder sb = new StringBuilder();
        sb.append(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        sb.append(Build.BOARD); // The name of the underlying board.
        sb.append(Build.BRAND); // The consumer-visible brand of the product/hardware.
        sb.append(Build.CPU_ABI); // The name of the instruction set of native code.
        sb.append(Build.CPU_ABI2); // The name of the second (if any) instruction set of native code.
        sb.append(Build.DEVICE); // The name of the industrial design.
        sb.append(Build.HARDWARE); // The name of the hardware.
        sb.append(Build.MANUFACTURER); // The manufacturer of the product/hardware.
        sb.append(Build.MODEL); // The end-user-visible name for the end product.
        sb.append(Build.SERIAL);


        return getHash(sb.toString());
    }


    public static String getHash(String hashThis) {

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] hash = null;
        try {
            hash = digest.digest(hashThis.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder hexString = new StringBuilder();
        for (byte aHash : hash) {
            hexString.append(String.format("%02X", aHash));
        }
        String calculatedHash = hexString.toString();
        return calculatedHash;
    }
}
