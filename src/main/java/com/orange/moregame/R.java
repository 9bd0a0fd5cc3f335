package com.orange.moregame;

public final class R {
	public static final class anim {
		public static int more_dialog_load=0x7f040000;
		public static int pophidden_anim=0x7f040001;
		public static int popshow_anim=0x7f040002;
	}
	public static final class attr {
	}
	public static final class color {
		public static int back=0x7f050001;
		public static int transparent_background=0x7f050000;
		public static int white=0x7f050002;
	}
	public static final class drawable {
		public static int ic_launcher=0x7f020000;
		public static int more_button_select=0x7f020001;
		public static int more_close01=0x7f020002;
		public static int more_close02=0x7f020003;
		public static int more_game_bg=0x7f020004;
		public static int more_game_bg_land=0x7f020005;
		public static int more_onload=0x7f020006;
		public static int more_progress_horizontal=0x7f020007;
		public static int more_pross_bg=0x7f020008;
		public static int more_pross_load=0x7f020009;
	}
	public static final class id {
		public static int gridview=0x7f080004;
		public static int id_tv_loadingmsg=0x7f080001;
		public static int item_imageView=0x7f080006;
		public static int item_progressBar=0x7f080007;
		public static int item_textName=0x7f080008;
		public static int item_textNamef=0x7f080009;
		public static int item_textNum=0x7f08000a;
		public static int item_textNumf=0x7f08000b;
		public static int loadingImageView=0x7f080000;
		public static int more_close=0x7f080005;
		public static int more_imageTitle=0x7f080003;
		public static int more_imageView=0x7f080002;
	}
	public static final class layout {
		public static int more_customprogressdialog=0x7f030000;
		public static int more_gameactivity_main=0x7f030001;
		public static int more_image_item=0x7f030002;
	}
	public static final class string {
		public static int app_name=0x7f070000;
		public static int hello_world=0x7f070001;
		public static int menu_settings=0x7f070002;
	}
	public static final class style {
		public static int AppBaseTheme=0x7f060000;
		public static int AppTheme=0x7f060007;
		public static int CustomDialog=0x7f060002;
		public static int CustomProgressDialog=0x7f06000b;
		public static int Theme_Android123=0x7f060001;
		public static int Theme_Translucent=0x7f060006;
		public static int Transparent=0x7f060004;
		public static int mypopwindow_anim_style=0x7f060003;
	}
}
