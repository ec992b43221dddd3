/*
 * Robolectric tests of the setup path. A builder with a licence key is turned into an Onyx through
 * buildOnyxConfiguration, and that Onyx's create attaches the camera fragment to an activity.
 * Callbacks append to lists, so each test can assert what arrived after the main looper runs.
 */
package com.talretor.onyxcamera.config

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import com.talretor.onyxcamera.R
import com.talretor.onyxcamera.ui.OnyxFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera SDK's entry: OnyxConfigurationBuilder -> Onyx setup -> Onyx.create. */
@RunWith(RobolectricTestRunner::class)
class OnyxSetupTest {

    /**
     * Wires the error and onyx callbacks into the caller's lists; the success callback does
     * nothing because neither test captures.
     */
    private fun builder(activity: Activity, key: String, errors: MutableList<OnyxError>, configured: MutableList<Onyx>) =
        OnyxConfigurationBuilder()
            .configActivity(activity)
            .licenseKey(key)
            .returnWSQ(true)
            .successCallback { }
            .errorCallback { errors += it }
            .onyxCallback { configured += it }

    @Test
    fun configuredOnyxAddsItsCameraFragment() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // CAMERA is granted before configuring, so permission is not what these tests exercise.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val errors = mutableListOf<OnyxError>()
        val configured = mutableListOf<Onyx>()
        builder(activity, "1234-5678-9012-3-4", errors, configured).buildOnyxConfiguration()
        // Idling the main looper runs the callbacks posted during configuration before the lists
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<OnyxError>(), errors)
        assertEquals(1, configured.size)

        // create must add a fragment tagged onyxFragment and a fragment_container view, still with
        // no error.
        configured[0].create(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.fragmentManager.findFragmentByTag("onyxFragment"))
        assertNotNull(activity.findViewById(R.id.fragment_container))
        assertEquals(emptyList<OnyxError>(), errors)
        // the reticle draws over the preview, and its post-draw callback runs
        var drawn = 0
        (activity.fragmentManager.findFragmentByTag("onyxFragment") as OnyxFragment).reticleView.setOnDrawCallback { drawn++ }
        // Drawing the decor view into a 100 x 100 bitmap forces a draw pass, which must run the
        // reticle's callback at least once.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        assertTrue(drawn > 0)

        // a second create replaces the fragment in the same container
        configured[0].create(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // After a second create, exactly one onyxFragment exists and the content view holds one
        // child, so create replaces the fragment rather than stacking another.
        assertEquals(1, activity.fragmentManager.fragments.count { it.tag == "onyxFragment" })
        assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }

    @Test
    fun malformedLicenceKeyIsALicensingFailure() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val errors = mutableListOf<OnyxError>()
        builder(activity, "not-a-key", errors, mutableListOf()).buildOnyxConfiguration()
        shadowOf(Looper.getMainLooper()).idle()
        // A key not in the expected form must give exactly one error, LICENSING_FAILURE.
        assertEquals(listOf(OnyxConfiguration.ErrorCallback.Error.LICENSING_FAILURE), errors.map { it.error })
    }
}
