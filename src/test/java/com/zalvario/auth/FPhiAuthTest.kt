/*
 * Tests FPhiAuth against a local AuthServer holding one user with two tenant claims, and against a
 * StubHttpServer with a fixed reply. Clients share the same app settings and differ only in server
 * url. value and failure unwrap results by cast, and the assertions cover both the results and the
 * requests the server logged. server.expiresIn is changed before a login or renewal, and
 * Thread.sleep lets a one-second token lapse.
 */
package com.zalvario.auth

import androidx.test.core.app.ApplicationProvider
import com.zalvario.auth.domain.core.exceptions.FPhiAuthExceptionType
import com.zalvario.auth.domain.core.results.FPhiAuthResult
import com.zalvario.auth.presentation.FPhiAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.AuthServer
import servers.StubHttpServer

@RunWith(RobolectricTestRunner::class)
class FPhiAuthTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server, which stop
     * closes afterwards.
     */
    private val server = AuthServer().addUser("ana", "secret", listOf("tenant-7", "tenant-9")).apply { start() }
    private fun auth(url: String = server.url) =
        FPhiAuth("demo-app", "1.0", false, url, ApplicationProvider.getApplicationContext())

    /**
     * A result of the other kind throws ClassCastException here, which fails the test at that
     * call.
     */
    private fun <T> FPhiAuthResult<T>.value() = (this as FPhiAuthResult.Success).value
    private fun FPhiAuthResult<*>.failure() = (this as FPhiAuthResult.Failure).exception.exceptionType

    @After
    fun stop() = server.stop()

    @Test
    fun loginStoresTheTokenAndReadsTheTenantClaim() = runBlocking {
        val auth = auth()
        auth.login("ana", "secret").value()

        assertEquals(listOf("tenant-7", "tenant-9"), auth.getClaimStringList(AuthServer.TENANT_CLAIM).value())
        // the stored token is still valid: no renewal
        auth.getAccessToken().value()
        // A single logged request, the login, shows that reading the claim made no request either.
        assertEquals(1, server.received.size)
        assertEquals("en-US", server.received[0].header("Accept-Language"))

        // logout
        auth.removeTokens()
        assertEquals(FPhiAuthExceptionType.ACCESS_TOKEN_EMPTY, auth.getAccessToken().failure())
    }

    @Test
    fun anExpiredTokenIsRenewedWithTheRefreshToken() = runBlocking {
        val auth = auth()
        server.expiresIn = 1
        auth.login("ana", "secret").value()
        val first = auth.getAccessToken().value()
        // Two seconds outlast the one-second lifetime, so the next read finds the token expired.
        Thread.sleep(2000)

        server.expiresIn = 3600
        val renewed = auth.getAccessToken().value()
        assertNotEquals(first, renewed)
        assertEquals(renewed, auth.getAccessToken().value())
        // There are exactly two requests, the login's password_realm grant and one refresh_token
        // grant, so the second read of the renewed token sent none.
        assertEquals(listOf("password_realm", "refresh_token"), server.received.map { Regex("\"grant_type\":\"(\\w+)\"").find(it.text)!!.groupValues[1] })
    }

    @Test
    fun refusalsMapToTheLibraryExceptions() = runBlocking {
        val auth = auth()
        assertEquals(FPhiAuthExceptionType.UNAUTHORIZED, auth.login("ana", "wrong").failure())
        assertEquals(FPhiAuthExceptionType.NOT_FOUND, auth.login("bob", "secret").failure())
        assertEquals(FPhiAuthExceptionType.ACCESS_TOKEN_EMPTY, auth.getAccessToken().failure())

        // an expired token whose refresh token the server does not know
        server.expiresIn = 1
        auth.login("ana", "secret").value()
        Thread.sleep(2000)
        val otherServer = AuthServer().start()
        try {
            // This new client, on a server with no users, still finds the token from the earlier
            // login, since the result is not ACCESS_TOKEN_EMPTY.
            assertEquals(FPhiAuthExceptionType.UNAUTHORIZED, auth(otherServer.url).getAccessToken().failure())
        } finally {
            otherServer.stop()
        }

        // an error body without the fields the library reads still gives the status's failure
        val bareServer = StubHttpServer().route("POST", "/auth/token") { _, _ ->
            StubHttpServer.Response(401, """{"type":"invalid_grant"}""".toByteArray())
        }.start()
        try {
            assertEquals(FPhiAuthExceptionType.UNAUTHORIZED, auth(bareServer.url).login("ana", "secret").failure())
        } finally {
            bareServer.stop()
        }
    }
}
