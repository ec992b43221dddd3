package com.zaldedor.licensing_component;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
}
