/*
 * Runs the app's use cases and view models from its Koin graph against local HTTP servers for the
 * demo API, authentication and licensing. JUnit starts the servers each time it builds a test
 * instance, each on its own port, and stops them after every test. Every test begins online and
 * logged in as ana@demo. The biometric tests swap in CapturedSdk, so that the face and voice jobs
 * receive synthetic captures: a 64x64 picture drawn by face() and a one-second tone from wav().
 * They then wait on each job's UI state flow for its Finish state and check the returned DTO, the
 * store, and the requests and reports the API server recorded.
 */
package com.zaldedor.selphi.demo

import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.data.SdkResult
import com.zaldedor.sdk.data.OperationResult
import com.zaldedor.sdk.data.SdkError
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.IAuthenticateVoiceUseCase
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import com.zaldedor.selphi.demo.application.useCases.balance.IUpdateBalanceUseCase
import com.zaldedor.selphi.demo.application.useCases.login.ILoginUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.IUserFaceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState
import com.zaldedor.selphi.demo.application.useCases.scanFaceVerification.IUserFaceVerificationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanVoice.IScanVoiceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.tracking.initTracking.IInitTrackingUseCase
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationException
import com.zaldedor.selphi.demo.infrastructure.implementations.sdk.ISDKManager
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.BiometryViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.AuthenticationBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.RegisterBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.TransferBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.features.login.LoginViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.main.MainViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector.VoicePhraseSelectorViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.privateAccount.PrivateAccountViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultScreenViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd.RGPDViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.settings.SettingsViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferMenu.TransferScreenViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult.TransferResultScreenViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult.TransferResultType
import com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister.UserDataRegisterViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.voiceRegister.WelcomeVoiceViewModel
import com.zaldedor.selphi.demo.MainActivityViewModel
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.AuthServer
import servers.DemoApiServer
import servers.LicensingServer
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * The demo's jobs as AuthApplication joins them (its Koin modules), against the stand-in servers on the ports that
 * BuildConfig names. The SDK start meets the refusing licence server; the face and voice jobs begin behind that
 * check, with an SDK manager that hands over what the capture components give (a best image, WAV recordings).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AuthApplication::class)
class BiometricJobsTest {

    private val app = ApplicationProvider.getApplicationContext<AuthApplication>()
    /**
     * Each server starts when JUnit builds the test instance, which it does once per test, so
     * every test gets fresh servers with empty request logs.
     */
    private val api = DemoApiServer().apply { start(18080) }
    /**
     * The only account the auth server knows is ana@demo with password secret, in tenant-7;
     * logIn() below uses it.
     */
    private val auth = AuthServer().addUser("ana@demo", "secret", listOf("tenant-7")).apply { start(18081) }
    private val licensing = LicensingServer().apply { start(18082) }
    /**
     * As a getter, this looks up the global Koin context on every use instead of holding one from
     * before stopKoin.
     */
    private val koin get() = GlobalContext.get()

    /** What the capture components hand back, behind the licence check. */
    internal class CapturedSdk(var face: Bitmap, var voice: ByteArray) : ISDKManager {
        override suspend fun initTrackingSdk() {}
        // Calling this throws IllegalStateException, which fails the job; the jobs under test
        // reach their operation through scanFace and scanVoice instead.
        override suspend fun trackOperation(trackOperation: Boolean, voiceOperation: Boolean): SdkResult<OperationResult, SdkError> =
            error("the jobs open their operation inside scanFace / scanVoice")
        // Every face scan succeeds with the current face as its best image, so reassigning face
        // changes what the next scan returns.
        override suspend fun scanFace(trackOperation: Boolean): SdkResult<SelphiResult, SelphiError> =
            SdkResult.Success(SelphiResult(bestImage = SdkImage(face)))
        // This gives one recording per requested phrase, each the same voice bytes, plus an empty
        // second array; a null phrases array throws NullPointerException at the !!.
        override suspend fun scanVoice(trackOperation: Boolean, phrases: Array<String>?): SdkResult<VoiceResult, VoiceError> =
            SdkResult.Success(VoiceResult(Array(phrases!!.size) { voice }, emptyArray()))
    }

    @Before
    fun logIn() = runBlocking {
        // The app checks the network before calling out, so the internet capability is set before
        // logging in.
        setOnline(app)
        // Login has to succeed against the auth server, so each test body starts logged in.
        assertTrue(koin.get<ILoginUseCase>().execute("ana@demo", "secret") is ServiceResultDto.Success)
    }

    @After
    fun stop() {
        // Stopping Koin clears the global context, which would otherwise outlast this test's
        // application.
        stopKoin()
        // Stopping the servers frees ports 18080 to 18082 for the servers of the next test
        // instance.
        listOf(api, auth, licensing).forEach { it.stop() }
    }

    @Test
    fun koinResolvesEveryViewModelTheScreensAskFor() {
        val nav = NavHostController(app)
        // cleared at the end, as a screen's store is, so that no view model's work outlives the test
        val viewModels = ViewModelStore()
        // Keys are the store's current size as text ("0", "1", …), so each model gets its own key
        // and none replaces another.
        fun keep(viewModel: ViewModel) = viewModels.put("${viewModels.keys().size}", viewModel)
        listOf(
            MainActivityViewModel::class, UserDataRegisterViewModel::class, RGPDViewModel::class, LoginViewModel::class,
            WelcomeVoiceViewModel::class, VoicePhraseSelectorViewModel::class, PrivateAccountViewModel::class,
            MainViewModel::class, TransferScreenViewModel::class
        ).forEach { keep(koin.get(it)) }
        // Each of the three strategies is passed to both BiometryViewModel and SettingsViewModel,
        // which makes six models.
        for (strategy in listOf(RegisterBiometryStrategy(nav, null), AuthenticationBiometryStrategy(nav, null, app), TransferBiometryStrategy(nav, app))) {
            keep(koin.get<BiometryViewModel> { parametersOf(strategy) })
            keep(koin.get<SettingsViewModel> { parametersOf(strategy) })
        }
        // Together with the nine above, these two bring the kept models to 17.
        keep(koin.get<ResultScreenViewModel> { parametersOf("login") })
        keep(koin.get<TransferResultScreenViewModel> { parametersOf(TransferResultType.SUCCESS) })
        // their first work (auto-login, the SDK start, reading the store) runs to its end on this test's main thread
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // clear() calls onCleared on every kept model, which cancels their viewModelScope work.
        viewModels.clear()
    }

    @Test
    fun theSdkStartEndsInTheLicenceErrorAndNoCaptureRuns() = runBlocking {
        // No CapturedSdk is loaded in this test, so the start goes through the app's own SDK
        // manager and reaches the licensing server.
        koin.get<IInitTrackingUseCase>().execute()
        assertTrue(licensing.received.isNotEmpty())
        val result = finish(koin.get<IUserFaceRegistrationUseCase>().userFaceRegistration()).resultDto
        // A refused licence surfaces as a Failure holding UserAuthenticationException, and no
        // capture request reaches the liveness endpoint.
        assertTrue((result as ServiceResultDto.Failure).exception is UserAuthenticationException)
        assertTrue(api.received.none { it.path == "/api/authenticate/liveness" })
    }

    @Test
    fun aRegisteredFaceVerifiesAndADifferentFaceIsRefused() = runBlocking {
        // Both captures start with the striped background; only the picture changes later.
        val sdk = capturing(face(stripes = true), wav(220.0))
        val registered = finish(koin.get<IUserFaceRegistrationUseCase>().userFaceRegistration()).resultDto
        assertTrue((registered as ServiceResultDto.Success).value)
        // Registration stores a face template under FACE.
        assertTrue(store().get(StoreFilesKeys.FACE, String::class.java) is ServiceResult.Success)

        val same = finish(koin.get<IUserFaceVerificationUseCase>().userFaceVerification()).resultDto
        assertTrue((same as ServiceResultDto.Success).value)
        // reports holds what the API recorded, and its last entry is the verification just made.
        assertEquals("SUCCEEDED", api.reports.last()["status"]!!.jsonPrimitive.content)

        // The oval and features stay the same but the background is plain, and verification
        // refuses this picture.
        sdk.face = face(stripes = false)
        val other = finish(koin.get<IUserFaceVerificationUseCase>().userFaceVerification()).resultDto
        // A refused face still comes back as a Success holding false, whereas the refused voice
        // below comes back as a Failure.
        assertFalse((other as ServiceResultDto.Success).value)
        assertEquals("DENIED", api.reports.last()["status"]!!.jsonPrimitive.content)
    }

    @Test
    fun aFlatPictureFailsLivenessAndNothingIsStored() = runBlocking {
        // 0xFF808080 is opaque mid-grey (128 on each channel), the same at every pixel.
        capturing(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF808080.toInt()) }, wav(220.0))
        val result = finish(koin.get<IUserFaceRegistrationUseCase>().userFaceRegistration()).resultDto
        assertTrue(result is ServiceResultDto.Failure)
        // Reading FACE fails because nothing was written under it.
        assertTrue(store().get(StoreFilesKeys.FACE, String::class.java) is ServiceResult.Failure)
    }

    @Test
    fun aRegisteredVoiceAuthenticatesAndADifferentVoiceIsRefused() = runBlocking {
        val sdk = capturing(face(stripes = true), wav(220.0))
        // The phrase given here is the same one used for both authentications below.
        val registered = finishVoice(koin.get<IScanVoiceRegistrationUseCase>().execute("my voice is my password"))
        assertTrue(registered.resultDto is ServiceResultDto.Success)
        // Voice registration uploads its template to /api/phivox/template.
        assertTrue(api.received.any { it.path == "/api/phivox/template" })

        assertTrue(finishVoice(koin.get<IAuthenticateVoiceUseCase>().authenticateVoice("my voice is my password")).resultDto is ServiceResultDto.Success)
        // The new tone is 1800 Hz with harmonics up to 7200 Hz, against 220–880 Hz for the
        // registered one.
        sdk.voice = wav(1800.0)
        assertTrue(finishVoice(koin.get<IAuthenticateVoiceUseCase>().authenticateVoice("my voice is my password")).resultDto is ServiceResultDto.Failure)
        assertEquals("DENIED", api.reports.last()["status"]!!.jsonPrimitive.content)
    }

    @Test
    fun aTransferUpdatesTheBalance() = runBlocking {
        val before = (store().get(StoreFilesKeys.BALANCE, Float::class.java) as ServiceResult.Success).value
        // Subtracting 250 returns the new balance and also persists it, as the next read shows.
        assertEquals(before - 250, koin.get<IUpdateBalanceUseCase>().execute(250))
        assertEquals(before - 250, (store().get(StoreFilesKeys.BALANCE, Float::class.java) as ServiceResult.Success).value)
    }

    private fun store() = koin.get<IStoreFilesRepository>()

    /**
     * Loaded into the running context, this single definition is the ISDKManager the jobs resolve
     * from then on; the instance is returned so a test can swap face or voice mid-test.
     */
    private fun capturing(face: Bitmap, voice: ByteArray) = CapturedSdk(face, voice).also { sdk ->
        loadKoinModules(module { single<ISDKManager> { sdk } })
    }

    /**
     * StateFlow.first checks the current value first, so a Finish already emitted returns at once;
     * past 20 s, withTimeout throws TimeoutCancellationException. The cast holds because only a
     * Finish passes the predicate.
     */
    private suspend fun finish(state: StateFlow<UserFaceUIState>) =
        withTimeout(20_000) { state.first { it is UserFaceUIState.Finish } } as UserFaceUIState.Finish

    private suspend fun finishVoice(state: StateFlow<UserVoiceUIState>) =
        withTimeout(20_000) { state.first { it is UserVoiceUIState.Finish<*> } } as UserVoiceUIState.Finish<*>

    /** A 64x64 picture: dark eyes and mouth on a lighter oval, striped or plain background. */
    private fun face(stripes: Boolean): Bitmap {
        // Pixels are filled row by row: index i is column i % 64 and row i / 64, so i = 70 is (6,
        // 1).
        val pixels = IntArray(64 * 64) { i ->
            val x = i % 64
            val y = i / 64
            // This is an ellipse centred at (32, 32) with half-widths √400 = 20 across and √625 =
            // 25 down; (32, 52) gives 0 + 400/625 = 0.64, which is inside.
            val inFace = (x - 32) * (x - 32) / 400.0 + (y - 32) * (y - 32) / 625.0 <= 1
            // The eyes are rows 22–26 at columns 20–26 and 38–44, and the mouth is rows 44–47 at
            // columns 24–40; they are tested before the oval, so they stay dark inside it.
            val feature = (y in 22..26 && (x in 20..26 || x in 38..44)) || (y in 44..47 && x in 24..40)
            // The chosen grey is packed into opaque ARGB with equal red, green and blue, so 200
            // becomes 0xFFC8C8C8.
            val grey = when {
                feature -> 30
                inFace -> 200
                // Stripes are 8 columns wide and alternate between 250 and 10, so columns 0–7 are
                // light and 8–15 dark; the plain background is 240 above row 32 and 20 from there
                // down.
                stripes -> if (x / 8 % 2 == 0) 250 else 10
                else -> if (y < 32) 240 else 20
            }
            (0xFF shl 24) or (grey shl 16) or (grey shl 8) or grey
        }
        // The pixel array is read 64 entries per row, matching how it was filled.
        return Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888)
    }

    /** One second of a 16-bit mono 16 kHz WAV: a tone and its harmonics. */
    private fun wav(pitch: Double): ByteArray {
        // 16000 samples at 16000 per second make exactly one second.
        val rate = 16000
        // There are four harmonics at 1/h amplitude, so the peak is at most 6000 × (1 + 1/2 + 1/3
        // + 1/4) = 12500, inside Short's ±32767, and toShort does not wrap.
        val samples = ShortArray(rate) { i -> (6000 * (1..4).sumOf { h -> sin(2 * PI * pitch * h * i / rate) / h }).toInt().toShort() }
        val out = ByteArrayOutputStream()
        // The header is the 44-byte PCM form, little-endian as RIFF requires.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        // For this clip the values are: RIFF size 36 + 32000 = 32036, fmt chunk of 16 bytes,
        // format 1 (PCM), 1 channel, 16000 Hz, 32000 bytes per second, 2-byte frames, 16 bits,
        // then 32000 data bytes, for 32044 bytes in all.
        header.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples.size * 2)
        out.write(header.array())
        // The samples follow the header, also little-endian, 2 bytes each.
        val data = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        samples.forEach { data.putShort(it) }
        out.write(data.array())
        return out.toByteArray()
    }
}
