/*
 * Declares an internal Exception subclass whose only state is its message.
 */
package com.zaldedor.tracking.widget.model.exceptions

internal class ValidationException(message: String) : Exception(message)
