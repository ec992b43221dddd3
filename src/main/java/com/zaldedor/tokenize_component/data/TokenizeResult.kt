package com.zaldedor.tokenize_component.data

/**
 * Tokenize result
 *
 */
sealed class TokenizeResult {
    /**
     * Tokenize successful result
     *
     * @property data The token data
     */
    data class Success(val data: String) : TokenizeResult()

    /**
     * Tokenize error result
     *
     * @property error The error code [TokenizeError]
     */
    data class Error(val error: TokenizeError) : TokenizeResult()
}
