/*
 * Sets up and runs a fingerprint capture session. doSetup validates the configuration and starts
 * OnyxSetup, which reports back through onOnyxIsSetup and onOnyxError. A successful setup hands
 * this object to the configured OnyxCallback. The caller then passes the hosting activity to
 * create, which builds an OnyxFragment, adds it on the UI thread and, unless manual capture is
 * configured, starts a capture. Errors and results are forwarded to the callbacks held in the
 * configuration.
 */
package com.talretor.onyxcamera.config;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.ui.OnyxFragment;

import timber.log.Timber;

public class Onyx implements OnyxSetup.OnyxSetupCallback, OnyxSetup.OnyxSetupErrorCallback {

    private static final String ONYX_FRAGMENT_TAG = "onyxFragment";

    private OnyxConfiguration onyxConfig;
    private OnyxFragment onyxFragment;
    private boolean onyxFragmentCreated;

    protected Onyx() {
    }

    void doSetup(final OnyxConfiguration onyxConfig) {
        this.onyxConfig = onyxConfig;

        // Validation runs before OnyxSetup starts, so a configuration missing a required value
        // throws before any setup work.
        validateOnyxConfig(onyxConfig);
        OnyxSetup onyxSetup = new OnyxSetup(onyxConfig, this, this);
        onyxSetup.doOnyxSetup();
    }

    /**
     * Returns true when no tree planted in Timber is a DebugTree; an empty forest also gives true.
     */
    private boolean timberDebugTreeNotPlanted(){
        boolean timberDebugTreeNotPlanted = true;
        for(Timber.Tree tree: Timber.forest()) {
            if(tree instanceof Timber.DebugTree){
                timberDebugTreeNotPlanted = false;
            }
        }
        return timberDebugTreeNotPlanted;
    }

    /**
     * Checks in a fixed order and throws for the first missing item only, so a configuration
     * lacking both the license key and the success callback reports just the license key.
     */
    private void validateOnyxConfig(OnyxConfiguration onyxConfig){
        if(onyxConfig.getLicenseKey() == null){
            throw new RuntimeException(onyxConfig.getConfigActivity().getString(R.string.license_key_not_set));
        }else if(onyxConfig.getSuccessCallback() == null){
            throw new RuntimeException(onyxConfig.getConfigActivity().getString(R.string.successcallback_not_set));

        }else if(onyxConfig.getErrorCallback() == null){
            throw new RuntimeException(onyxConfig.getConfigActivity().getString(R.string.errorcallback_not_set));

        }else if(onyxConfig.getOnyxCallback() == null){
            throw new RuntimeException(onyxConfig.getConfigActivity().getString(R.string.onyxcallback_not_set));
        }
    }

    public void create(Activity activityForRunningConfiguredOnyx) {
        onyxConfig.setActivityForRunningConfiguredOnyx(activityForRunningConfiguredOnyx);
        onyxConfig.setConfiguredOnyx(this);

        createOnyxFragment();
        addOnyxFragmentToLayout();

        // capture reports ONYX_CONFIGURATION_FAILURE if the fragment has not been added yet. When
        // create runs on the UI thread, runOnUiThread executes the add immediately, so it happens
        // before this check.
        if(!onyxConfig.useManualCapture()){
            capture();
        }
    }

    private void createOnyxFragment(){
        onyxFragment = new OnyxFragmentBuilder(onyxConfig).build();
    }

    private void addOnyxFragmentToLayout() {
        onyxConfig.getActivityForRunningConfiguredOnyx().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may be destroyed by the time the block runs; in that case nothing
                // is added and onyxFragmentCreated is left unchanged.
                if(!onyxConfig.getActivityForRunningConfiguredOnyx().isDestroyed()){
                    // A fragment already registered under the tag, for example from an earlier
                    // create, is removed and a fresh one is built to take its place.
                    if(onyxConfig.getActivityForRunningConfiguredOnyx().getFragmentManager().findFragmentByTag(ONYX_FRAGMENT_TAG) != null) {
                        removeOnyxFragment();
                        createOnyxFragment();
                    }
                    addOnyxFragment();
                }
            }

            private void removeOnyxFragment(){
                if(!onyxConfig.getActivityForRunningConfiguredOnyx().isDestroyed()){
                    FragmentTransaction ft = onyxConfig.getActivityForRunningConfiguredOnyx().getFragmentManager().beginTransaction();
                    ft.remove(onyxConfig.getActivityForRunningConfiguredOnyx().getFragmentManager().findFragmentByTag(ONYX_FRAGMENT_TAG));
                    ft.commit();
                    // Executing pending transactions makes the removal take effect at once, before
                    // the add that follows.
                    onyxConfig.getActivityForRunningConfiguredOnyx().getFragmentManager().executePendingTransactions();
                }
            }

            private void addOnyxFragment(){
                if(!onyxConfig.getActivityForRunningConfiguredOnyx().isDestroyed()){
                    RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // The fragment_container is inflated into the activity's content view once;
                    // a later add reuses it.
                    if (onyxConfig.getActivityForRunningConfiguredOnyx().findViewById(R.id.fragment_container) == null) {
                        onyxConfig.getActivityForRunningConfiguredOnyx().addContentView(onyxConfig.getActivityForRunningConfiguredOnyx().getLayoutInflater().inflate(R.layout.fragment_container, null), layoutParameters);
                    }
                    FragmentTransaction ft = onyxConfig.getActivityForRunningConfiguredOnyx().getFragmentManager().beginTransaction();
                    ft.add(R.id.fragment_container, onyxFragment, ONYX_FRAGMENT_TAG);
                    ft.commit();
                    // Executing the commit at once means the fragment is already added when
                    // onyxFragmentCreated is set.
                    onyxConfig.getActivityForRunningConfiguredOnyx().getFragmentManager().executePendingTransactions();
                    onyxFragmentCreated = true;
                }
            }

        });

    }

    public void capture() {
        // Both checks are needed: create assigns the fragment field before the UI-thread add runs,
        // while the flag is set only after the add has run.
        if(onyxFragment == null || !onyxFragmentCreated){
            onOnyxError(OnyxConfiguration.ErrorCallback.Error.ONYX_CONFIGURATION_FAILURE, onyxConfig.getConfigActivity().getString(R.string.call_onyx_create_first), null);
            return;
        }

        if(onyxConfig.useManualCapture()){
            onyxFragment.startOneShotManualCapture();
        }
        else{
            onyxFragment.startOneShotAutoCapture();
        }

    }

    @Override
    public void onOnyxIsSetup(boolean onyxIsSetup) {
        // A false result is ignored; onConfigured is called only for a completed setup.
        if(onyxIsSetup){
            onyxConfig.getOnyxCallback().onConfigured(this);
        }
    }

    /**
     * Passes an error to the configured error callback.
     */
    @Override
    public void onOnyxError(OnyxConfiguration.ErrorCallback.Error error, String message, Exception exception) {
        // The exception may be null, as when capture reports that create has not finished.
        OnyxConfiguration.ErrorCallback errorCallback = onyxConfig.getErrorCallback();
        OnyxError onyxError = new OnyxError(error, message, exception);
        errorCallback.onError(onyxError);
    }

    /**
     * Passes a successful capture result to the configured success callback.
     */
    public void onOnyxSuccess(OnyxResult onyxResult) {
        onyxConfig.getSuccessCallback().onSuccess(onyxResult);
    }

    public OnyxConfiguration getOnyxConfig() {
        return onyxConfig;
    }

}
