package com.zaldedor.phingers_component;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class raw {
        public static int phingers_anim_left = 2131755018;
        public static int phingers_anim_right = 2131755019;
        public static int phingers_anim_thumb = 2131755020;

        private raw() {}
    }

    public static final class string {
        public static int phingers_component_capture_phingers = 2131820860;
        public static int phingers_component_capture_phingers_not_focus = 2131820861;
        public static int phingers_component_capture_thumb = 2131820862;
        public static int phingers_component_capture_thumb_not_focus = 2131820863;
        public static int phingers_component_internal_error_desc = 2131820864;
        public static int phingers_component_internal_error_title = 2131820865;
        public static int phingers_component_timeout_desc = 2131820866;
        public static int phingers_component_timeout_title = 2131820867;
        public static int phingers_component_tip_anim_left_desc = 2131820868;
        public static int phingers_component_tip_anim_right_desc = 2131820869;
        public static int phingers_component_tip_anim_thumb_desc = 2131820870;
        public static int phingers_component_tip_button = 2131820871;
        public static int phingers_component_tip_left_title = 2131820872;
        public static int phingers_component_tip_message = 2131820873;
        public static int phingers_component_tip_right_title = 2131820874;
        public static int phingers_component_tip_thumb_message = 2131820875;
        public static int phingers_component_tip_thumb_title = 2131820876;

        private string() {}
    }
}
