/*
 * Wraps the login data source. On success it persists the access and refresh tokens, then returns
 * the response converted with transform(). A failure is rebuilt around the same exception and
 * stores nothing.
 */
package com.zalvario.auth.data.features.login

import com.zalvario.auth.data.features.preferences.FPhiPreferencesDataSource
import com.zalvario.auth.domain.core.results.FPhiAuthResult
import com.zalvario.auth.domain.features.login.IFPhiLoginRepository

internal class FPhiLoginRepository(
    private val fPhiLoginDataSource: FPhiLoginDataSource,
    private val fPhiPreferencesDataSource: FPhiPreferencesDataSource
) : IFPhiLoginRepository {
    override suspend fun login(username: String, password: String): FPhiAuthResult<Unit> =
        fPhiLoginDataSource.login(username, password).run {
            when (this) {
                is FPhiAuthResult.Success -> {
                    // Runs only on the success branch, before the result is built, so a failed
                    // login never changes the stored tokens.
                    fPhiPreferencesDataSource.set(value.accessToken, value.refreshToken)
                    FPhiAuthResult.Success(
                        value.transform()
                    )
                }

                is FPhiAuthResult.Failure -> FPhiAuthResult.Failure(exception)
            }
        }

}
