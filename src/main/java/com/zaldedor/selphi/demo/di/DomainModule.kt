/*
 * Builds a Koin module whose definitions branch on BuildConfig.BUILD_TYPE, treating "appium"
 * builds separately.
 */
package com.zaldedor.selphi.demo.di

import com.zaldedor.selphi.demo.BuildConfig
import org.koin.dsl.module

val domainModule = module {

    when (BuildConfig.BUILD_TYPE) {
        "appium" -> {

        }
        else -> {

        }
    }
}
