/*
 * String constants shared for building the text shown by UI components.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.core

const val SPACE_STRING = " "
const val DOLLAR_STRING = "$"
const val EMPTY_STRING = ""
