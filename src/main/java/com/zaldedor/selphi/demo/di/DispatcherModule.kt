/*
 * Registers a Koin singleton, so every DispatcherProvider request gets one shared
 * AppDispatcherProvider.
 */
package com.zaldedor.selphi.demo.di

import com.zaldedor.selphi.demo.domain.dispatcher.AppDispatcherProvider
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import org.koin.dsl.module

val dispatcherModule = module {

    single<DispatcherProvider> { AppDispatcherProvider() }
}
