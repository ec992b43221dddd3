/*
 * Checks that TokenizeController refuses tokenizing when its licence check fails: a controller
 * built with an arbitrary licence string returns TokenizeResult.Error(LICENSE_ERROR) for images,
 * tagged byte arrays, OCR maps and keyed string data alike.
 */
package com.zaldedor.tokenize_component

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.license_checker_component.LicenseCheckerContext
import com.zaldedor.tokenize_component.data.TokenizeError
import com.zaldedor.tokenize_component.data.TokenizeResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenizeControllerTest {

    @Test
    fun everyTokenizeCallIsRefusedByItsLicenceEntry() {
        // The licence checker's context is set before the controller is built.
        LicenseCheckerContext.set(ApplicationProvider.getApplicationContext<Application>())
        val controller = TokenizeController("any-licence")
        val refused = TokenizeResult.Error(TokenizeError.LICENSE_ERROR)
        // All four entry points are compared by equality with the one refused value.
        assertEquals(refused, controller.tokenizeImage(byteArrayOf(1, 2)))
        assertEquals(refused, controller.tokenizeByteArray(byteArrayOf(1, 2), "SELFIE"))
        assertEquals(refused, controller.tokenizeOCRResults(hashMapOf("name" to "Jane")))
        assertEquals(refused, controller.tokenizeStringMapData("{}", "ExtraData"))
    }
}
