package com.zaldedor.phingers_component.process

import com.talretor.onyx.FingerprintTemplate
import com.talretor.onyx.core
import com.zaldedor.phingers_component.data.result.PhingersMatchResult

import io.github.aakira.napier.Napier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.opencv.core.Mat

/**
 * matchError is never reset, so after one failed match every later call on this instance returns a
 * failure.
 */
class PhingersMatch(var threshold:Float?){
    private var matchError:Exception? = null

    /** Method: match match templates
     *
     *  @param referenceTemplate Template of reference
     *  @param probeMat Template of second image
     *  @param pyramidScales Scales used for the pyramid search
     *
     *  @return PhingersMatchResult with matching result
     */
    suspend fun match (
        referenceTemplate:FingerprintTemplate,
        probeMat:Mat,
        pyramidScales: DoubleArray
    ):PhingersMatchResult{
        //Match Threshold 34 por defecto
        var matchResult= -1.0f

        // Verification runs on the Default dispatcher; the caller suspends until it finishes.
        withContext(Dispatchers.Default) {
            try {
                matchResult = core.pyramidVerify(referenceTemplate, probeMat, pyramidScales)
            } catch (e: Exception) {
                matchError = e
                Napier.e("Exception verifying templates.", e, "OnyxMatch")
            }
        }
        Napier.d("PHINGERS: match $matchResult")
        if(null!= matchError){
            return PhingersMatchResult(false, -1.0f)
        }else{
            if(null==threshold){
                // Stored back, so later calls on this instance keep 34.
                threshold = 34f
            }
            // Equality counts as a match: with the default of 34, a score of 34.0 passes and 33.9
            // fails.
            return PhingersMatchResult(
                if( matchResult >= threshold!!) true else false,
                matchResult)
        }
    }
}
