/*
 * Module-internal string literals for text building and Play Store links.
 */
package com.zaldedor.selphi.demo.infrastructure.core.constants

internal const val EMPTY_STRING = ""

internal const val SPACE_STRING = " "

internal const val DOLLAR_STRING = "$"

internal const val EMPTY_QUOTES = "\"\""

/**
 * Prefix only: a package id must be appended to form the link.
 */
internal const val PLAY_STORE_APP_INTENT = "market://details?id="

internal const val PLAY_STORE_WEB_ROUTE = "https://play.google.com/store/apps/details?id="

internal const val DEBUG_NAME = ".debug"
