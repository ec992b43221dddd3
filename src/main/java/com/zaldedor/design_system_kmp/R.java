package com.zaldedor.design_system_kmp;

public final class R {

    private R() {
    }

    public final static class bool {

        public static int is_tablet = 2130968579;
        public static int is_sdk = 2130968578;

        private bool() {
        }
    }
}
