/*
 * Appends the base string and then one character to the caller's builder, and returns everything
 * the builder holds, including any earlier content.
 */
package com.zaldedor.phingers;

public abstract class StringBuilderUtil {

    public static String appendChar(StringBuilder builder, String base, char toAppend) {
        return builder.append(base).append(toAppend).toString();
    }

}
