/*
 * Holds one complete header line, name and value together, not separately.
 */
package com.zaldedor.selphi.demo.infrastructure.core

const val OPERATION_TYPE_HEADER = "x-inphinite-family: AUTHENTICATION"
