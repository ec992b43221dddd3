/*
 * Registers the application's use cases with Koin, binding each interface to a concrete class
 * built from repositories that Koin looks up when the use case is requested. Every entry is a
 * factory, so each injection or get call builds a fresh use case and resolves its repositories
 * again at that moment. The last entry also binds the anti-spoofing repository, which the face
 * verification use case consumes. A use case can be resolved only if every repository type it asks
 * for is bound in some loaded Koin module; otherwise Koin throws when that use case is requested.
 */
package com.zaldedor.selphi.demo.di

import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.AuthenticateVoiceUseCase
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.IAuthenticateVoiceUseCase
import com.zaldedor.selphi.demo.application.useCases.balance.IUpdateBalanceUseCase
import com.zaldedor.selphi.demo.application.useCases.balance.UpdateBalanceUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.deleteFile.DeleteDataUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.deleteFile.IDeleteDataUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.ReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile.IWriteFileUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile.WriteFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.GetUserFullNameUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.IGetUserFullNameUseCase
import com.zaldedor.selphi.demo.application.useCases.login.ILoginUseCase
import com.zaldedor.selphi.demo.application.useCases.login.LoginUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.AcceptDeclineRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.GetAcceptedRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.GetRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.IAcceptDeclineRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.IGetAcceptedRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.IGetRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.IUserFaceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceVerification.IUserFaceVerificationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceVerification.UserFaceVerificationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanVoice.IScanVoiceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanVoice.ScanVoiceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.session.GetSessionUseCase
import com.zaldedor.selphi.demo.application.useCases.session.IGetSessionUseCase
import com.zaldedor.selphi.demo.application.useCases.sessionId.CreateSessionIdUseCase
import com.zaldedor.selphi.demo.application.useCases.sessionId.useCases.ICreateSessionIdUseCase
import com.zaldedor.selphi.demo.application.useCases.tracking.initTracking.IInitTrackingUseCase
import com.zaldedor.selphi.demo.application.useCases.tracking.initTracking.InitTrackingUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.ClearTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.GetTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IClearTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IGetTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.ISetTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.SetTransferInformationUseCase
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.liveness.ICheckLivenessRepository
import com.zaldedor.selphi.demo.domain.repositories.login.ILoginRepository
import com.zaldedor.selphi.demo.domain.repositories.matchFaces.IMatchFacesRepository
import com.zaldedor.selphi.demo.domain.repositories.onboarding.ISendOnboardingFinishRepository
import com.zaldedor.selphi.demo.domain.repositories.registerVoice.IRegisterVoiceRepository
import com.zaldedor.selphi.demo.domain.repositories.rgpd.IRGPDRepository
import com.zaldedor.selphi.demo.domain.repositories.scanFace.IScanFaceRepository
import com.zaldedor.selphi.demo.domain.repositories.scanVoice.IScanVoiceRepository
import com.zaldedor.selphi.demo.domain.repositories.session.ISessionRepository
import com.zaldedor.selphi.demo.domain.repositories.trackAntiSpoofing.IAntiSpoofingRepository
import com.zaldedor.selphi.demo.domain.repositories.tracking.ITrackingRepository
import com.zaldedor.selphi.demo.domain.repositories.transfer.ITransferInformationRepository
import com.zaldedor.selphi.demo.domain.repositories.voiceMatching.IVoiceMatchingRepository
import com.zaldedor.selphi.demo.infrastructure.api.trackAntiSpoofing.IAntiSpoofingApi
import com.zaldedor.selphi.demo.infrastructure.implementations.trackAntiSpoofing.AntiSpoofingRepository
import org.koin.dsl.module

/**
 * Dependencies are listed by type, not by name, so each interface may have only one unqualified
 * binding across the loaded modules. A second definition for the same type would override or clash
 * with this one, depending on the Koin override settings.
 */
val useCasesModule = module {
    // The three RGPD use cases ask for the same IRGPDRepository type. Whether they share one
    // instance depends on how that repository is bound; these factories do not decide it.
    factory<IGetRGPDUseCase> { GetRGPDUseCase(get<IRGPDRepository>()) }
    factory<IAcceptDeclineRGPDUseCase> { AcceptDeclineRGPDUseCase(get<IRGPDRepository>()) }
    factory<IGetAcceptedRGPDUseCase> { GetAcceptedRGPDUseCase(get<IRGPDRepository>()) }

    // Login needs two collaborators, the login repository and the file store. The arguments are
    // passed by position, so their order must match the LoginUseCase constructor.
    factory<ILoginUseCase> { LoginUseCase(get<ILoginRepository>(), get<IStoreFilesRepository>()) }

    // Reading, writing and deleting stored data each wrap the same IStoreFilesRepository binding.
    factory<IReadFileUseCase> { ReadFileUseCase(get<IStoreFilesRepository>()) }
    factory<IWriteFileUseCase> { WriteFileUseCase(get<IStoreFilesRepository>()) }
    factory<IDeleteDataUseCase> { DeleteDataUseCase(get<IStoreFilesRepository>()) }

    factory<IGetSessionUseCase> { GetSessionUseCase(get<ISessionRepository>()) }

    // Face registration combines scanning, a liveness check and the file store. The three get
    // calls are passed by position in the constructor's order.
    factory<IUserFaceRegistrationUseCase> {
        UserFaceRegistrationUseCase(
            get<IScanFaceRepository>(),
            get<ICheckLivenessRepository>(),
            get<IStoreFilesRepository>()
        )
    }

    // Verification has the widest dependency set here, six repositories in total. The
    // IAntiSpoofingRepository it asks for is the binding declared at the bottom of this module.
    // Koin looks it up only when this factory runs, so its place in the file does not matter.
    factory<IUserFaceVerificationUseCase> {
        UserFaceVerificationUseCase(
            get<IScanFaceRepository>(),
            get<ICheckLivenessRepository>(),
            get<IMatchFacesRepository>(),
            get<IStoreFilesRepository>(),
            get<ISendOnboardingFinishRepository>(),
            get<IAntiSpoofingRepository>()
        )
    }

    // Tracking setup depends only on the tracking repository.
    factory<IInitTrackingUseCase> { InitTrackingUseCase(get<ITrackingRepository>()) }
    // Session id creation is wired to the file store, not to ISessionRepository.
    factory<ICreateSessionIdUseCase> { CreateSessionIdUseCase(get<IStoreFilesRepository>()) }

    // Voice registration uses the scan and register-voice repositories plus the file store, in
    // this positional order.
    factory<IScanVoiceRegistrationUseCase> {
        ScanVoiceRegistrationUseCase(
            get<IScanVoiceRepository>(),
            get<IRegisterVoiceRepository>(),
            get<IStoreFilesRepository>()
        )
    }

    // Voice authentication shares the scan-voice and file-store types with registration and adds
    // matching and the onboarding-finish sender. The onboarding-finish sender is also used by face
    // verification.
    factory<IAuthenticateVoiceUseCase> {
        AuthenticateVoiceUseCase(
            get<IScanVoiceRepository>(),
            get<IStoreFilesRepository>(),
            get<IVoiceMatchingRepository>(),
            get<ISendOnboardingFinishRepository>()
        )
    }

    factory<IGetUserFullNameUseCase> { GetUserFullNameUseCase(get<IStoreFilesRepository>()) }

    // The set, get and clear transfer use cases all resolve the same
    // ITransferInformationRepository type.
    factory<ISetTransferInformationUseCase> { SetTransferInformationUseCase(get<ITransferInformationRepository>()) }
    factory<IGetTransferInformationUseCase> { GetTransferInformationUseCase(get<ITransferInformationRepository>()) }
    factory<IClearTransferInformationUseCase> { ClearTransferInformationUseCase(get<ITransferInformationRepository>()) }

    // The balance update takes only the file store.
    factory<IUpdateBalanceUseCase> { UpdateBalanceUseCase(get<IStoreFilesRepository>()) }

    // This is declared as a factory, so each face verification use case that is built receives its
    // own AntiSpoofingRepository wrapping whatever IAntiSpoofingApi resolves to at that time.
    factory<IAntiSpoofingRepository> { AntiSpoofingRepository(get<IAntiSpoofingApi>()) }
}
