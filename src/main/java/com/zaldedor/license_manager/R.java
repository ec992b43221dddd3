package com.zaldedor.license_manager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
}
