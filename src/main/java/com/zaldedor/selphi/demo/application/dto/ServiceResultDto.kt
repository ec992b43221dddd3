/*
 * Wraps a service call's outcome, either a value or a throwable.
 */
package com.zaldedor.selphi.demo.application.dto

sealed class ServiceResultDto<out T> {
    class Success<out T>(val value : T) : ServiceResultDto<T>()
    /**
     * Declared var, so the stored throwable can be replaced after construction.
     */
    class Failure<out T>(var exception : Throwable) : ServiceResultDto<T>()
}
