package com.zaldedor.license_manager.kmp;

public final class R {
    private R() {}
}
