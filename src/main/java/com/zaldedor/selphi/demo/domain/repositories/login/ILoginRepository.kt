/*
 * Declares a suspending login taking a username and password, yielding a ServiceResult that
 * carries a String.
 */
package com.zaldedor.selphi.demo.domain.repositories.login

import com.zaldedor.selphi.demo.domain.services.ServiceResult

interface ILoginRepository {
    suspend fun login(username: String, password: String): ServiceResult<String>
}
