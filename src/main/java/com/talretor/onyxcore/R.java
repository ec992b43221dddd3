package com.talretor.onyxcore;

public final class R {

    private R() {
    }
}
