/*
 * Wraps an RGPDExceptionType; as a data class, two instances with equal types compare equal.
 */
package com.zaldedor.selphi.demo.domain.exceptions.rgpd

data class RGPDException(val type: RGPDExceptionType) : Throwable()
