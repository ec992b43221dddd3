/*
 * Checks that GetUserFullNameUseCase joins the stored first name and last name, read through a
 * StoreFilesRepository built on the Robolectric application context. The test changes only the
 * first name and then deletes it, so each assertion tests one key while the last name keeps its
 * default.
 */
package com.zaldedor.selphi.demo.application

import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.application.useCases.fullName.GetUserFullNameUseCase
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence.StoreFilesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreFilesUseCasesTest {

    private val repository = StoreFilesRepository(ApplicationProvider.getApplicationContext())

    @Test
    fun fullNameComesFromTheStoredNameAndLastname() = runBlocking {
        // The first assertion depends on both name keys still holding their defaults when the test
        // starts.
        val useCase = GetUserFullNameUseCase(repository)
        assertEquals("Juan Manuel Fangio", (useCase.execute() as ServiceResultDto.Success).value)

        // Only the first name changes, and the result "Ana Fangio" shows that the last name is
        // still read from its own key.
        repository.set(StoreFilesKeys.USER_NAME, "Ana")
        assertEquals("Ana Fangio", (useCase.execute() as ServiceResultDto.Success).value)

        // deleting a key with a default writes the default back
        repository.delete(StoreFilesKeys.USER_NAME)
        assertEquals("Juan Manuel Fangio", (useCase.execute() as ServiceResultDto.Success).value)
    }
}
