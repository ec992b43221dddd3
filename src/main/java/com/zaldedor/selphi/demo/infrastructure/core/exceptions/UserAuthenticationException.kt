/*
 * Bare Throwable subclass carrying no message or cause; callers match its type.
 */
package com.zaldedor.selphi.demo.infrastructure.core.exceptions

class UserAuthenticationException : Throwable()
