/*
 * Holds a user's name and surname as Compose state and enables the button only while both contain
 * non-whitespace text. On click, it stores both trimmed values through the write-file use case
 * under the user-name and last-name keys.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile.IWriteFileUseCase
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel

class UserDataRegisterViewModel(
    private val writeFileUseCase: IWriteFileUseCase,
    errorStateManager: ErrorStateManager,
) : BaseViewModel(errorStateManager = errorStateManager) {
    val name: MutableState<String> = mutableStateOf("")
    val surname: MutableState<String> = mutableStateOf("")
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(false)

    fun onNameChange(newName: String) {
        name.value = newName
        checkButtonState()
    }

    fun onSurnameChange(newSurname: String) {
        surname.value = newSurname
        checkButtonState()
    }

    private fun checkButtonState() {
        // isNotBlank ignores whitespace, so name "Ana" with surname "  " leaves the button
        // disabled.
        isButtonEnabled.value = name.value.isNotBlank() && surname.value.isNotBlank()
    }

    /**
     * Writes the arguments passed in, not the name and surname state; trimming stores "  Ana " as
     * "Ana".
     */
    fun onClickButton(name: String, surname: String) {
        this.launch {
            // Both writes run one after the other in a single coroutine, name first.
            writeFileUseCase.execute(StoreFilesKeysDto.USER_NAME, name.trim())
            writeFileUseCase.execute(StoreFilesKeysDto.USER_LASTNAME, surname.trim())
        }
    }
}
