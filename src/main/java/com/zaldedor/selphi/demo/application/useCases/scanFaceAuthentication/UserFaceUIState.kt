/*
 * Registration progress states run Start, then Loading, then Finish, which carries the Boolean
 * result or a failure.
 */
package com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto

sealed class UserFaceUIState {
    data object Start : UserFaceUIState()
    data object Loading : UserFaceUIState()
    data class Finish(
        val resultDto: ServiceResultDto<Boolean>
    ) : UserFaceUIState()
}
