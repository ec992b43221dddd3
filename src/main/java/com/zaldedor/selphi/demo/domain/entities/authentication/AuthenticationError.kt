/*
 * Groups authentication failures as nested Throwable subclasses; the reading, writing and deleting
 * failures accept an optional message.
 */
package com.zaldedor.selphi.demo.domain.entities.authentication

sealed class AuthenticationError {

    class TrackingNewOperationFailed: Throwable()

    class ReadingFailed(override val message: String = "") : Throwable()

    class WritingFailed(override val message: String = "") : Throwable()

    class DeleteFailed(override val message: String = "") : Throwable()
}
