/*
 * Runs a fingerprint comparison off the main thread and reports it through a
 * FingerprintVerifyCallback. doInBackground turns the probe bitmap into a grayscale OpenCV Mat and
 * scores it against the payload's reference with core.pyramidVerify, keeping any exception in
 * mException. onPostExecute then delivers a VerifyResult carrying either that exception or the
 * score with a pass flag set by a 0.1 threshold.
 */
package com.talretor.onyxcamera.matching;

import android.os.AsyncTask;

import com.talretor.onyx.core;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class VerifyTask extends AsyncTask<VerifyPayload, Void, Float> {
    private VerifyResult.FingerprintVerifyCallback fingerprintVerifyCallback;
    private Exception mException = null;

    public VerifyTask(VerifyResult.FingerprintVerifyCallback fingerprintVerifyCallback){
        this.fingerprintVerifyCallback = fingerprintVerifyCallback;
    }
    @Override
    protected Float doInBackground(final VerifyPayload... payload) {
        try {
            Mat fpMat = new Mat();
            Utils.bitmapToMat(payload[0].getProbe(), fpMat);
            // Converted in place to a single gray channel before matching.
            Imgproc.cvtColor(fpMat, fpMat, Imgproc.COLOR_RGB2GRAY);
            return core.pyramidVerify(payload[0].getReference(),fpMat);
        } catch (Exception e) {
            // The -1 returned next is never used as a score, because onPostExecute checks
            // mException first and sends only the exception.
            mException = e;
            //on error
            return -1f;
        }
    }//end doInBackground

    @Override
    protected void onPostExecute(final Float result){
        VerifyResult verifyResult = new VerifyResult();
        if (mException != null) {
            /* Set the exception in the fingerprint verification result */
            verifyResult.setException( mException);
            if (fingerprintVerifyCallback != null) {
                this.fingerprintVerifyCallback.onVerifyResult(verifyResult);
            }
        }else{
            // No error occurred
            if(fingerprintVerifyCallback != null && mException == null){
                VerifyResult verifyResultWithData = createVerifyResult(verifyResult, result.doubleValue());
                fingerprintVerifyCallback.onVerifyResult(verifyResultWithData);
            }
        }
    }//end onPostExecute

    /**
     * Example: a score of 0.1 passes and 0.09 fails, so a score exactly at the threshold counts as
     * a match.
     */
    private VerifyResult createVerifyResult(VerifyResult result, double score){
        result.setMatchScore(score);
        // Threshold score for a successful match
        if (score < 0.1) {
            // Failure.  Similarity score is too low.
            result.setMatchSuccess(false);
        } else {
            // Success.  Similarity score is high enough.
            result.setMatchSuccess(true);
        }
        return result;
    }
}//end VerifyTask
