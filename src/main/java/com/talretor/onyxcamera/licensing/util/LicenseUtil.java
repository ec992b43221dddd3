/*
 * Holds the query parameter names and response keys used for license requests, builds the
 * validation query string, and offers MD5 hashing and a license key format check.
 */
package com.talretor.onyxcamera.licensing.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class to hold all the constants for use in conjunction with a license
 */
public class LicenseUtil {
    //KEY IS THE LICENSE KEY

    //THE UDID IS THE DEVICE ID

    //LICENSE QUERY STRINGS
    public static final String KEY = "key";
    public static final String UDID = "udid";
    public static final String ONYX_INIT = "onyx_init";
    public static final String USE_COUNT = "use_count";
    public static final String REQUEST_STATUS = "request_status";
    public static final String TYPE = "type";
    public static final String OS = "os";
    public static final String ANDROID = "android";
    public static final String ONYX_CAMERA_VERSION = "onyxCameraVersion";
    public static final String ONYX_CORE_VERSION = "onyxCoreVersion";

    //LICENSE REQUEST RETURN DATA
    public static final String CYCLE = "cycle";
    /**
     * With CYCLE, names the sync interval in seconds read from the data.cycle object of a
     * validation response.
     */
    public static final String INTERVAL = "interval";

    /**
     * encodeLicenseQuery reads this array by position, so reordering it pairs values with the
     * wrong names.
     */
    public static final String[] queryParams =
            {KEY, UDID, USE_COUNT, ONYX_INIT, OS, ONYX_CAMERA_VERSION, ONYX_CORE_VERSION};

    /**
     * Values are joined without URL encoding, for example key 1234-5678-9012-3-4, udid AB12, count
     * 3 give
     * key=1234-5678-9012-3-4&udid=AB12&use_count=3&onyx_init=false&os=android&onyxCameraVersion=8.4.1&onyxCoreVersion=8.1.1.
     */
    public static String encodeLicenseQuery(String licenseKey, String udid, int useCount, String onyxInit){
        String query = queryParams[0] + "=" + licenseKey + "&";
        query = query + queryParams[1] +"=" + udid + "&";
        query = query + queryParams[2] + "=" + useCount + "&";
        query = query + queryParams[3] + "=" + onyxInit + "&";
        query = query + queryParams[4] + "=" + ANDROID + "&";
        query = query + queryParams[5] + "=" + "8.4.1" + "&";
        query = query + queryParams[6] + "=" + "8.1.1";
        return query;
    }


    public static String toMd5Hash(final String src) {

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        md.update(src.getBytes(), 0, src.length());
        // BigInteger drops leading zero digits, so the hex result can be shorter than 32
        // characters.
        return new BigInteger(1, md.digest()).toString(16);
    }

    /**
     * Verify the license format
     *
     * @param licenseKey 14 digits and 4 dashes, e.g. 0000-0000-0000-0-0.
     */
    public static boolean isLicenseFormatCorrect(String licenseKey) {
        // matches needs the whole string to fit, so 1234-5678-9012-3-4 passes and
        // 1234-5678-9012-34 fails, while a null key throws NullPointerException.
        return licenseKey.matches("\\d{4}-\\d{4}-\\d{4}-\\d-\\d");
    }
}
