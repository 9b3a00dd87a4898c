package com.quavetix.cschua.niteynitelight;

/* aapt-generated class of NiteyNite Android application */
public final class R {
	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adUnitId = 0x7f010001;
	}
	public static final class dimen {
		public static final int ambilwarna_hsvHeight = 0x7f040000;
		public static final int ambilwarna_hsvWidth = 0x7f040001;
		public static final int ambilwarna_hueWidth = 0x7f040002;
		public static final int ambilwarna_spacer = 0x7f040003;
	}
	public static final class drawable {
		public static final int ambilwarna_arrow_down = 0x7f020000;
		public static final int ambilwarna_arrow_right = 0x7f020001;
		public static final int ambilwarna_cursor = 0x7f020002;
		public static final int ambilwarna_hue = 0x7f020003;
		public static final int ambilwarna_target = 0x7f020004;
		public static final int flag1 = 0x7f020005;
		public static final int flag10 = 0x7f020006;
		public static final int flag11 = 0x7f020007;
		public static final int flag12 = 0x7f020008;
		public static final int flag13 = 0x7f020009;
		public static final int flag14 = 0x7f02000a;
		public static final int flag15 = 0x7f02000b;
		public static final int flag2 = 0x7f02000c;
		public static final int flag3 = 0x7f02000d;
		public static final int flag4 = 0x7f02000e;
		public static final int flag5 = 0x7f02000f;
		public static final int flag6 = 0x7f020010;
		public static final int flag7 = 0x7f020011;
		public static final int flag8 = 0x7f020012;
		public static final int flag9 = 0x7f020013;
		public static final int nopicicon = 0x7f020014;
		public static final int pic0 = 0x7f020015;
		public static final int pic1 = 0x7f020016;
		public static final int pic10 = 0x7f020017;
		public static final int pic11 = 0x7f020018;
		public static final int pic12 = 0x7f020019;
		public static final int pic13 = 0x7f02001a;
		public static final int pic14 = 0x7f02001b;
		public static final int pic15 = 0x7f02001c;
		public static final int pic16 = 0x7f02001d;
		public static final int pic17 = 0x7f02001e;
		public static final int pic18 = 0x7f02001f;
		public static final int pic19 = 0x7f020020;
		public static final int pic2 = 0x7f020021;
		public static final int pic20 = 0x7f020022;
		public static final int pic21 = 0x7f020023;
		public static final int pic22 = 0x7f020024;
		public static final int pic23 = 0x7f020025;
		public static final int pic24 = 0x7f020026;
		public static final int pic3 = 0x7f020027;
		public static final int pic4 = 0x7f020028;
		public static final int pic5 = 0x7f020029;
		public static final int pic6 = 0x7f02002a;
		public static final int pic7 = 0x7f02002b;
		public static final int pic8 = 0x7f02002c;
		public static final int pic9 = 0x7f02002d;
		public static final int rotateicon = 0x7f02002e;
		public static final int tflag1 = 0x7f02002f;
		public static final int tflag10 = 0x7f020030;
		public static final int tflag11 = 0x7f020031;
		public static final int tflag12 = 0x7f020032;
		public static final int tflag13 = 0x7f020033;
		public static final int tflag14 = 0x7f020034;
		public static final int tflag15 = 0x7f020035;
		public static final int tflag2 = 0x7f020036;
		public static final int tflag3 = 0x7f020037;
		public static final int tflag4 = 0x7f020038;
		public static final int tflag5 = 0x7f020039;
		public static final int tflag6 = 0x7f02003a;
		public static final int tflag7 = 0x7f02003b;
		public static final int tflag8 = 0x7f02003c;
		public static final int tflag9 = 0x7f02003d;
		public static final int tpic0 = 0x7f02003e;
		public static final int tpic1 = 0x7f02003f;
		public static final int tpic10 = 0x7f020040;
		public static final int tpic11 = 0x7f020041;
		public static final int tpic12 = 0x7f020042;
		public static final int tpic13 = 0x7f020043;
		public static final int tpic14 = 0x7f020044;
		public static final int tpic15 = 0x7f020045;
		public static final int tpic16 = 0x7f020046;
		public static final int tpic17 = 0x7f020047;
		public static final int tpic18 = 0x7f020048;
		public static final int tpic19 = 0x7f020049;
		public static final int tpic2 = 0x7f02004a;
		public static final int tpic20 = 0x7f02004b;
		public static final int tpic21 = 0x7f02004c;
		public static final int tpic22 = 0x7f02004d;
		public static final int tpic23 = 0x7f02004e;
		public static final int tpic24 = 0x7f02004f;
		public static final int tpic3 = 0x7f020050;
		public static final int tpic4 = 0x7f020051;
		public static final int tpic5 = 0x7f020052;
		public static final int tpic6 = 0x7f020053;
		public static final int tpic7 = 0x7f020054;
		public static final int tpic8 = 0x7f020055;
		public static final int tpic9 = 0x7f020056;
	}
	public static final class color {
		public static final int transparent = 0x7f060000;
		public static final int adsbg_color = 0x7f060001;
		public static final int adspc_color = 0x7f060002;
		public static final int adssc_color = 0x7f060003;
		public static final int redtv_color = 0x7f060004;
		public static final int greentv_color = 0x7f060005;
		public static final int bluetv_color = 0x7f060006;
		public static final int whitetv_color = 0x7f060007;
	}
	public static final class layout {
		public static final int ambilwarna_dialog = 0x7f030000;
		public static final int main = 0x7f030001;
	}
	public static final class string {
		public static final int app_name = 0x7f070000;
		public static final int option_label = 0x7f070001;
		public static final int imgUrl_label = 0x7f070002;
		public static final int appgallery_label = 0x7f070003;
		public static final int sdgallery_label = 0x7f070004;
		public static final int buy_label = 0x7f070005;
		public static final int exit_label = 0x7f070006;
		public static final int loadimg_msg = 0x7f070007;
		public static final int loaderr0_msg = 0x7f070008;
		public static final int loaderr1_msg = 0x7f070009;
		public static final int loaderr2_msg = 0x7f07000a;
		public static final int loaderr3_msg = 0x7f07000b;
		public static final int ok = 0x7f07000c;
		public static final int cancel = 0x7f07000d;
		public static final int red = 0x7f07000e;
		public static final int green = 0x7f07000f;
		public static final int blue = 0x7f070010;
		public static final int brightness = 0x7f070011;
		public static final int rotate = 0x7f070012;
		public static final int load = 0x7f070013;
		public static final int clear = 0x7f070014;
		public static final int chngcolor = 0x7f070015;
	}
	public static final class style {
		public static final int Theme_Transparent = 0x7f080000;
	}
	public static final class id {
		public static final int BANNER = 0x7f050000;
		public static final int IAB_MRECT = 0x7f050001;
		public static final int IAB_BANNER = 0x7f050002;
		public static final int IAB_LEADERBOARD = 0x7f050003;
		public static final int ambilwarna_viewContainer = 0x7f050004;
		public static final int ambilwarna_viewSatBri = 0x7f050005;
		public static final int ambilwarna_viewHue = 0x7f050006;
		public static final int ambilwarna_cursor = 0x7f050007;
		public static final int ambilwarna_target = 0x7f050008;
		public static final int ambilwarna_state = 0x7f050009;
		public static final int ambilwarna_warnaLama = 0x7f05000a;
		public static final int ambilwarna_warnaBaru = 0x7f05000b;
		public static final int adLayout = 0x7f05000c;
		public static final int adView = 0x7f05000d;
		public static final int mainLayout = 0x7f05000e;
		public static final int imageLayout = 0x7f05000f;
		public static final int imgview = 0x7f050010;
		public static final int galleryLayout = 0x7f050011;
		public static final int cancelgrid_button = 0x7f050012;
		public static final int imageGridApp = 0x7f050013;
		public static final int imageGridSD = 0x7f050014;
		public static final int optionLayout = 0x7f050015;
		public static final int seekbar_bright = 0x7f050016;
		public static final int text_bright = 0x7f050017;
		public static final int chngcolor_button = 0x7f050018;
		public static final int modimgLayout = 0x7f050019;
		public static final int rotate_button = 0x7f05001a;
		public static final int clear_button = 0x7f05001b;
		public static final int save_button = 0x7f05001c;
		public static final int loadImgLayout = 0x7f05001d;
		public static final int url_tx = 0x7f05001e;
		public static final int loadImg_button = 0x7f05001f;
		public static final int cancelurl_button = 0x7f050020;
	}
	public static final class styleable {
		public static final int[] com_google_ads_AdView = { 0x7f010000, 0x7f010001 };
		public static final int com_google_ads_AdView_adSize = 0;
		public static final int com_google_ads_AdView_adUnitId = 1;
	};
}
