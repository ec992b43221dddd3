/*
 * Registers one LogExceptionHandler as the Koin singleton that answers every IExceptionHandler
 * lookup.
 */
package com.zaldedor.selphi.demo.di

import com.zaldedor.selphi.demo.domain.exceptions.handler.IExceptionHandler
import com.zaldedor.selphi.demo.infrastructure.core.handler.LogExceptionHandler
import org.koin.dsl.module

val exceptionModule = module {
    single<IExceptionHandler> { LogExceptionHandler() }
}
