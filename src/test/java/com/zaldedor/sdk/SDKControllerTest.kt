/*
 * Checks SDKController's entry points under Robolectric: online initialisation against a local
 * LicensingServer that refuses the licence, offline initialisation whose licence the licence
 * manager refuses, and the launch calls. launch and launchMethod inject the SDK's shared managers
 * into a controller and return what its start returns. That is how the getter controllers read
 * back the session, operation and customer stored by earlier launches, and how a controller's
 * analytics reach the registered callback.
 */
package com.zaldedor.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkApplication
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.core.managers.SdkNotificationManager
import com.zaldedor.sdk.data.EnvironmentLicensingData
import com.zaldedor.sdk.data.LicensingOffline
import com.zaldedor.sdk.data.LicensingOnline
import com.zaldedor.sdk.data.SdkConfigurationData
import com.zaldedor.sdk.data.SdkError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.LicensingServer

@RunWith(RobolectricTestRunner::class)
class SDKControllerTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * Builds an offline configuration for the application context with the given licence string.
     */
    private fun offline(license: String) = SdkConfigurationData(SdkApplication(application), LicensingOffline(license))

    @Test
    fun initSdkOnlineEndsInTheLicensingErrorOfTheRefusingServer() = runBlocking {
        // start returns the server, so it can be bound and started in one expression.
        val server = LicensingServer().start()
        try {
            val result = SDKController.initSdk(
                SdkConfigurationData(
                    SdkApplication(application),
                    LicensingOnline(EnvironmentLicensingData(environmentURL = "${server.url}license", apiKey = "key-1"))
                )
            )
            // The server's refusal comes back as LICENSING_ERROR carrying its reason code.
            assertEquals(SdkResult.Error(SdkError.LICENSING_ERROR("LICENSING_ERROR_LICENSE_NOT_FOUND")), result)
            // single() also asserts that initialisation made exactly one request.
            val request = server.received.single()
            assertEquals("/license", request.path)
            assertEquals("key-1", request.header("x-api-key"))
            // The application id header is the package name of the test application.
            assertEquals(application.packageName, request.header("x-app-id"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun initSdkOfflineChecksTheLicenseAndNewOperationIsRefusedWithoutOne() = runBlocking {
        // The licence manager refuses the licence (SignatureMismatch, which the checker maps to UNKNOWN_ERROR)
        val refused = SdkResult.Error(SdkError.LICENSE_CHECKER_ERROR("UNKNOWN_ERROR"))
        assertEquals(refused, SDKController.initSdk(offline("any-licence")))
        // After a refused init, newOperation returns that same refusal instead of starting an
        // operation.
        assertEquals(refused, SDKController.newOperation(OperationType.ONBOARDING))

        // An empty licence never reaches the checker
        assertEquals(SdkResult.Error(SdkError.EMPTY_LICENSE()), SDKController.initSdk(offline("")))

        SDKController.closeSession()
        // Once the session is closed, the SDK reports that it is not initialised.
        assertEquals(SdkResult.Error(SdkError.SDK_NOT_INITIALIZED_ERROR()), SDKController.newOperation(OperationType.ONBOARDING))
        // a refused operation does not leave one in progress
        assertEquals(SdkResult.Error(SdkError.SDK_NOT_INITIALIZED_ERROR()), SDKController.newOperation(OperationType.ONBOARDING))
    }

    @Test
    fun launchHandsTheSharedManagersToTheControllerAndReturnsItsResult() = runBlocking {
        // The refused result is ignored: launch still injects the managers and runs the
        // controllers.
        SDKController.initSdk(offline("any-licence"))
        val events = mutableListOf<String>()
        SDKController.getAnalyticsEvents { _, component, type, info -> events += "$component $type $info" }

        SDKController.launch(ResumeSdkDataController("session-1", "operation-1", OperationType.AUTHENTICATION, "customer-1"))
        // CustomerIdController replaces the customer id set just above, which is why the getter
        // below reads customer-2.
        SDKController.launchMethod(CustomerIdController("customer-2"))

        assertEquals("session-1", SDKController.launchMethod(GetSessionIdController()))
        assertEquals("operation-1", SDKController.launch(GetOperationIdController()))
        assertEquals(OperationType.AUTHENTICATION, SDKController.launch(GetOperationTypeController()))
        assertEquals("customer-2", SDKController.launch(GetCustomerIdController()))

        val sender = object : IMethodable<Int> {
            override var trackingController: ITrackingController? = null
            override var analyticsController: IAnalyticsController? = null
            override var sdkDataManager: ISdkDataManager? = null
            override suspend fun start(): Int {
                // analyticsController is only set by launch; calling start directly would throw
                // here on the !! operator.
                analyticsController!!.sendInfo(7L, ComponentName.SELPHI_COMPONENT, EventType.SCREEN_VIEW, "tip")
                return 42
            }
        }
        assertEquals(42, SDKController.launch(sender))
        // Only the sender's event is recorded, so none of the earlier launches sent anything to
        // the callback.
        assertEquals(listOf("SELPHI_COMPONENT SCREEN_VIEW tip"), events)

        var notified = ""
        SdkNotificationManager.setNotificationCallback { notified = it }
        // cancelLaunch reports CANCEL through the notification callback registered just above.
        SDKController.cancelLaunch()
        assertEquals("CANCEL", notified)
    }
}
