package com.jalmetec.tezongfu;

public final class R {

    public static final class style {
        public static final int AgreementDialog = 0x7f110003;
        public static final int AppSplashTheme = 0x7f110019;
        public static final int BottomDialogAnimation = 0x7f110104;
        public static final int BottomNoBackDialog = 0x7f110106;
        public static final int BottomNoBackDialogHasBg = 0x7f110107;
        public static final int CenterDialogAnimation = 0x7f110110;
        public static final int CenterNoBackDialog = 0x7f110112;
        public static final int CenterNoBackDialogHasBg = 0x7f110113;
        public static final int ExitDialog = 0x7f110122;
        public static final int MYCheckBox = 0x7f11013f;
        public static final int MyEditText = 0x7f11014d;
        public static final int RightDialogAnimation = 0x7f110197;
        public static final int RightNoBackDialog = 0x7f110198;
        public static final int SeekBarVideo = 0x7f1101aa;
        public static final int ShareDialog = 0x7f1101c0;
        public static final int Theme_App_Starting = 0x7f110228;
        public static final int Theme_MyApplication = 0x7f110276;
        public static final int TransparentTheme = 0x7f1102ad;

        private style() {}
    }

    public static final class styleable {
        public static final int GradientTextView_bold = 0x00000000;
        public static final int GradientTextView_endColor = 0x00000001;
        public static final int GradientTextView_startColor = 0x00000002;
        public static final int[] GradientTextView = {
                0x7f040079, 0x7f040180, 0x7f040539
        };
        public static final int RadiusImageView_iv_bottomLeftRadius = 0x00000000;
        public static final int RadiusImageView_iv_bottomRightRadius = 0x00000001;
        public static final int RadiusImageView_iv_radius = 0x00000002;
        public static final int RadiusImageView_iv_topLeftRadius = 0x00000003;
        public static final int RadiusImageView_iv_topRightRadius = 0x00000004;
        public static final int[] RadiusImageView = {
                0x7f040243, 0x7f040244, 0x7f040245, 0x7f040246, 0x7f040247
        };
        public static final int SecurityCenter_maxFailCounts = 0x00000000;
        public static final int SecurityCenter_minPoint = 0x00000001;
        public static final int SecurityCenter_paintColor = 0x00000002;
        public static final int SecurityCenter_paintTextSize = 0x00000003;
        public static final int SecurityCenter_selectedBitmap = 0x00000004;
        public static final int SecurityCenter_selectedBitmapSmall = 0x00000005;
        public static final int SecurityCenter_selectedBitmapWrong = 0x00000006;
        public static final int SecurityCenter_unselectedBitmap = 0x00000007;
        public static final int SecurityCenter_unselectedBitmapSmall = 0x00000008;
        public static final int SecurityCenter_waitTime = 0x00000009;
        public static final int[] SecurityCenter = {
                0x7f0402dd, 0x7f0402ef, 0x7f040362, 0x7f040363, 0x7f0404bd,
                0x7f0404be, 0x7f0404bf, 0x7f04062f, 0x7f040630, 0x7f04063d
        };
        public static final int TagFlowLayout_max_select = 0x00000000;
        public static final int TagFlowLayout_tag_gravity = 0x00000001;
        public static final int[] TagFlowLayout = {
                0x7f0402e3, 0x7f040575
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int filepaths = 0x7f130001;
        public static final int network_security_config = 0x7f130003;

        private xml() {}
    }
}
