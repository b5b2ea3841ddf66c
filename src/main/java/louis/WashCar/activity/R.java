package louis.WashCar.activity;

public final class R {
    public static final class anim {
        public static final int alpha = 0x7f040000;
    }
    public static final class attr {
        public static final int behindOffset=0x7f010003;
        public static final int behindScrollScale=0x7f010005;
        public static final int behindWidth=0x7f010004;
        public static final int fadeDegree=0x7f01000b;
        public static final int fadeEnabled=0x7f01000a;
        public static final int mode=0x7f010000;
        public static final int selectorDrawable=0x7f01000d;
        public static final int selectorEnabled=0x7f01000c;
        public static final int shadowDrawable=0x7f010008;
        public static final int shadowWidth=0x7f010009;
        public static final int touchModeAbove=0x7f010006;
        public static final int touchModeBehind=0x7f010007;
        public static final int viewAbove=0x7f010001;
        public static final int viewBehind=0x7f010002;
    }
    public static final class color {
        public static final int Gray=0x7f060004;
        public static final int background_gray=0x7f060013;
        public static final int bg_color_blue=0x7f06000e;
        public static final int black=0x7f060003;
        public static final int blue=0x7f060014;
        public static final int blue_text=0x7f06001c;
        public static final int dark_red=0x7f06001f;
        public static final int darkgrey=0x7f060016;
        public static final int dialog_title_blue=0x7f060002;
        public static final int gold=0x7f060008;
        public static final int gray=0x7f06001e;
        public static final int green=0x7f06000a;
        public static final int grey=0x7f060015;
        public static final int half_transparent=0x7f060006;
        public static final int lightgrey=0x7f060017;
        public static final int lightransparent=0x7f060019;
        public static final int line_gray=0x7f060012;
        public static final int load=0x7f060007;
        public static final int navpage=0x7f06001a;
        public static final int orange=0x7f060011;
        public static final int red=0x7f06000f;
        public static final int semitransparent=0x7f060018;
        public static final int smallransparent=0x7f06001d;
        public static final int text_num_gray=0x7f060001;
        public static final int transparent=0x7f060000;
        public static final int transparent_half=0x7f060005;
        public static final int txt_color_blue=0x7f06000c;
        public static final int txt_color_blue_backup=0x7f06000d;
        public static final int txt_color_gray=0x7f060010;
        public static final int wait_order_bak=0x7f06001b;
        public static final int whit=0x7f06000b;
        public static final int white=0x7f060020;
        public static final int yellow=0x7f060009;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070004;
        public static final int activity_vertical_margin=0x7f070005;
        public static final int driver_info_text_size=0x7f070007;
        public static final int driver_item_height=0x7f07000b;
        public static final int driver_name_text_size=0x7f070006;
        public static final int driver_pic_height=0x7f07000a;
        public static final int driver_pic_width=0x7f070009;
        public static final int min_tab_height=0x7f070008;
        public static final int order_history_item_height=0x7f07000c;
        public static final int padding=0x7f07000d;
        public static final int shadow_width=0x7f07000e;
        public static final int slidingmenu_offset=0x7f07000f;
        public static final int slidingmenu_offset2=0x7f070010;
        public static final int weibosdk_dialog_bottom_margin=0x7f070003;
        public static final int weibosdk_dialog_left_margin=0x7f070000;
        public static final int weibosdk_dialog_right_margin=0x7f070002;
        public static final int weibosdk_dialog_top_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int _r1_c1=0x7f020000;
        public static final int _r1_c12=0x7f020001;
        public static final int _r1_c13=0x7f020002;
        public static final int _r1_c2=0x7f020003;
        public static final int _r1_c4=0x7f020004;
        public static final int about_checkversion=0x7f020005;
        public static final int about_icon=0x7f020006;
        public static final int about_inviteperson=0x7f020007;
        public static final int about_protocol=0x7f020008;
        public static final int account_phone_icon=0x7f020009;
        public static final int android_qidong=0x7f02000a;
        public static final int anniu=0x7f02000b;
        public static final int arrow=0x7f02000c;
        public static final int banner_dian_blur=0x7f02000d;
        public static final int banner_dian_focus=0x7f02000e;
        public static final int beijing=0x7f02000f;
        public static final int bg2=0x7f020010;
        public static final int bg_border=0x7f020011;
        public static final int bg_edittext_normal=0x7f020012;
        public static final int bg_slidingmenu_left=0x7f020013;
        public static final int bg_slidingmenu_left1=0x7f020014;
        public static final int bg_topbar=0x7f020015;
        public static final int biz_navigation_tab_focus=0x7f020016;
        public static final int biz_navigation_tab_local_news=0x7f020017;
        public static final int biz_navigation_tab_micro=0x7f020018;
        public static final int biz_navigation_tab_news=0x7f020019;
        public static final int biz_navigation_tab_pics=0x7f02001a;
        public static final int biz_navigation_tab_read=0x7f02001b;
        public static final int biz_navigation_tab_ties=0x7f02001c;
        public static final int biz_pc_main_info_profile_avatar_bg_dark=0x7f02001d;
        public static final int btn_blue_bg=0x7f02001e;
        public static final int btn_new=0x7f02001f;
        public static final int btn_new1=0x7f020020;
        public static final int btn_new2=0x7f020021;
        public static final int btn_personal=0x7f020022;
        public static final int btn_personal1=0x7f020023;
        public static final int btn_personal2=0x7f020024;
        public static final int cursor=0x7f020025;
        public static final int dd=0x7f020026;
        public static final int default_driver=0x7f020027;
        public static final int dh=0x7f020028;
        public static final int divider=0x7f020029;
        public static final int dl=0x7f02002a;
        public static final int dl_xichebang_user_c_erweima=0x7f02002b;
        public static final int dl_xichebang_user_c_erweima_max=0x7f02002c;
        public static final int driver_half_star=0x7f02002d;
        public static final int driver_select_star=0x7f02002e;
        public static final int driver_unselect_star=0x7f02002f;
        public static final int driverrating_bg=0x7f020030;
        public static final int fk=0x7f020031;
        public static final int gd=0x7f020032;
        public static final int gd_right=0x7f020033;
        public static final int geng_duo=0x7f020034;
        public static final int geren_bj=0x7f020035;
        public static final int gr2=0x7f020036;
        public static final int green_mark_hg=0x7f020037;
        public static final int head_icon=0x7f020038;
        public static final int history_detail_rating=0x7f020039;
        public static final int ic_launcher=0x7f02003a;
        public static final int icon_gcoding=0x7f02003b;
        public static final int icon_location=0x7f02003c;
        public static final int invoice=0x7f02003d;
        public static final int jiage_biao=0x7f02003e;
        public static final int l=0x7f02003f;
        public static final int l2=0x7f020040;
        public static final int lishi_dingdan=0x7f020041;
        public static final int listview_line=0x7f020042;
        public static final int logo=0x7f020043;
        public static final int lv=0x7f020044;
        public static final int master_tag=0x7f020045;
        public static final int match_refresh=0x7f020046;
        public static final int more=0x7f020047;
        public static final int news=0x7f020048;
        public static final int opinion=0x7f020049;
        public static final int order=0x7f02004a;
        public static final int overlay_green=0x7f02004b;
        public static final int overlay_green1=0x7f02004c;
        public static final int overlay_green2=0x7f02004d;
        public static final int overlay_green_bj=0x7f02004e;
        public static final int overlay_rating=0x7f02004f;
        public static final int overlay_star_gold=0x7f020050;
        public static final int overlay_star_gold_half=0x7f020051;
        public static final int overlay_star_silver=0x7f020052;
        public static final int page_left_n=0x7f020053;
        public static final int popup=0x7f020054;
        public static final int popup_down=0x7f020055;
        public static final int popup_left=0x7f020056;
        public static final int popup_middle=0x7f020057;
        public static final int popup_right=0x7f020058;
        public static final int popup_side=0x7f020059;
        public static final int pricelist=0x7f02005a;
        public static final int q=0x7f02005b;
        public static final int recharge=0x7f02005c;
        public static final int right_button=0x7f02005d;
        public static final int shadow=0x7f02005e;
        public static final int star_hong=0x7f02005f;
        public static final int star_hui=0x7f020060;
        public static final int tel=0x7f020061;
        public static final int top=0x7f020062;
        public static final int touxiang=0x7f020063;
        public static final int user_login=0x7f020064;
        public static final int viplogo=0x7f020065;
        public static final int viplogo1=0x7f020066;
        public static final int weixingongzhong=0x7f020067;
        public static final int xiao_xi=0x7f020068;
        public static final int xichebangicon=0x7f020069;
        public static final int xichebangwite=0x7f02006a;
        public static final int xihe_bang=0x7f02006b;
        public static final int yl=0x7f02006c;
        public static final int zf=0x7f02006d;
        public static final int zuomiantubiao=0x7f02006e;
    }
    public static final class id {
    	public static final int Evaluate=0x7f050038;
    	public static final int OrderMark=0x7f05003d;
        public static final int WorderName=0x7f050029;
        public static final int action_settings=0x7f050092;
        public static final int activity_more_detaillayout=0x7f050027;
        public static final int agreement_weituo_xieyi=0x7f050049;
        public static final int appxiazia=0x7f05004d;
        public static final int auth_Edit=0x7f050019;
        public static final int autoCompleteTextView1=0x7f05004b;
        public static final int banbengengxin=0x7f05002b;
        public static final int bmapView=0x7f05001e;
        public static final int bt_location_refresh=0x7f050020;
        public static final int bt_login=0x7f05001a;
        public static final int bt_person_exit=0x7f05005e;
        public static final int bt_person_tijiao=0x7f05005d;
        public static final int cacel_layout=0x7f05003f;
        public static final int curr_cacel=0x7f050041;
        public static final int curr_listview=0x7f050005;
        public static final int curr_name_numb=0x7f05003b;
        public static final int curr_posttime=0x7f05003e;
        public static final int curr_serial=0x7f05003c;
        public static final int curr_tel=0x7f050040;
        public static final int currentOrdernum=0x7f05001f;
        public static final int driver_location=0x7f050042;
        public static final int driver_location_name=0x7f050043;
        public static final int driver_location_ratingBar=0x7f050044;
        public static final int driver_overlay_Photo=0x7f05008c;
        public static final int driver_overlay_master=0x7f050045;
        public static final int evaluate_content=0x7f050048;
        public static final int evaluate_ratbar=0x7f050046;
        public static final int evaluate_time=0x7f050047;
        public static final int first_layout=0x7f050088;
        public static final int fullscreen=0x7f050003;
        public static final int getCode=0x7f050018;
        public static final int his_detail__head=0x7f05000c;
        public static final int his_detail_address=0x7f05000b;
        public static final int his_detail_cash=0x7f050009;
        public static final int his_detail_evaluate=0x7f050011;
        public static final int his_detail_nearby_star=0x7f05000e;
        public static final int his_detail_rat=0x7f050010;
        public static final int his_detail_serial=0x7f050006;
        public static final int his_detail_submmit=0x7f050012;
        public static final int his_detail_time=0x7f050007;
        public static final int his_detail_totalmoney=0x7f050008;
        public static final int his_detail_type=0x7f05000a;
        public static final int his_detail_workername=0x7f05000d;
        public static final int his_evaluated=0x7f050015;
        public static final int his_evaluated_rating=0x7f050014;
        public static final int history_Address=0x7f050050;
        public static final int history_Explain=0x7f050054;
        public static final int history_Order=0x7f05007a;
        public static final int history_OrderMark=0x7f050052;
        public static final int history_Price=0x7f050051;
        public static final int history_Time=0x7f050053;
        public static final int history_nearby_star=0x7f050055;
        public static final int invite_frient_img=0x7f05004f;
        public static final int itemList_right=0x7f05008b;
        public static final int iv_firstImg_1=0x7f050089;
        public static final int kefurexian=0x7f05002d;
        public static final int later_wash=0x7f050024;
        public static final int layout_container=0x7f050056;
        public static final int layout_evaluated=0x7f050013;
        public static final int layout_not_evaluate=0x7f05000f;
        public static final int left=0x7f050000;
        public static final int left_opinion_fan=0x7f05007b;
        public static final int list_evaluate=0x7f050039;
        public static final int lv_hostory_order=0x7f050016;
        public static final int main_bNew=0x7f05001c;
        public static final int main_bPersonal=0x7f05001d;
        public static final int main_bottom=0x7f050021;
        public static final int main_more=0x7f05007d;
        public static final int manual_locat_addname=0x7f050058;
        public static final int manual_locat_list=0x7f050026;
        public static final int manual_locat_loadmore=0x7f050057;
        public static final int manual_locat_search_key=0x7f050025;
        public static final int manual_location_position=0x7f050022;
        public static final int margin=0x7f050002;
        public static final int more_kehurexian=0x7f05002e;
        public static final int more_version=0x7f05002c;
        public static final int now_wash_address=0x7f050065;
        public static final int now_wash_cacel=0x7f050067;
        public static final int now_wash_car=0x7f050023;
        public static final int now_wash_name_numb=0x7f050064;
        public static final int now_wash_ok=0x7f050066;
        public static final int opinion_summit=0x7f05004c;
        public static final int order_spinner_date=0x7f050061;
        public static final int order_spinner_time=0x7f050062;
        public static final int order_wash_cacel=0x7f050060;
        public static final int order_wash_summit=0x7f050063;
        public static final int order_wash_timetop=0x7f05005f;
        public static final int overlayRatingBar=0x7f05008d;
        public static final int price_category1=0x7f05006b;
        public static final int price_category2=0x7f05006e;
        public static final int price_category3=0x7f050071;
        public static final int price_category4=0x7f050074;
        public static final int price_fcategory=0x7f050068;
        public static final int price_list=0x7f05007c;
        public static final int price_price11=0x7f05006c;
        public static final int price_price12=0x7f05006d;
        public static final int price_price21=0x7f05006f;
        public static final int price_price22=0x7f050070;
        public static final int price_price31=0x7f050072;
        public static final int price_price32=0x7f050073;
        public static final int price_price41=0x7f050075;
        public static final int price_price42=0x7f050076;
        public static final int price_scategory=0x7f050069;
        public static final int price_tcategory2=0x7f05006a;
        public static final int rexian_dianhua_1=0x7f05007f;
        public static final int right=0x7f050001;
        public static final int right_back_map=0x7f050081;
        public static final int right_later_wash=0x7f050085;
        public static final int right_manual_location=0x7f050083;
        public static final int right_now_wash=0x7f050084;
        public static final int right_slidingleft=0x7f050080;
        public static final int selected_view=0x7f050004;
        public static final int shangwuhezuo=0x7f05002f;
        public static final int slidingmenumain=0x7f050086;
        public static final int tel_Edit=0x7f050017;
        public static final int textView1=0x7f05004a;
        public static final int title=0x7f050030;
        public static final int topBar=0x7f05001b;
        public static final int tv_person_address=0x7f05005c;
        public static final int tv_person_chepai=0x7f05005b;
        public static final int tv_person_name=0x7f05005a;
        public static final int tv_person_tel=0x7f050059;
        public static final int update_progress=0x7f050087;
        public static final int user_Login=0x7f050077;
        public static final int user_login_status=0x7f050078;
        public static final int user_login_tel=0x7f050079;
        public static final int weituoxieyi=0x7f05002a;
        public static final int weixingong=0x7f05004e;
        public static final int worker_detail_age=0x7f050036;
        public static final int worker_detail_dist=0x7f050035;
        public static final int worker_detail_img=0x7f050031;
        public static final int worker_detail_item=0x7f050033;
        public static final int worker_detail_name=0x7f050032;
        public static final int worker_detail_nation=0x7f050037;
        public static final int worker_detail_ratbai=0x7f050034;
        public static final int worker_listview=0x7f050082;
        public static final int worker_sel_list=0x7f05008a;
        public static final int workeritem_dist=0x7f050090;
        public static final int workeritem_head=0x7f05008e;
        public static final int workeritem_name=0x7f05008f;
        public static final int workeritem_nearby_rat=0x7f050091;
        public static final int xianzai_xiche=0x7f05003a;
        public static final int xiaoxi=0x7f05007e;
        public static final int yaoqinghaoyou=0x7f050028;
    }
    public static final class layout {
        public static final int activity_currentorder=0x7f030000;
        public static final int activity_historyoderdetail=0x7f030001;
        public static final int activity_historyorder=0x7f030002;
        public static final int activity_login=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_manual_locat=0x7f030005;
        public static final int activity_more=0x7f030006;
        public static final int activity_workerparticulars=0x7f030007;
        public static final int currentorderitem=0x7f030008;
        public static final int custom_text_views=0x7f030009;
        public static final int evaluateitem=0x7f03000a;
        public static final int fragment_agreement=0x7f03000b;
        public static final int fragment_cooperation=0x7f03000c;
        public static final int fragment_map=0x7f03000d;
        public static final int fragment_opinion=0x7f03000e;
        public static final int fragnebt_invite_frient=0x7f03000f;
        public static final int historyorderitem=0x7f030010;
        public static final int layout_container=0x7f030011;
        public static final int list_foot=0x7f030012;
        public static final int manual_addlist_bottom=0x7f030013;
        public static final int manual_locat_item=0x7f030014;
        public static final int persondata_center=0x7f030015;
        public static final int popupwidow_order=0x7f030016;
        public static final int popupwindow=0x7f030017;
        public static final int price_list=0x7f030018;
        public static final int slidingmenu_left=0x7f030019;
        public static final int slidingmenu_right=0x7f03001a;
        public static final int slidingmenumain=0x7f03001b;
        public static final int softupdate_progress=0x7f03001c;
        public static final int welcome=0x7f03001d;
        public static final int worder_selected=0x7f03001e;
        public static final int worker_list_item=0x7f03001f;
        public static final int worker_on_map=0x7f030020;
        public static final int workeritem=0x7f030021;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int banbengengxin=0x7f080026;
        public static final int changyong=0x7f08002f;
        public static final int chengwei=0x7f08002d;
        public static final int chepai=0x7f08002e;
        public static final int chunxiaqiu=0x7f080009;
        public static final int dangqiandingdan=0x7f08003b;
        public static final int dangqianyoudingdan=0x7f080030;
        public static final int dianhua_zhanghu=0x7f08002c;
        public static final int dingdanquxiao=0x7f080039;
        public static final int dingdanxiangqing=0x7f08003d;
        public static final int dong=0x7f08000a;
        public static final int entertainment=0x7f080004;
        public static final int finance=0x7f080005;
        public static final int fuwujieshao=0x7f080010;
        public static final int fuwuxiangmu=0x7f080008;
        public static final int gengduo=0x7f080022;
        public static final int head_lines=0x7f080003;
        public static final int hello=0x7f08001a;
        public static final int hello_world=0x7f080002;
        public static final int jiagebiao=0x7f080007;
        public static final int jieshao1=0x7f080011;
        public static final int jieshao2=0x7f080012;
        public static final int jieshao3=0x7f080013;
        public static final int jieshao4=0x7f080014;
        public static final int jieshao5=0x7f080015;
        public static final int kehurexian=0x7f080027;
        public static final int lianxidianhua=0x7f080034;
        public static final int lishidingdan=0x7f08003c;
        public static final int liwaidala=0x7f08000d;
        public static final int liwaiqingxi=0x7f08000c;
        public static final int loading=0x7f080006;
        public static final int oneming=0x7f080033;
        public static final int quanbujingxi=0x7f08000e;
        public static final int quanbujingxidala=0x7f08000f;
        public static final int querendingdan=0x7f080036;
        public static final int quxiao=0x7f080017;
        public static final int shangwuhezuo=0x7f080028;
        public static final int shangwuyouxiang=0x7f08002a;
        public static final int soft_update_cancel=0x7f080021;
        public static final int soft_update_info=0x7f08001d;
        public static final int soft_update_later=0x7f08001f;
        public static final int soft_update_no=0x7f08001b;
        public static final int soft_update_title=0x7f08001c;
        public static final int soft_update_updatebtn=0x7f08001e;
        public static final int soft_updating=0x7f080020;
        public static final int tijiao=0x7f080019;
        public static final int tijiaodianping=0x7f08003e;
        public static final int tuichu=0x7f080023;
        public static final int waibuqingxi=0x7f08000b;
        public static final int wangluofshibai=0x7f08003a;
        public static final int weituo=0x7f080029;
        public static final int weituodaijia=0x7f080025;
        public static final int woyaoxiche=0x7f080031;
        public static final int xiadancheng=0x7f080037;
        public static final int xiadandizhi=0x7f080035;
        public static final int xiadanshi=0x7f080038;
        public static final int xiugaiziliao=0x7f08002b;
        public static final int xuanzeshijian=0x7f080018;
        public static final int xuyaosiji=0x7f080032;
        public static final int yaoqiuhaoyou=0x7f080024;
        public static final int zanmoren=0x7f080016;
    }
    public static final class style {
        /**  Base application theme. 
         */
        public static final int AppBaseTheme=0x7f090000;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f090001;
        public static final int OverlayRatingBar=0x7f090002;
        public static final int bigRatingBar=0x7f090005;
        public static final int canclick_rating=0x7f090004;
        public static final int driverRatingBar=0x7f090006;
        public static final int driver_picture=0x7f090003;
        public static final int title_style=0x7f090007;
    }
    public static final class styleable {
        /**  Behind view offset 
         */
        public static final int SlidingMenu_behindOffset=3;
        /**  Behind view scrolling scale 
         */
        public static final int SlidingMenu_behindScrollScale=5;
        /**  Behind view width 
         */
        public static final int SlidingMenu_behindWidth=4;
        /**  How much to fade the canvas 
         */
        public static final int SlidingMenu_fadeDegree=11;
        /**  Whether or not to fade the canvas 
         */
        public static final int SlidingMenu_fadeEnabled=10;
        /**  The drawble used on the canvas 
         */
        public static final int SlidingMenu_selectorDrawable=13;
        /**  Whether or not to draw the selector 
         */
        public static final int SlidingMenu_selectorEnabled=12;
        /**  The shadow drawable 
         */
        public static final int SlidingMenu_shadowDrawable=8;
        /**  The shadow width 
         */
        public static final int SlidingMenu_shadowWidth=9;
        /**  Determines if the above view can be touched 
         */
        public static final int SlidingMenu_touchModeAbove=6;
        /**  Determines if the behind view can be touched 
         */
        public static final int SlidingMenu_touchModeBehind=7;
        /**  Whether the SlidingMenu is in LEFT, RIGHT, or LEFT_RIGHT mode 
         */
        public static final int SlidingMenu_mode=0;
        /**  the layout to be shown when above 
         */
        public static final int SlidingMenu_viewAbove=1;
        /**  The layout to be shown when behind 
         */
        public static final int SlidingMenu_viewBehind=2;
        public static final int[] SlidingMenu={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
    }
}
