/*
 * Runs the demo's login and terms-acceptance use cases against two local HTTP servers. One is an
 * auth server that knows one user with one tenant; the other is a demo API server that records
 * each request it receives and compares the app version with its minimumAppVersion. Login goes
 * through FPhiAuth to the auth server. The terms API is a Retrofit interface built with session,
 * error, language and version interceptors. setOnline runs before each test, and both servers stop
 * after it.
 */
package com.zaldedor.selphi.demo.infrastructure

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.setOnline
import com.zaldedor.selphi.demo.application.useCases.login.LoginUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.AcceptDeclineRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.GetAcceptedRGPDUseCase
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.exceptions.AppDeprecatedException
import com.zaldedor.selphi.demo.domain.exceptions.networkConnection.NetworkConnectionException
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.IRGPDApi
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.ErrorInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.LanguageInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.SessionInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.VersionInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.retrofit.ApiServiceBuilder
import com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence.StoreFilesRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.login.LoginRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.networkConnection.NetworkConnectionRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.rgpd.RGPDRepository
import com.zalvario.auth.data.features.language.FPhiGetDeviceLanguageDataSource
import com.zalvario.auth.presentation.FPhiAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.AuthServer
import servers.DemoApiServer

/** The demo's login, terms and version jobs through its repositories, interceptors and the auth library. */
@RunWith(RobolectricTestRunner::class)
class DemoApiJobsTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The server starts at construction, and JUnit builds a new instance for each test, so every
     * test gets fresh servers; the login test reads tenant-7 back from the store.
     */
    private val authServer = AuthServer().addUser("ana@demo", "secret", listOf("tenant-7")).apply { start() }
    private val apiServer = DemoApiServer().apply { start() }
    private val store = StoreFilesRepository(context)
    /**
     * The same instance goes to SessionInterceptor and to LoginRepository. The login made through
     * it is therefore what lets later API requests carry the Bearer token checked below.
     */
    private val auth = FPhiAuth("demo-app", "1.0.0", false, authServer.url, context)
    /**
     * The 1.0.0 version given here is what the API sees in the appscope-version header, and it is
     * what a minimumAppVersion of 2.0 rejects in the last test.
     */
    private val rgpdApi = ApiServiceBuilder(
        SessionInterceptor(auth),
        ErrorInterceptor(NetworkConnectionRepository(context)),
        LanguageInterceptor(FPhiGetDeviceLanguageDataSource(context)),
        VersionInterceptor(store, "demo-app", "1.0.0", "1"),
        apiServer.url,
        false
    ).create(IRGPDApi::class.java)
    private val rgpdRepository = RGPDRepository(rgpdApi)

    @Before
    fun connect() {
        // The offline test undoes this for itself by clearing the active network's capabilities.
        setOnline(context)
    }

    @After
    fun stop() {
        authServer.stop()
        apiServer.stop()
    }

    @Test
    fun loginStoresTheTenantAndTermsAcceptanceRoundTrips() = runBlocking {
        // A successful login also stores the user's tenant under TENANT_ID, which the next line
        // reads back.
        assertTrue(LoginUseCase(LoginRepository(auth), store).execute("ana@demo", "secret") is ServiceResultDto.Success)
        assertEquals("tenant-7", store.get(StoreFilesKeys.TENANT_ID, String::class.java).let { (it as ServiceResult.Success).value })

        // Before any acceptance, the lookup for this user comes back as a Failure, not as an empty
        // Success.
        val notYetAccepted = GetAcceptedRGPDUseCase(rgpdRepository).execute("ana@demo") as ServiceResultDto.Failure
        // a refused request ends its cause chain
        assertNull(notYetAccepted.exception.cause)
        // Accepting returns the stored record. The two lookups after it must find the same user id
        // and the same record id, which shows that the API kept the record.
        val accepted = AcceptDeclineRGPDUseCase(rgpdRepository).execute("ana@demo") as ServiceResultDto.Success
        assertEquals("ana@demo", (GetAcceptedRGPDUseCase(rgpdRepository).execute("ana@demo") as ServiceResultDto.Success).value.userId)
        assertEquals(accepted.value.id, (GetAcceptedRGPDUseCase(rgpdRepository).execute("ana@demo") as ServiceResultDto.Success).value.id)
        // the API got the bearer token and the version headers
        val request = apiServer.received.last()
        assertTrue(request.header("Authorization")!!.startsWith("Bearer "))
        assertEquals("1.0.0", request.header("appscope-version"))
    }

    @Test(expected = NetworkConnectionException::class)
    fun offlineRaisesTheNetworkError(): Unit = runBlocking {
        // Null capabilities on the active network make Robolectric's ConnectivityManager report
        // the device offline, overriding setOnline for this test only.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        // The error is thrown out of execute rather than returned as a Failure; it propagates
        // through runBlocking, which is what expected = NetworkConnectionException needs.
        GetAcceptedRGPDUseCase(rgpdRepository).execute("ana@demo")
    }

    @Test
    fun wrongPasswordFailsAndStoresNothing() = runBlocking {
        // A wrong password gives a Failure and writes no USER_LOGIN value, so reading that key
        // fails too.
        assertTrue(LoginUseCase(LoginRepository(auth), store).execute("ana@demo", "wrong") is ServiceResultDto.Failure)
        assertTrue(store.get(StoreFilesKeys.USER_LOGIN, String::class.java) is ServiceResult.Failure)
    }

    @Test(expected = AppDeprecatedException::class)
    fun aDeprecatedAppVersionRaisesTheDeprecatedAppError(): Unit = runBlocking {
        // 2.0 is above the 1.0.0 the app sends, so the API refuses the request and execute throws
        // AppDeprecatedException.
        apiServer.minimumAppVersion = "2.0"
        GetAcceptedRGPDUseCase(rgpdRepository).execute("ana@demo")
    }
}
