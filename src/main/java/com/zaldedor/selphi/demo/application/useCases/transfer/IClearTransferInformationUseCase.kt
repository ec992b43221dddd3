/*
 * Contract for clearing the stored transfer information.
 */
package com.zaldedor.selphi.demo.application.useCases.transfer

interface IClearTransferInformationUseCase {
    fun execute()
}
