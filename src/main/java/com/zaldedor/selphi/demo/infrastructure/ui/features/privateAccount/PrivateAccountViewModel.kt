/*
 * Holds the Compose state for a private account screen and loads it once, when the view model is
 * created. The init block calls getData, which passes a coroutine to BaseViewModel's launch on the
 * main dispatcher. That coroutine reads the stored face image and decodes it into a bitmap, reads
 * the user's full name, then sets the current month; each read switches to the IO dispatcher.
 * refreshBalance is started right after, in its own coroutine, so the balance can update before or
 * after the profile data. The card values never change after construction.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.privateAccount

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.IGetUserFullNameUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.core.extensions.toBitmap
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.withContext

class PrivateAccountViewModel(
    private val readFileUseCase: IReadFileUseCase,
    private val getUserFullNameUseCase: IGetUserFullNameUseCase,
    dispatcherProvider: DispatcherProvider,
    errorStateManager: ErrorStateManager
) : BaseViewModel(dispatcherProvider, errorStateManager) {

    val userImage = mutableStateOf<Bitmap?>(null)
    val userName = mutableStateOf("")
    val currentMonth = mutableStateOf("")
    val accountBalance: MutableState<Int> = mutableIntStateOf(DEFAULT_BALANCE)
    /**
     * Each card is a Triple of quantity, limit and drawable resource id, and both cards share
     * CREDIT_CARD_LIMIT.
     */
    val creditCard1 = mutableStateOf(
        Triple(
            CREDIT_CARD_QUANTITY_1,
            CREDIT_CARD_LIMIT,
            R.drawable.img_zaldedor_card
        )
    )
    val creditCard2 = mutableStateOf(
        Triple(
            CREDIT_CARD_QUANTITY_2,
            CREDIT_CARD_LIMIT,
            R.drawable.img_mastercard_card
        )
    )

    init {
        getData()
    }

    private fun getData() {
        launch(dispatcherProvider.mainThread) {
            val imageString = withContext(dispatcherProvider.ioThread) {
                readFileUseCase.execute(
                    StoreFilesKeysDto.FACE,
                    String::class.java
                )
            }
            // A failed read logs the stack trace and leaves the image null. A successful read
            // whose value is null also gives null.
            userImage.value = when (imageString) {
                is ServiceResultDto.Failure -> {
                    imageString.exception.printStackTrace()
                    null
                }

                is ServiceResultDto.Success -> imageString.value?.toBitmap()
            }
            val name = withContext(dispatcherProvider.ioThread) {
                getUserFullNameUseCase.execute()
            }
            // The name falls back to an empty string on failure, so the UI always gets a non-null
            // value.
            userName.value = when (name) {
                is ServiceResultDto.Failure -> {
                    name.exception.printStackTrace()
                    ""
                }

                is ServiceResultDto.Success -> name.value
            }
            // Calendar.MONTH is zero-based, which matches the months array: in March it gives 2,
            // and months[2] is the March name.
            val currentMonthNumber = Calendar.getInstance().get(Calendar.MONTH)
            val monthLocale = Locale.getDefault()
            val monthName = DateFormatSymbols(monthLocale).months[currentMonthNumber]
            // uppercase() with no argument uses locale-independent rules, even though the name
            // itself comes from the default locale.
            currentMonth.value = monthName.uppercase()
        }
        refreshBalance()
    }

    private fun refreshBalance() {
        launch(dispatcherProvider.ioThread) {
            val storedBalance = readFileUseCase.execute(
                StoreFilesKeysDto.BALANCE,
                Float::class.java
            )
            // On failure, accountBalance keeps DEFAULT_BALANCE and nothing is logged.
            if (storedBalance is ServiceResultDto.Success) {
                withContext(dispatcherProvider.mainThread) {
                    // The stored Float is truncated toward zero, so 152.9 shows as 152; a null
                    // value falls back to 0.
                    accountBalance.value = storedBalance.value?.toInt() ?: DEFAULT_BALANCE
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_BALANCE = 0
        private const val CREDIT_CARD_QUANTITY_1 = 258
        private const val CREDIT_CARD_QUANTITY_2 = 110
        private const val CREDIT_CARD_LIMIT = 1200
    }
}
