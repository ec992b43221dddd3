package com.zaldedor.tokenize_component.data

/**
 * Tokenize error codes
 *
 */
enum class TokenizeError {
    /**
     * Input application context error
     *
     */
    APPLICATION_CONTEXT_ERROR,
    /**
     * Error on the tokenization process
     *
     */
    TOKENIZER_INTERNAL_ERROR,
    /**
     * Error on the SDK License validation
     *
     */
    LICENSE_ERROR


}
