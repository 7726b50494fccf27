package com.quaretec.reference.unlimitedjokes;

public final class R {
    public static final class anim {
        public static final int start=0x7f040000;
    }
    public static final class attr {
        public static final int adId=0x7f010000;
    }
    public static final class color {
        public static final int black=0x7f050000;
        public static final int blue=0x7f050004;
        public static final int dark_gray=0x7f050008;
        public static final int gold=0x7f050005;
        public static final int gray=0x7f050002;
        public static final int green=0x7f050007;
        public static final int orange=0x7f050003;
        public static final int pink=0x7f050006;
        public static final int text_color1=0x7f05000a;
        public static final int text_color2=0x7f05000b;
        public static final int text_latest_color=0x7f05000c;
        public static final int title_color_category=0x7f05000d;
        public static final int title_color_favorite=0x7f05000e;
        public static final int white=0x7f050001;
        public static final int yellow=0x7f050009;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bar=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int bg_bottom_bar=0x7f020003;
        public static final int bg_categories_content=0x7f020004;
        public static final int bg_categories_icon=0x7f020005;
        public static final int bg_categories_icon_press=0x7f020006;
        public static final int bg_content=0x7f020007;
        public static final int bg_favorites_content=0x7f020008;
        public static final int bg_fenggexian_hei=0x7f020009;
        public static final int bg_gridview_click=0x7f02000a;
        public static final int blondes=0x7f02000b;
        public static final int bottom_button_click=0x7f02000c;
        public static final int bottom_click=0x7f02000d;
        public static final int btn_next_click=0x7f02000e;
        public static final int btn_previous_click=0x7f02000f;
        public static final int btn_the_latest=0x7f020010;
        public static final int btn_the_latest_click=0x7f020011;
        public static final int btn_the_latest_press=0x7f020012;
        public static final int business=0x7f020013;
        public static final int category=0x7f020014;
        public static final int category2=0x7f020015;
        public static final int chrismas=0x7f020016;
        public static final int daohangfenge=0x7f020017;
        public static final int daohangfenge2=0x7f020018;
        public static final int dirty=0x7f020019;
        public static final int doctor=0x7f02001a;
        public static final int favorite=0x7f02001b;
        public static final int favorite2=0x7f02001c;
        public static final int icon=0x7f02001d;
        public static final int icon_add_favorites=0x7f02001e;
        public static final int icon_delete=0x7f02001f;
        public static final int latest=0x7f020020;
        public static final int lawyers=0x7f020021;
        public static final int line=0x7f020022;
        public static final int line_bottom_bar=0x7f020023;
        public static final int loading=0x7f020024;
        public static final int madad_fact=0x7f020025;
        public static final int man=0x7f020026;
        public static final int marriage=0x7f020027;
        public static final int military=0x7f020028;
        public static final int next=0x7f020029;
        public static final int next_press=0x7f02002a;
        public static final int political=0x7f02002b;
        public static final int previous=0x7f02002c;
        public static final int previous_press=0x7f02002d;
        public static final int share=0x7f02002e;
        public static final int transparent=0x7f02002f;
        public static final int woman=0x7f020030;
        public static final int working=0x7f020031;
        public static final int yomama=0x7f020032;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f080014;
        public static final int ImageView01=0x7f080009;
        public static final int Layout01=0x7f08000f;
        public static final int LinearLayout01=0x7f080012;
        public static final int RelativeLayout02=0x7f080003;
        public static final int ScrollView01=0x7f080002;
        public static final int TextView01=0x7f08000e;
        public static final int btnCategory=0x7f080010;
        public static final int btnFavorite=0x7f080011;
        public static final int btnLatest=0x7f080015;
        public static final int btnNext=0x7f080007;
        public static final int btnPrevious=0x7f080006;
        public static final int btnShare=0x7f08000d;
        public static final int favorite=0x7f08000b;
        public static final int imageview_item=0x7f08001a;
        public static final int ivFavorite=0x7f08000a;
        public static final int ivIcon=0x7f080016;
        public static final int ivStart=0x7f080018;
        public static final int layoutBottom=0x7f080005;
        public static final int layoutFavorite=0x7f080008;
        public static final int layoutShare=0x7f08000c;
        public static final int layoutTitle=0x7f080000;
        public static final int mListView=0x7f080013;
        public static final int sort=0x7f08001b;
        public static final int tvCategory=0x7f080019;
        public static final int tvJokeContent=0x7f080004;
        public static final int tvText=0x7f080017;
        public static final int tvTitle=0x7f080001;
    }
    public static final class layout {
        public static final int activity_browse=0x7f030000;
        public static final int activity_category=0x7f030001;
        public static final int activity_category_item=0x7f030002;
        public static final int activity_favorite=0x7f030003;
        public static final int activity_latest=0x7f030004;
        public static final int gridview_item=0x7f030005;
        public static final int joke=0x7f030006;
        public static final int list_item_2=0x7f030007;
        public static final int list_item_category=0x7f030008;
    }
    public static final class menu {
        public static final int sort_menu=0x7f070000;
    }
    public static final class string {
        public static final int add=0x7f06000b;
        public static final int add_to_favorite=0x7f06000a;
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f060008;
        public static final int confirm=0x7f060007;
        public static final int delete=0x7f06000c;
        public static final int delete_from_favorite=0x7f060009;
        public static final int dlg_sort_date=0x7f060003;
        public static final int dlg_sort_name=0x7f060002;
        public static final int exit_msg=0x7f060006;
        public static final int menu_sort=0x7f060001;
        public static final int share=0x7f06000d;
        public static final int the_first=0x7f06000f;
        public static final int the_last=0x7f06000e;
        public static final int the_latest=0x7f060004;
        public static final int warning=0x7f060005;
    }
    public static final class styleable {
        public static final int[] com_vdroid_ads_view_AdsView={
            0x7f010000
        };
        public static final int com_vdroid_ads_view_AdsView_adId=0;
    }
}
