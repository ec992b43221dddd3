/*
 * Lists the three kinds of process a biometry strategy can report running.
 */
package com.zaldedor.selphi.demo.application.biometry.biometryStrategy

enum class BiometrySelectorProcessType {
    AUTHENTICATION, REGISTER, TRANSFER
}
