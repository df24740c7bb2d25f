package com.dalsalor.pay;

public final class R {
    public static final class attr {
        public static final int PayborderRadius = 1845559296;
        public static final int Paytype = 1845559297;
    }

    public static final class color {
        public static final int black_0 = 1845821440;
        public static final int black_1 = 1845821441;
        public static final int black_2 = 1845821442;
        public static final int black_3 = 1845821443;
        public static final int black_4 = 1845821444;
        public static final int black_5 = 1845821445;
        public static final int black_6 = 1845821446;
        public static final int gray_a = 1845821447;
        public static final int gray_b = 1845821448;
        public static final int gray_c = 1845821449;
        public static final int gray_d = 1845821450;
        public static final int gray_e = 1845821451;
        public static final int layout_line = 1845821452;
        public static final int read_0 = 1845821453;
        public static final int yellow_1 = 1845821454;
    }

    public static final class dimen {
        public static final int img_and_text_padding = 1845755904;
        public static final int popTitleTvSize = 1845755905;
    }

    public static final class drawable {
        public static final int bg_channel_item = 1845690368;
        public static final int bg_charge_voucher = 1845690369;
        public static final int bg_common_popu = 1845690370;
        public static final int bg_download_tip = 1845690371;
        public static final int bg_install_tip = 1845690372;
        public static final int bg_integral_header_pay = 1845690373;
        public static final int bg_integral_max_pay = 1845690374;
        public static final int bg_platform_normal = 1845690375;
        public static final int bg_platform_selected = 1845690376;
        public static final int bg_pop_from_bottom = 1845690377;
        public static final int bg_pop_round5 = 1845690378;
        public static final int bg_recharge_tip = 1845690379;
        public static final int bg_setpaypwd = 1845690380;
        public static final int bg_submit = 1845690381;
        public static final int bg_yellow_point = 1845690382;
        public static final int btn_charge_pay = 1845690383;
        public static final int btn_next_bg = 1845690384;
        public static final int btn_next_text = 1845690385;
        public static final int charge_et_bg2 = 1845690386;
        public static final int ic_game_account_delete_bg = 1845690387;
        public static final int ic_icon_del = 1845690388;
        public static final int ic_loading1 = 1845690389;
        public static final int ic_loading2 = 1845690390;
        public static final int ic_loading3 = 1845690391;
        public static final int ic_loading4 = 1845690392;
        public static final int ic_loading5 = 1845690393;
        public static final int ic_loading6 = 1845690394;
        public static final int ic_loading7 = 1845690395;
        public static final int ic_next_normal_btn = 1845690396;
        public static final int ic_next_selected_btn = 1845690397;
        public static final int ic_right_bg = 1845690398;
        public static final int loading_frame_anim = 1845690399;
        public static final int pay_ic_cry = 1845690400;
        public static final int pay_ic_smile = 1845690401;
        public static final int pay_icon_ali = 1845690402;
        public static final int pay_icon_quit = 1845690403;
        public static final int pay_icon_select = 1845690404;
        public static final int pay_icon_wechat = 1845690405;
        public static final int pay_icon_yue = 1845690406;
        public static final int pay_lines = 1845690407;
        public static final int pay_pic_no = 1845690408;
        public static final int pay_voucher_back = 1845690409;
        public static final int pay_voucher_empty = 1845690410;
        public static final int voucher_check = 1845690411;
        public static final int voucher_item_bg = 1845690412;
        public static final int voucher_normal_bg = 1845690413;
        public static final int voucher_red_bg = 1845690414;
        public static final int voucher_select_bg = 1845690415;
        public static final int voucher_yellow_bg = 1845690416;
    }

    public static final class id {
        public static final int avi = 1846018048;
        public static final int avi2 = 1846018049;
        public static final int btn_account_cancel = 1846018050;
        public static final int btn_account_tips = 1846018051;
        public static final int btn_back = 1846018052;
        public static final int btn_colose_ensuore = 1846018053;
        public static final int btn_copy_account = 1846018054;
        public static final int btn_discount_cancel = 1846018055;
        public static final int btn_discount_service = 1846018056;
        public static final int btn_discount_tips = 1846018057;
        public static final int btn_finish = 1846018058;
        public static final int btn_get_account = 1846018059;
        public static final int btn_import_account = 1846018060;
        public static final int btn_import_cancel = 1846018061;
        public static final int btn_import_confirm = 1846018062;
        public static final int btn_import_pwd = 1846018063;
        public static final int btn_input_pwd = 1846018064;
        public static final int btn_next_pay = 1846018065;
        public static final int btn_search_del = 1846018066;
        public static final int btn_set_pwd = 1846018067;
        public static final int btn_to_pay = 1846018068;
        public static final int btn_to_search = 1846018069;
        public static final int ed_game_account = 1846018070;
        public static final int et_password = 1846018071;
        public static final int et_qq = 1846018072;
        public static final int et_remark = 1846018073;
        public static final int et_role = 1846018074;
        public static final int et_server = 1846018075;
        public static final int fl_container = 1846018076;
        public static final int icon_platform = 1846018077;
        public static final int img_account_select = 1846018078;
        public static final int img_voucher_bg = 1846018079;
        public static final int imv_game_account_del = 1846018080;
        public static final int imv_game_icon = 1846018081;
        public static final int item_root = 1846018082;
        public static final int ivGameIcon = 1846018083;
        public static final int ivGameName = 1846018084;
        public static final int ivPay1 = 1846018085;
        public static final int ivPay2 = 1846018086;
        public static final int ivPay3 = 1846018087;
        public static final int ivPlatform = 1846018088;
        public static final int iv_ali = 1846018089;
        public static final int iv_ali_check = 1846018090;
        public static final int iv_icon = 1846018091;
        public static final int iv_voucher_check = 1846018092;
        public static final int iv_wechat = 1846018093;
        public static final int iv_wechat_check = 1846018094;
        public static final int iv_yue = 1846018095;
        public static final int iv_yue_check = 1846018096;
        public static final int layout_charge_voucher = 1846018097;
        public static final int llPaltform = 1846018098;
        public static final int ll_charge_discont = 1846018099;
        public static final int ll_check_discount = 1846018100;
        public static final int ll_check_integration = 1846018101;
        public static final int ll_container = 1846018102;
        public static final int ll_econmize = 1846018103;
        public static final int ll_get_account = 1846018104;
        public static final int ll_operater = 1846018105;
        public static final int ll_pay_type = 1846018106;
        public static final int ll_show_intergration = 1846018107;
        public static final int ll_type1 = 1846018108;
        public static final int pay_edt_search = 1846018109;
        public static final int pay_game_status = 1846018110;
        public static final int pay_integration = 1846018111;
        public static final int pay_rv = 1846018112;
        public static final int rcv_voucher = 1846018113;
        public static final int rimv_platform_icon = 1846018114;
        public static final int rl_ali = 1846018115;
        public static final int rl_ali_pay = 1846018116;
        public static final int rl_check_game = 1846018117;
        public static final int rl_check_game_info = 1846018118;
        public static final int rl_input_pwd = 1846018119;
        public static final int rl_layout = 1846018120;
        public static final int rl_platform = 1846018121;
        public static final int rl_set_pwd = 1846018122;
        public static final int rl_set_secure = 1846018123;
        public static final int rl_submit = 1846018124;
        public static final int rl_wechat = 1846018125;
        public static final int rl_wechat_pay = 1846018126;
        public static final int rl_yue = 1846018127;
        public static final int root = 1846018128;
        public static final int rv = 1846018129;
        public static final int rvContainer = 1846018130;
        public static final int subTitle = 1846018131;
        public static final int tag_type2 = 1846018132;
        public static final int tvAccount = 1846018133;
        public static final int tvContent = 1846018134;
        public static final int tvGameName = 1846018135;
        public static final int tvLeDouCount = 1846018136;
        public static final int tvMustPay = 1846018137;
        public static final int tvName = 1846018138;
        public static final int tvPayAccount = 1846018139;
        public static final int tvTip = 1846018140;
        public static final int tvTips1 = 1846018141;
        public static final int tvTips2 = 1846018142;
        public static final int tvTips3 = 1846018143;
        public static final int tvTips4 = 1846018144;
        public static final int tvTitle = 1846018145;
        public static final int tv_account_name = 1846018146;
        public static final int tv_account_tips = 1846018147;
        public static final int tv_accpunt_role = 1846018148;
        public static final int tv_amount_pay = 1846018149;
        public static final int tv_amount_tips = 1846018150;
        public static final int tv_charge_amount_tips = 1846018151;
        public static final int tv_charge_voucher_more = 1846018152;
        public static final int tv_check_discount = 1846018153;
        public static final int tv_check_game_tips = 1846018154;
        public static final int tv_check_integration = 1846018155;
        public static final int tv_concact_tips = 1846018156;
        public static final int tv_donot_secure = 1846018157;
        public static final int tv_game_coin = 1846018158;
        public static final int tv_gamecoin = 1846018159;
        public static final int tv_gamecoin_tips = 1846018160;
        public static final int tv_icon = 1846018161;
        public static final int tv_intergration_tips = 1846018162;
        public static final int tv_intergration_to = 1846018163;
        public static final int tv_password_tips = 1846018164;
        public static final int tv_pay_amount = 1846018165;
        public static final int tv_platform_tips_second = 1846018166;
        public static final int tv_remark_tips = 1846018167;
        public static final int tv_role_tips = 1846018168;
        public static final int tv_score_tips = 1846018169;
        public static final int tv_server_tips = 1846018170;
        public static final int tv_to_task = 1846018171;
        public static final int tv_voucher_name = 1846018172;
        public static final int tv_vouncher_price = 1846018173;
        public static final int tv_yue_show = 1846018174;
        public static final int vTag = 1846018175;
        public static final int v_del_dol = 1846018176;
        public static final int vline = 1846018177;
    }

    public static final class layout {
        public static final int charge_account_popup = 1845624832;
        public static final int fragment_pay_type = 1845624833;
        public static final int fragment_voucher = 1845624834;
        public static final int pay_activity_discount = 1845624835;
        public static final int pay_activity_goods = 1845624836;
        public static final int pay_activity_main = 1845624837;
        public static final int pay_activity_main2 = 1845624838;
        public static final int pay_activity_post = 1845624839;
        public static final int pay_activity_search1 = 1845624840;
        public static final int pay_activity_submit = 1845624841;
        public static final int pay_complete_activity = 1845624842;
        public static final int pay_dialog_channel = 1845624843;
        public static final int pay_dialog_rv_common = 1845624844;
        public static final int pay_fragmetn_discount_charge = 1845624845;
        public static final int pay_fragmetn_goods_charge = 1845624846;
        public static final int pay_fragmetn_post_charge = 1845624847;
        public static final int pay_layout_line = 1845624848;
        public static final int pay_layout_search = 1845624849;
        public static final int pay_pop_account_to_recharged = 1845624850;
        public static final int pay_pop_account_to_recharged_item = 1845624851;
        public static final int pay_pop_discount_change = 1845624852;
        public static final int pay_pop_game_to_recharged = 1845624853;
        public static final int pay_pop_game_to_recharged_item = 1845624854;
        public static final int pay_pop_import_pwd = 1845624855;
        public static final int pay_pop_kefu = 1845624856;
        public static final int pay_pop_payment_platform = 1845624857;
        public static final int pay_pop_platform = 1845624858;
        public static final int pay_pop_platform_item = 1845624859;
        public static final int pay_popu_channel = 1845624860;
        public static final int pay_popup_channel_item = 1845624861;
        public static final int pay_popup_get_account_copy = 1845624862;
        public static final int pay_popup_get_account_error = 1845624863;
        public static final int pay_popup_get_accounted = 1845624864;
        public static final int pay_popup_jy_tips = 1845624865;
        public static final int pay_popup_login = 1845624866;
        public static final int pay_popup_none_download = 1845624867;
        public static final int pay_popup_recharge_read = 1845624868;
        public static final int pay_popup_recharge_search_game = 1845624869;
        public static final int pay_popup_search_game = 1845624870;
        public static final int pay_popup_set_pwd = 1845624871;
        public static final int pay_popup_show_pay_money = 1845624872;
        public static final int pay_rcv_account_item = 1845624873;
        public static final int pay_rcv_charge_recent_game_item = 1845624874;
        public static final int pay_rcv_get_voucher_item = 1845624875;
        public static final int pay_rcv_search_history_item = 1845624876;
        public static final int pay_rcv_show_pay_money = 1845624877;
        public static final int pay_search_empty = 1845624878;
        public static final int pay_search_rcv__recharge_item = 1845624879;
        public static final int pay_search_rcv_result_item = 1845624880;
        public static final int pay_search_rcv_result_purchase_item = 1845624881;
        public static final int pay_top_title = 1845624882;
        public static final int pay_type_popup = 1845624883;
        public static final int pay_view_blank = 1845624884;
        public static final int pay_view_rv = 1845624885;
        public static final int rcv_voucher_item = 1845624886;
        public static final int view_charge_voucher = 1845624887;
        public static final int voucher_empty_view = 1845624888;
    }

    public static final class string {
        public static final int string_get_intergration = 1845886976;
        public static final int string_recharge_pop_tip3 = 1845886977;
        public static final int string_recharge_pop_tip4 = 1845886978;
    }

    public static final class style {
        public static final int AppTransparent = 1845952512;
        public static final int dialog_custom1 = 1845952513;
        public static final int pay_style_search_game_name_tv = 1845952514;
    }

    public static final class styleable {
        public static final int[] AmountView1 = {2130772083, 2130772084, 2130772085, 2130772086};
        public static final int[] Pay_RoundImageView = {1845559296, 1845559297};
        public static final int AmountView1_btnTextSize = 3;
        public static final int AmountView1_btnWidth = 0;
        public static final int AmountView1_tvTextSize = 2;
        public static final int AmountView1_tvWidth = 1;
        public static final int Pay_RoundImageView_PayborderRadius = 0;
        public static final int Pay_RoundImageView_Paytype = 1;
    }
}
