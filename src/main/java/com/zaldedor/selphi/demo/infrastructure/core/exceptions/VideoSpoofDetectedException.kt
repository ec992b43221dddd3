/*
 * Type-only Throwable holding no message or cause, meant for type checks.
 */
package com.zaldedor.selphi.demo.infrastructure.core.exceptions

class VideoSpoofDetectedException : Throwable()
