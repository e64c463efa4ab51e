package com.zenvolix.theastrallegionnaires;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int background = 0x7f05001d;
        public static int black = 0x7f050022;
        public static int fail = 0x7f050066;
        public static int purple_200 = 0x7f050300;
        public static int success = 0x7f050307;
        public static int text = 0x7f05030e;
        public static int white = 0x7f050311;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int corner_solid = 0x7f070094;
        public static int corner_stroke = 0x7f070095;
        public static int ic_launcher_background = 0x7f0700a1;
        public static int ic_launcher_foreground = 0x7f0700a2;
        public static int spacer = 0x7f0700f2;
    }

    public static final class id {
        private id() {
        }

        public static int imageView = 0x7f0800c8;
        public static int layout_billing_inapp = 0x7f0800d3;
        public static int layout_billing_subs = 0x7f0800d4;
        public static int layout_inapp = 0x7f0800d5;
        public static int layout_subs = 0x7f0800d6;
        public static int nsv_donate = 0x7f080129;
        public static int txt_contribute = 0x7f0801bd;
        public static int txt_play = 0x7f0801be;
        public static int txt_price = 0x7f0801bf;
        public static int txt_title = 0x7f0801c0;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_donate = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int activity_splash = 0x7f0b001e;
        public static int item_purchase = 0x7f0b0030;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
    }

    public static final class string {
        private string() {
        }

        public static int app_id = 0x7f10001c;
        public static int app_name = 0x7f10001d;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f11000b;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130002;
    }
}
