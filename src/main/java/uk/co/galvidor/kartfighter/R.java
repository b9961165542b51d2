package uk.co.galvidor.kartfighter;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int close=0x7f020000;
        public static final int facebook_icon=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int login=0x7f020003;
        public static final int login_button=0x7f020004;
        public static final int login_down=0x7f020005;
    }
    public static final class id {
        public static final int game_gl_surfaceview=0x7f050001;
        public static final int textField=0x7f050000;
    }
    public static final class layout {
        public static final int game_demo=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int wt_dc_app_category=0x7f040001;
        public static final int wt_dc_app_name=0x7f040002;
        public static final int wt_dc_app_publisher=0x7f040003;
        public static final int wt_dc_app_version=0x7f040004;
        public static final int wt_dc_charge_threshold_minimum=0x7f040005;
        public static final int wt_dc_dcsid=0x7f040006;
        public static final int wt_dc_debug=0x7f040007;
        public static final int wt_dc_enabled=0x7f040008;
        public static final int wt_dc_event_retry_maximum=0x7f040009;
        public static final int wt_dc_event_table_size_maximum=0x7f04000a;
        public static final int wt_dc_session_maximum=0x7f04000b;
        public static final int wt_dc_session_timeout=0x7f04000c;
        public static final int wt_dc_timezone=0x7f04000d;
        public static final int wt_dc_url=0x7f04000e;
        public static final int wt_dc_use_uncaught_exception_handler=0x7f04000f;
    }
}
