/*
 * Declares one entry point that receives any Throwable for handling.
 */
package com.zaldedor.selphi.demo.domain.exceptions.handler

interface IExceptionHandler {
    fun handlerException(exception: Throwable)
}
