/*
 * Builds a user session from three stored string entries and clears it again, backed by a file
 * store and an authentication component. get reads the user name, face and voice entries, and
 * wraps them in a Session only when all three reads report success; otherwise it returns a reading
 * failure. remove clears authentication tokens and then deletes stored data.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.session

import com.zaldedor.selphi.demo.domain.entities.authentication.AuthenticationError
import com.zaldedor.selphi.demo.domain.entities.session.Session
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.session.ISessionRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.core.extensions.success
import com.zaldedor.selphi.demo.infrastructure.core.extensions.value
import com.zalvario.auth.presentation.IFPhiAuth

class SessionRepository(
    private val storeFilesRepository: IStoreFilesRepository,
    private val fPhiAuth: IFPhiAuth
) : ISessionRepository {

    /**
     * All three reads run one after another before any result is checked, so a failed user name
     * read does not skip the face and voice reads.
     */
    override suspend fun get(): ServiceResult<Session?> {
        val userNameResult = storeFilesRepository.get(StoreFilesKeys.USER_NAME, String::class.java)
        val faceResult = storeFilesRepository.get(StoreFilesKeys.FACE, String::class.java)
        val voiceResult = storeFilesRepository.get(StoreFilesKeys.VOICE, String::class.java)

        return if(userNameResult.success() && faceResult.success() && voiceResult.success()) {
            ServiceResult.Success(
                Session(
                    username = userNameResult.value(),
                    face = faceResult.value(),
                    voice = voiceResult.value()
                )
            )
        } else {
            ServiceResult.Failure(AuthenticationError.ReadingFailed())
        }
    }

    override suspend fun remove() {
        // Tokens are removed before the stored data is deleted.
        fPhiAuth.removeTokens()
        storeFilesRepository.deleteData()
    }

}
