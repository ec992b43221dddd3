package com.zaldedor.license_checker_component;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
}
