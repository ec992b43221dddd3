/*
 * A marker Throwable without message or cause, identified purely by type.
 */
package com.zaldedor.selphi.demo.infrastructure.core.exceptions

class UserAuthenticationCancelledByUserException : Throwable()
