package com.zaldedor.selphi.demo.infrastructure.core.handler

import android.util.Log
import com.zaldedor.selphi.demo.domain.exceptions.handler.IExceptionHandler

/**
 * Manages and logs errors.
 *
 * This class is responsible for handling exceptions and recording them in a log.
 * It provides a consistent way to handle and log errors throughout the application,
 * helping in the debugging process and in the diagnosis of runtime problems.
 */
class LogExceptionHandler : IExceptionHandler {

    /**
     * Handles the given exception by logging its details.
     *
     * @param exception The exception that needs to be handled.
     */
    override fun handlerException(exception: Throwable) {
        // Passing the exception as well logs its stack trace, not only the message.
        Log.e(TAG, exception.message, exception)
    }

    companion object {
        /**
         * Every entry from this handler is written under this tag.
         */
        private const val TAG = "LogExceptionHandler"
    }
}
