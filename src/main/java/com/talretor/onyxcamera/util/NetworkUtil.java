package com.talretor.onyxcamera.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import timber.log.Timber;

public class NetworkUtil {

    //TODO store internetAvailableCallback as a "local" param in isInternetAvailable.
    private InternetAvailableCallback internetAvailableCallback;

    public interface InternetAvailableCallback {

        public void onInternetAvailable(boolean available, Exception exception);
    }

    /**
     * The callback runs on the new thread, not on the caller's thread. The DNS lookup blocks,
     * which is why it is kept off the caller.
     */
    public void isInternetAvailable(InternetAvailableCallback callback) {

        internetAvailableCallback = callback;
        final NetworkUtil lookup = new NetworkUtil();
        lookup.internetAvailableCallback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {

                lookup.checkInternetConnectivity();
            }
        }).start();
    }

    private void checkInternetConnectivity() {

        try {
            // The probed host is a setting (onyx.connectivityProbeHost), so a run on this machine
            // alone can probe a local name.
            InetAddress address = InetAddress.getByName(System.getProperty("onyx.connectivityProbeHost", "google.com"));

            if (!address.equals("")) {
                internetAvailableCallback.onInternetAvailable(true, null);
            }
        } catch (UnknownHostException e) {

            Timber.e(e, "Internet not available.");
            // Only an unknown host reports false, and it passes the exception along.
            internetAvailableCallback.onInternetAvailable(false, e);
        }
    }
}
