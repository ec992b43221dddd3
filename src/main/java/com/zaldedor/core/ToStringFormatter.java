package com.zaldedor.core;

public abstract class ToStringFormatter {
    
    /** Appends the given string and character, and returns the resulting string */
    public static String appendStringAndChar(StringBuilder builder, String string, char ch) {
        // The caller's builder keeps the appended text. For example, "a" plus "b" and ',' gives
        // "ab,".
        return builder.append(string).append(ch).toString();
    }
}
