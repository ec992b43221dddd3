package com.zaldedor.core;

public final class R {

    private R() {
    }

    public final static class bool {

        public static int is_sdk = 2130968578;

        private bool() {
        }
    }
}
