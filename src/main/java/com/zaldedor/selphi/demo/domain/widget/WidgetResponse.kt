/*
 * Sealed outcome of a widget call: either a value or a WidgetErrorType.
 */
package com.zaldedor.selphi.demo.domain.widget

sealed class WidgetResponse<T> {
    class Success<T>(val value: T) : WidgetResponse<T>()
    class Failure<T>(var exceptionType: WidgetErrorType) : WidgetResponse<T>()
}
