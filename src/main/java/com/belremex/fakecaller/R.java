package com.belremex.fakecaller;

public final class R {

    public static final class color {
        public static final int black = 2130837506;
        public static final int purple_200 = 2130837509;
        public static final int purple_500 = 2130837510;
        public static final int purple_700 = 2130837511;
        public static final int teal_200 = 2130837512;
        public static final int teal_700 = 2130837513;
        public static final int white = 2130837517;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_baseline_add_ic_call_24 = 2130968577;
        public static final int ic_baseline_arrow_back_24 = 2130968578;
        public static final int ic_baseline_call_end_24 = 2130968579;
        public static final int ic_baseline_dialpad_24 = 2130968580;
        public static final int ic_baseline_mic_off_24 = 2130968581;
        public static final int ic_baseline_play_arrow_24 = 2130968582;
        public static final int ic_baseline_stop_24 = 2130968583;
        public static final int ic_baseline_videocam_24 = 2130968584;
        public static final int ic_baseline_volume_up_24 = 2130968585;
        public static final int ic_launcher_background = 2130968586;
        public static final int ic_launcher_background_old = 2130968587;
        public static final int ic_launcher_foreground = 2130968588;
        public static final int ic_launcher_foreground_old = 2130968589;
        public static final int ic_outline_info_24 = 2130968590;
        public static final int ic_outline_pause_24 = 2130968591;
        public static final int ic_outline_person_24 = 2130968592;
        public static final int ic_round_call_24 = 2130968593;
        public static final int ic_tutorial_3 = 2130968594;
        public static final int tutorial_1 = 2130968607;
        public static final int tutorial_2 = 2130968608;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131296256;
        public static final int ic_launcher_round = 2131296257;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361793;
        public static final int tutorial_1 = 2131361809;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_FakeCaller = 2131427334;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131558400;
        public static final int data_extraction_rules = 2131558401;

        private xml() {
        }
    }

    private R() {
    }
}
