/*
 * Registers the app's screen view models with Koin so each can be built with its use cases,
 * dispatcher provider and error state. One ErrorStateManager is created per Koin container and
 * passed to every view model, so any state it holds is shared by all screens. Each view model is
 * built fresh on every request. Four factories (biometry, result screen, transfer result and
 * settings) also need a value supplied by the caller at injection time. The interfaces requested
 * with get must be bound in a module loaded into the same container, or resolution fails when that
 * view model is first requested.
 */
package com.zaldedor.selphi.demo.di

import com.zaldedor.selphi.demo.MainActivityViewModel
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.IBiometryStrategy
import com.zaldedor.selphi.demo.application.useCases.balance.IUpdateBalanceUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.deleteFile.IDeleteDataUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile.IWriteFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.IGetUserFullNameUseCase
import com.zaldedor.selphi.demo.application.useCases.login.ILoginUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.IAcceptDeclineRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.IGetAcceptedRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.scanVoice.IScanVoiceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.session.IGetSessionUseCase
import com.zaldedor.selphi.demo.application.useCases.sessionId.useCases.ICreateSessionIdUseCase
import com.zaldedor.selphi.demo.application.useCases.tracking.initTracking.IInitTrackingUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IClearTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IGetTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.ISetTransferInformationUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.BiometryViewModel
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
import org.koin.dsl.module

/**
 * Holds definitions only; nothing is created until the module is loaded into Koin and a type is
 * requested.
 */
val viewModelModule = module {

    // A single definition is created lazily on first request and then reused, so every view model
    // receives the same ErrorStateManager instance.
    single {
        ErrorStateManager()
    }

    // With factory, each injection produces a new MainActivityViewModel; only its
    // ErrorStateManager is shared with other view models.
    factory {
        MainActivityViewModel(
            get<DispatcherProvider>(),
            get<ErrorStateManager>()
        )
    }

    // Write access is injected here so this view model can persist what the user enters; its
    // constructor arguments are matched by position, so this order must follow the constructor.
    factory {
        UserDataRegisterViewModel(
            get<IWriteFileUseCase>(),
            get<ErrorStateManager>()
        )
    }
    
    factory {
        RGPDViewModel(
            get<IReadFileUseCase>(),
            get<IAcceptDeclineRGPDUseCase>(),
            get<IDeleteDataUseCase>(),
            get<ErrorStateManager>(),
            get<DispatcherProvider>()
        )
    }

    factory {
        LoginViewModel(
            get<IReadFileUseCase>(),
            get<ILoginUseCase>(),
            get<IGetAcceptedRGPDUseCase>(),
            get<ICreateSessionIdUseCase>(),
            get<ErrorStateManager>(),
            get<DispatcherProvider>()
        )
    }

    // The strategy cannot come from the container and must be passed by the caller as the first
    // parameter, for example with parametersOf(strategy); if it is missing or of another type,
    // resolution fails.
    factory { params ->
        BiometryViewModel(
            params.get<IBiometryStrategy>(0),
            get<IReadFileUseCase>(),
            get<IInitTrackingUseCase>(),
            get<IGetSessionUseCase>(),
            get<ErrorStateManager>(),
            get<DispatcherProvider>()
        )
    }

    // Needs the session use case alongside the voice registration use case; like the other
    // factories here, it resolves these from the container at each injection.
    factory {
        WelcomeVoiceViewModel(
            get<IReadFileUseCase>(),
            get<IScanVoiceRegistrationUseCase>(),
            get<IGetUserFullNameUseCase>(),
            get<IGetSessionUseCase>(),
            get<ErrorStateManager>(),
            get<DispatcherProvider>()
        )
    }

    // The first caller-supplied parameter must be a String; it is the only per-screen input this
    // view model takes besides the shared error state.
    factory { params ->
        ResultScreenViewModel(
            params.get<String>(0),
            get<ErrorStateManager>()
        )
    }

    // Both read and write file use cases are injected here, so this view model can load and store
    // persisted data.
    factory {
        VoicePhraseSelectorViewModel(
            get<IWriteFileUseCase>(),
            get<IReadFileUseCase>(),
            get<IGetUserFullNameUseCase>(),
            get<DispatcherProvider>(),
            get<ErrorStateManager>()
        )
    }

    factory {
        PrivateAccountViewModel(
            get<IReadFileUseCase>(),
            get<IGetUserFullNameUseCase>(),
            get<DispatcherProvider>(),
            get<ErrorStateManager>()
        )
    }

    factory {
        MainViewModel(
            get<IReadFileUseCase>(),
            get<IGetUserFullNameUseCase>(),
            get<IDeleteDataUseCase>(),
            get<ErrorStateManager>(),
            get<DispatcherProvider>()
        )
    }

    // Set, get and clear transfer use cases are all injected, so this view model can both record
    // and reset the transfer details.
    factory {
        TransferScreenViewModel(
            get<ISetTransferInformationUseCase>(),
            get<IGetTransferInformationUseCase>(),
            get<IClearTransferInformationUseCase>(),
            get<IReadFileUseCase>(),
            get<ErrorStateManager>(),
            get<DispatcherProvider>(),
        )
    }

    // The caller passes the TransferResultType at index 0; the remaining dependencies come from
    // the container, including the balance update use case.
    factory { params ->
        TransferResultScreenViewModel(
            params.get<TransferResultType>(0),
            get<IGetTransferInformationUseCase>(),
            get<IClearTransferInformationUseCase>(),
            get<IUpdateBalanceUseCase>(),
            get<ErrorStateManager>(),
            get<DispatcherProvider>()
        )
    }

    // Like the biometry factory, this one takes an IBiometryStrategy from the caller at index 0,
    // so both screens can be given different strategies.
    factory { params ->
        SettingsViewModel(
            params.get<IBiometryStrategy>(0),
            get<IReadFileUseCase>(),
            get<IWriteFileUseCase>(),
            get<IGetUserFullNameUseCase>(),
            get<DispatcherProvider>(),
            get<ErrorStateManager>()
        )
    }
}
