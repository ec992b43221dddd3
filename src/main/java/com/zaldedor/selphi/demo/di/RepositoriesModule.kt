/*
 * Declares the demo app's Koin bindings. Shared objects are singles, built once and reused: the
 * stores, auth client, SDK manager, language and network sources, one API client builder and one
 * proxy per API interface. Repositories are factories, so each injection gets a new one, but its
 * get() arguments resolve to those singles. URLs, ids, version and the debug flag come from
 * BuildConfig.
 */
package com.zaldedor.selphi.demo.di

import com.zaldedor.selphi.demo.BuildConfig
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.language.IDeviceLanguageRepository
import com.zaldedor.selphi.demo.domain.repositories.liveness.ICheckLivenessRepository
import com.zaldedor.selphi.demo.domain.repositories.login.ILoginRepository
import com.zaldedor.selphi.demo.domain.repositories.matchFaces.IMatchFacesRepository
import com.zaldedor.selphi.demo.domain.repositories.networkConnection.INetworkConnectionRepository
import com.zaldedor.selphi.demo.domain.repositories.onboarding.ISendOnboardingFinishRepository
import com.zaldedor.selphi.demo.domain.repositories.registerVoice.IRegisterVoiceRepository
import com.zaldedor.selphi.demo.domain.repositories.rgpd.IRGPDRepository
import com.zaldedor.selphi.demo.domain.repositories.scanFace.IScanFaceRepository
import com.zaldedor.selphi.demo.domain.repositories.scanVoice.IScanVoiceRepository
import com.zaldedor.selphi.demo.domain.repositories.session.ISessionRepository
import com.zaldedor.selphi.demo.domain.repositories.tracking.ITrackingRepository
import com.zaldedor.selphi.demo.domain.repositories.transfer.ITransferInformationRepository
import com.zaldedor.selphi.demo.domain.repositories.voiceMatching.IVoiceMatchingRepository
import com.zaldedor.selphi.demo.infrastructure.api.liveness.ICheckLivenessApi
import com.zaldedor.selphi.demo.infrastructure.api.matchFaces.IMatchFacesApi
import com.zaldedor.selphi.demo.infrastructure.api.onboarding.ISendOnboardingFinishApi
import com.zaldedor.selphi.demo.infrastructure.api.registerVoice.IRegisterVoiceApi
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.IRGPDApi
import com.zaldedor.selphi.demo.infrastructure.api.trackAntiSpoofing.IAntiSpoofingApi
import com.zaldedor.selphi.demo.infrastructure.api.voiceMatching.IVoiceMatchingApi
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.ErrorInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.LanguageInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.SessionInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.VersionInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.retrofit.ApiServiceBuilder
import com.zaldedor.selphi.demo.infrastructure.implementations.TransferInformationRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence.StoreFilesRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.liveness.CheckLivenessRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.login.LoginRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.matchFaces.MatchFacesRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.networkConnection.NetworkConnectionRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.onboarding.SendOnboardingFinishRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.registerVoice.RegisterVoiceRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.rgpd.RGPDRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.scanFace.ScanFaceRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.scanVoice.ScanVoiceRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.sdk.ISDKManager
import com.zaldedor.selphi.demo.infrastructure.implementations.sdk.SDKManager
import com.zaldedor.selphi.demo.infrastructure.implementations.session.SessionRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.tracking.TrackingRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.voiceMatching.VoiceMatchingRepository
import com.zalvario.auth.data.features.language.FPhiGetDeviceLanguageDataSource
import com.zalvario.auth.presentation.FPhiAuth
import com.zalvario.auth.presentation.IFPhiAuth
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin resolves each get() by the type the constructor asks for when a definition is first used.
 * Declaration order therefore does not matter, but every requested type must be bound in a loaded
 * module.
 */
val repositoriesModule = module {

    // single: one store, one auth client, one SDK manager and one in-memory transfer for the whole app.
    single<IStoreFilesRepository> { StoreFilesRepository(androidContext()) }
    // As a single, any state this object holds is shared by every consumer for the life of the
    // app.
    single<ITransferInformationRepository> { TransferInformationRepository() }
    single<IFPhiAuth> {
        // The auth client gets AUTH_URL, a server separate from the API_URL of the main client,
        // along with the API id, version name and debug flag.
        FPhiAuth(BuildConfig.APPLICATION_API_ID, BuildConfig.VERSION_NAME, BuildConfig.DEBUG, BuildConfig.AUTH_URL, androidContext())
    }
    single<ISDKManager> {
        // The licensing key and URL come from BuildConfig, and the last argument is resolved by
        // the type of that constructor parameter.
        SDKManager(androidApplication(), BuildConfig.LICENSING_API_KEY, BuildConfig.LICENSING_URL, get())
    }
    // A class from the auth library is bound to the app's interface, which compiles only because
    // that class implements IDeviceLanguageRepository.
    single<IDeviceLanguageRepository> { FPhiGetDeviceLanguageDataSource(androidContext()) }
    single<INetworkConnectionRepository> { NetworkConnectionRepository(androidContext()) }

    // Every API of the main server shares one Retrofit client with the four interceptors.
    single {
        // Each interceptor's get() is resolved by its own constructor type, and VersionInterceptor
        // also receives the API id, version name and API version. The builder is bound under its
        // own class, so the definitions below fetch it with get<ApiServiceBuilder>().
        ApiServiceBuilder(
            SessionInterceptor(get()),
            ErrorInterceptor(get()),
            LanguageInterceptor(get()),
            VersionInterceptor(get(), BuildConfig.APPLICATION_API_ID, BuildConfig.VERSION_NAME, BuildConfig.API_VERSION),
            BuildConfig.API_URL,
            BuildConfig.DEBUG
        )
    }
    // Each API proxy is made once by the shared builder's create and then handed to every
    // repository that asks for that interface.
    single<IRGPDApi> { get<ApiServiceBuilder>().create(IRGPDApi::class.java) }
    single<ICheckLivenessApi> { get<ApiServiceBuilder>().create(ICheckLivenessApi::class.java) }
    single<IMatchFacesApi> { get<ApiServiceBuilder>().create(IMatchFacesApi::class.java) }
    single<ISendOnboardingFinishApi> { get<ApiServiceBuilder>().create(ISendOnboardingFinishApi::class.java) }
    single<IRegisterVoiceApi> { get<ApiServiceBuilder>().create(IRegisterVoiceApi::class.java) }
    single<IVoiceMatchingApi> { get<ApiServiceBuilder>().create(IVoiceMatchingApi::class.java) }
    single<IAntiSpoofingApi> { get<ApiServiceBuilder>().create(IAntiSpoofingApi::class.java) }

    // factory builds a new repository for each injection, while its get() arguments are the
    // singles above. Two repository instances therefore still share the same API proxies, auth
    // client and stores.
    factory<ILoginRepository> { LoginRepository(get()) }
    // Takes two dependencies, each resolved by the type of its constructor parameter.
    factory<ISessionRepository> { SessionRepository(get(), get()) }
    factory<IRGPDRepository> { RGPDRepository(get()) }
    factory<IScanFaceRepository> { ScanFaceRepository(get()) }
    factory<ICheckLivenessRepository> { CheckLivenessRepository(get()) }
    factory<IMatchFacesRepository> { MatchFacesRepository(get()) }
    factory<ISendOnboardingFinishRepository> { SendOnboardingFinishRepository(get()) }
    factory<ITrackingRepository> { TrackingRepository(get()) }
    factory<IScanVoiceRepository> { ScanVoiceRepository(get()) }
    factory<IRegisterVoiceRepository> { RegisterVoiceRepository(get()) }
    factory<IVoiceMatchingRepository> { VoiceMatchingRepository(get()) }
}
