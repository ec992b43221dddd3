/*
 * Application entry point that starts the global Koin container when the process creates the
 * application. It registers the view model, use case, repository, domain, exception and dispatcher
 * modules with this application's context, and logs errors only.
 */
package com.zaldedor.selphi.demo

import android.app.Application
import com.zaldedor.selphi.demo.di.dispatcherModule
import com.zaldedor.selphi.demo.di.domainModule
import com.zaldedor.selphi.demo.di.exceptionModule
import com.zaldedor.selphi.demo.di.repositoriesModule
import com.zaldedor.selphi.demo.di.useCasesModule
import com.zaldedor.selphi.demo.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level

class AuthApplication : Application() {

    private val modules = listOf(
        viewModelModule,
        useCasesModule,
        repositoriesModule,
        domainModule,
        exceptionModule,
        dispatcherModule
    )

    override fun onCreate() {
        super.onCreate()
        setupDependencyInjection()
    }

    /**
     * startKoin installs a process-wide container and throws if one is already started, so this
     * must run only once, from onCreate.
     */
    private fun setupDependencyInjection(): KoinApplication = GlobalContext.startKoin {
        androidLogger(Level.ERROR)
        androidContext(this@AuthApplication)
        modules(modules)
    }
}
