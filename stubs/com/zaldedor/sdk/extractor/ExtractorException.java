// Stand-in for the vendor face engine's ExtractorException (com.zaldedor.sdk.extractor).
package com.zaldedor.sdk.extractor;

public class ExtractorException extends Exception {
    private final String exceptionType;

    public ExtractorException(String exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public String getExceptionType() {
        return exceptionType;
    }
}
