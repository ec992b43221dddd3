package com.talretor.onyxcamera.matching;

/**
 * When exception is set, matchScore and matchSuccess keep their defaults of 0.0 and false, so
 * check getException first.
 */
public class VerifyResult {

    // Match score for a probe match
    public double matchScore = 0.0;
    // Whether the match was successful
    public boolean matchSuccess = false;
    //for any exceptions
    public Exception exception = null;

    public void setException(final Exception exception) { this.exception = exception; }
    public void setMatchScore(final double matchScore) { this.matchScore = matchScore;}
    public void setMatchSuccess(final boolean matchSuccess) { this.matchSuccess = matchSuccess;}
    public double getMatchScore(){ return matchScore; }
    public boolean isMatchSuccess(){
        return this.matchSuccess;
    }
    public Exception getException(){ return this.exception;}

    public interface FingerprintVerifyCallback{
        /**
         * Called when the verification result is ready.
         * Can be successful or failed, need to check verifyResult object
         * @param verifyResult a {@link VerifyResult} object containing details
         *                     about the verification result
         */
        void onVerifyResult(VerifyResult verifyResult);
    }
}//end VerifyResult
