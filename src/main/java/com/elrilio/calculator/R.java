package com.elrilio.calculator;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int darkGray = 2131034158;
        public static int gray = 2131034206;
        public static int main = 2131034621;
        public static int page = 2131034835;
        public static int red = 2131034844;
        public static int white = 2131034867;

        private color() {}
    }

    public static final class drawable {
        public static int ad_page = 2131165304;
        public static int ad_page_bg = 2131165305;
        public static int ad_select = 2131165306;
        public static int btn_bg = 2131165309;
        public static int home_bg = 2131165348;
        public static int home_page = 2131165349;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_foreground = 2131165355;
        public static int input_bg = 2131165364;
        public static int jiaquan_page = 2131165365;
        public static int jihe_page = 2131165366;
        public static int qidong_bg = 2131165438;
        public static int suanshu_page = 2131165439;
        public static int tiaohe_page = 2131165441;

        private drawable() {}
    }

    public static final class id {
        public static int adcount_tv = 2131230790;
        public static int add_TV = 2131230792;
        public static int add_btn = 2131230793;
        public static int allselect_btn = 2131230798;
        public static int bg_img = 2131230816;
        public static int btnCancel = 2131230823;
        public static int btnConfirm = 2131230824;
        public static int clear_btn = 2131230843;
        public static int csj_btn = 2131230858;
        public static int ecpm_tv = 2131230902;
        public static int end_blank = 2131230909;
        public static int fl_content = 2131230926;
        public static int home_bottom = 2131230945;
        public static int home_imageview = 2131230946;
        public static int inputText = 2131230959;
        public static int input_et = 2131230960;
        public static int input_et1 = 2131230961;
        public static int input_et2 = 2131230962;
        public static int jiaquan_btn = 2131230970;
        public static int jihe_btn = 2131230971;
        public static int jisuan_btn = 2131230972;
        public static int play_btn = 2131231085;
        public static int privacy = 2131231089;
        public static int protocol = 2131231093;
        public static int result_TV = 2131231097;
        public static int suanshu_btn = 2131231177;
        public static int tiaohe_btn = 2131231211;
        public static int tx_btn = 2131231248;
        public static int yinsi_btn = 2131231273;

        private id() {}
    }

    public static final class layout {
        public static int activity_aduser_vc = 2131427356;
        public static int activity_fuhao_vc = 2131427357;
        public static int activity_jiaquan_vc = 2131427358;
        public static int activity_jihe_vc = 2131427359;
        public static int activity_launch = 2131427360;
        public static int activity_main = 2131427361;
        public static int activity_privacy = 2131427362;
        public static int activity_protocol = 2131427363;
        public static int activity_suanshu_vc = 2131427364;
        public static int activity_tiaohe_vc = 2131427365;
        public static int dialog_input = 2131427382;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
        public static int pro_icon = 2131558402;
        public static int pro_icon_round = 2131558403;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_ZhiyinshuTool = 2131820659;
        public static int SplashTheme = 2131820957;
        public static int Theme_ZhiyinshuTool = 2131821181;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int pangle_file_paths = 2131951619;

        private xml() {}
    }
}
