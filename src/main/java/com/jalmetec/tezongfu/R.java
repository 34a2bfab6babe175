package com.jalmetec.tezongfu;

public final class R {
  public static final class drawable {
    public static final int agree_btn=0x7f08005f;
    public static final int agreement_dialog=0x7f080060;
    public static final int bg_00a7a9_10_cor4=0x7f080069;
    public static final int bg_0d151617_cor22=0x7f08006a;
    public static final int bg_0df07704_cor4=0x7f08006b;
    public static final int bg_151617_5_cor23=0x7f08006c;
    public static final int bg_151617_65_cor8=0x7f08006d;
    public static final int bg_1a00a7a9_cor16=0x7f08006e;
    public static final int bg_1a151617_cor16=0x7f08006f;
    public static final int bg_1a3074e8=0x7f080070;
    public static final int bg_1a3074e8_cor16=0x7f080071;
    public static final int bg_1af07704_cor16=0x7f080072;
    public static final int bg_26151617_stroke_cor16=0x7f080073;
    public static final int bg_3074e8=0x7f080074;
    public static final int bg_3074e8_cor4=0x7f080075;
    public static final int bg_3074eb_10_cor4=0x7f080076;
    public static final int bg_73151617_cor4=0x7f080077;
    public static final int bg_73965c0f_stroke_cor3=0x7f080078;
    public static final int bg_avatar_staging=0x7f080079;
    public static final int bg_black_cor8=0x7f08007a;
    public static final int bg_btn_red_unfocus=0x7f08007b;
    public static final int bg_business_agency_type=0x7f08007c;
    public static final int bg_content_gradient=0x7f08007d;
    public static final int bg_due_diligence_type=0x7f08007e;
    public static final int bg_e00427_cor2=0x7f08007f;
    public static final int bg_e00427_cor4=0x7f080080;
    public static final int bg_e00427_stroke_0_5_0de00427=0x7f080081;
    public static final int bg_e00427_stroke_0_5_0de00427_cor16=0x7f080082;
    public static final int bg_e7e7e7_cor4=0x7f080083;
    public static final int bg_eaf1fc_cor4_stroke05_3074e8=0x7f080084;
    public static final int bg_f5f6f7_cor4=0x7f080085;
    public static final int bg_f5f6f8=0x7f080086;
    public static final int bg_f5f6f8_bottom_left_cor8=0x7f080087;
    public static final int bg_f5f6f8_cor14=0x7f080088;
    public static final int bg_f5f6f8_cor16=0x7f080089;
    public static final int bg_f5f6f8_cor18=0x7f08008a;
    public static final int bg_f5f6f8_cor20=0x7f08008b;
    public static final int bg_f9fafb=0x7f08008c;
    public static final int bg_gradient_304cae_cor16=0x7f08008d;
    public static final int bg_gradient_auction_num=0x7f08008e;
    public static final int bg_gradient_red_cor16=0x7f08008f;
    public static final int bg_gradient_red_cor16_gray=0x7f080090;
    public static final int bg_gradient_red_cor22=0x7f080091;
    public static final int bg_gradient_red_cor8=0x7f080092;
    public static final int bg_home_viewpager=0x7f080093;
    public static final int bg_live_gradient_red_cor18=0x7f080094;
    public static final int bg_message_red=0x7f080095;
    public static final int bg_process_approval_type=0x7f080096;
    public static final int bg_requirement_tag10=0x7f080097;
    public static final int bg_requirement_tag20=0x7f080098;
    public static final int bg_requirement_tag30=0x7f080099;
    public static final int bg_search_project=0x7f08009a;
    public static final int bg_share_live_telecast_top=0x7f08009b;
    public static final int bg_staging_approval_top=0x7f08009c;
    public static final int bg_staging_tab_count=0x7f08009d;
    public static final int bg_staging_top=0x7f08009e;
    public static final int bg_stroke_e1e1e1_cor8=0x7f08009f;
    public static final int bg_titlebar_gradient=0x7f0800a0;
    public static final int bg_under_maintenance_top=0x7f0800a1;
    public static final int bg_white=0x7f0800a2;
    public static final int bg_white30_cor1_2=0x7f0800a3;
    public static final int bg_white_bottom_cor8=0x7f0800a4;
    public static final int bg_white_bottom_right_cor8=0x7f0800a5;
    public static final int bg_white_circle_6=0x7f0800a6;
    public static final int bg_white_cor15=0x7f0800a7;
    public static final int bg_white_cor1_2=0x7f0800a8;
    public static final int bg_white_cor8=0x7f0800a9;
    public static final int bg_white_f5f6f8_gradient=0x7f0800aa;
    public static final int bg_white_gradient_cor8=0x7f0800ab;
    public static final int bg_white_left_cor8=0x7f0800ac;
    public static final int bg_white_stroke_1_1affffff=0x7f0800ad;
    public static final int bg_white_stroke_cor23=0x7f0800ae;
    public static final int bg_white_top_cor16=0x7f0800af;
    public static final int bg_white_top_cor8=0x7f0800b0;
    public static final int certification_textview_shape=0x7f0800ba;
    public static final int cooperation_textview_shape=0x7f0800bd;
    public static final int et_cursor=0x7f0800ca;
    public static final int et_stroke=0x7f0800cb;
    public static final int home_form=0x7f0800e8;
    public static final int home_form_down=0x7f0800e9;
    public static final int home_title=0x7f0800ea;
    public static final int ic_launcher_background=0x7f0800f9;
    public static final int ic_launcher_foreground=0x7f0800fa;
    public static final int icon_arrow=0x7f080103;
    public static final int icon_blue=0x7f080106;
    public static final int icon_business_agency=0x7f080107;
    public static final int icon_due_diligence=0x7f080108;
    public static final int icon_marka=0x7f08010a;
    public static final int icon_process_approval=0x7f08010b;
    public static final int login_form=0x7f08011b;
    public static final int my_textview_shape=0x7f080158;
    public static final int popup_btn_select=0x7f08016a;
    public static final int popup_btn_unselect=0x7f08016b;
    public static final int red_point_foreground=0x7f0801e1;
    public static final int refuse_btn=0x7f0801e2;
    public static final int select_5_151617_r4=0x7f0801e5;
    public static final int select_service_industry=0x7f0801e6;
    public static final int selector_checkbox=0x7f0801e7;
    public static final int selector_checkbox_bg=0x7f0801e8;
    public static final int selector_countdown=0x7f0801e9;
    public static final int selector_shen_pi_choose=0x7f0801ec;
    public static final int shading=0x7f0801ed;
    public static final int shading_form=0x7f0801ee;
    public static final int shape_00a7a9_r4=0x7f0801ef;
    public static final int shape_00a7a9_stroke=0x7f0801f0;
    public static final int shape_05_151617_r11=0x7f0801f1;
    public static final int shape_25_151617_r4=0x7f0801f2;
    public static final int shape_5_151617_btn=0x7f0801f3;
    public static final int shape_5_151617_r100=0x7f0801f4;
    public static final int shape_a6black_toast=0x7f0801f5;
    public static final int shape_auction_form=0x7f0801f6;
    public static final int shape_bid_tv=0x7f0801f7;
    public static final int shape_bid_type_tv=0x7f0801f8;
    public static final int shape_black40_stroke=0x7f0801f9;
    public static final int shape_blue_border=0x7f0801fa;
    public static final int shape_blue_btn=0x7f0801fb;
    public static final int shape_border_black_btn=0x7f0801fc;
    public static final int shape_buy_intention=0x7f0801fd;
    public static final int shape_camera_bg=0x7f0801fe;
    public static final int shape_cancel_btn=0x7f0801ff;
    public static final int shape_cancel_gray_btn=0x7f080200;
    public static final int shape_case_form=0x7f080201;
    public static final int shape_case_list=0x7f080202;
    public static final int shape_certification_list=0x7f080203;
    public static final int shape_choose_city_tv=0x7f080204;
    public static final int shape_color_151617=0x7f080205;
    public static final int shape_dai_ban_type_bg=0x7f080206;
    public static final int shape_debt_end_time_tv_before=0x7f080207;
    public static final int shape_debt_end_time_tv_end=0x7f080208;
    public static final int shape_debt_end_time_tv_in=0x7f080209;
    public static final int shape_debt_tv_before=0x7f08020a;
    public static final int shape_debt_tv_end=0x7f08020b;
    public static final int shape_debt_tv_in=0x7f08020c;
    public static final int shape_edit_board=0x7f08020d;
    public static final int shape_edit_dialog_et=0x7f08020e;
    public static final int shape_exit_btn=0x7f08020f;
    public static final int shape_f5f6f8_r10=0x7f080210;
    public static final int shape_fa5151_round=0x7f080211;
    public static final int shape_find_describe_item_bg=0x7f080212;
    public static final int shape_gray_bg=0x7f080213;
    public static final int shape_green_bg=0x7f080214;
    public static final int shape_home_asset_recommend_artype=0x7f080217;
    public static final int shape_home_asset_recommend_astype=0x7f080218;
    public static final int shape_home_asset_recommend_status=0x7f080219;
    public static final int shape_home_bg=0x7f08021a;
    public static final int shape_home_bg_bottom=0x7f08021b;
    public static final int shape_home_bg_top=0x7f08021c;
    public static final int shape_home_flow=0x7f08021d;
    public static final int shape_home_function_service=0x7f08021e;
    public static final int shape_home_function_top=0x7f08021f;
    public static final int shape_home_funder_type_blue=0x7f080220;
    public static final int shape_home_funder_type_yellow=0x7f080221;
    public static final int shape_home_lawyer_tag=0x7f080222;
    public static final int shape_home_organize_type=0x7f080223;
    public static final int shape_hot_recy_title_double=0x7f080224;
    public static final int shape_hot_search_list=0x7f080225;
    public static final int shape_hot_title_red_bg=0x7f080226;
    public static final int shape_hot_title_yellow_bg=0x7f080227;
    public static final int shape_join_enterprise_edittext=0x7f080228;
    public static final int shape_local_secrch_cl=0x7f080229;
    public static final int shape_local_tv=0x7f08022a;
    public static final int shape_login_btn=0x7f08022b;
    public static final int shape_mailing=0x7f08022c;
    public static final int shape_my_form=0x7f08022d;
    public static final int shape_normal_dialog=0x7f08022e;
    public static final int shape_not_update_tv=0x7f08022f;
    public static final int shape_pop_304cae=0x7f080230;
    public static final int shape_pop_menu=0x7f080231;
    public static final int shape_r200_f5f6f8=0x7f080232;
    public static final int shape_recommend=0x7f080233;
    public static final int shape_recommend_status_tv=0x7f080234;
    public static final int shape_recommend_tv=0x7f080235;
    public static final int shape_recruit_00a7a9=0x7f080236;
    public static final int shape_recruit_end=0x7f080237;
    public static final int shape_recruit_in=0x7f080238;
    public static final int shape_recruit_major_tv=0x7f080239;
    public static final int shape_recruit_search=0x7f08023a;
    public static final int shape_red_btn=0x7f08023b;
    public static final int shape_red_point=0x7f08023c;
    public static final int shape_red_stroke=0x7f08023d;
    public static final int shape_round_red=0x7f08023e;
    public static final int shape_search_cl=0x7f08023f;
    public static final int shape_search_history_tvgb=0x7f080240;
    public static final int shape_search_layout=0x7f080241;
    public static final int shape_search_ll=0x7f080242;
    public static final int shape_search_recy_line=0x7f080243;
    public static final int shape_search_white=0x7f080244;
    public static final int shape_sell_intention=0x7f080245;
    public static final int shape_service_type=0x7f080246;
    public static final int shape_service_type_cl=0x7f080247;
    public static final int shape_share_cancel=0x7f080248;
    public static final int shape_share_dialog=0x7f080249;
    public static final int shape_staging_bg=0x7f08024a;
    public static final int shape_start_manager_msg=0x7f08024b;
    public static final int shape_tablayout_button_sel=0x7f08024c;
    public static final int shape_tablayout_button_unsel=0x7f08024d;
    public static final int shape_tick_dialog=0x7f08024e;
    public static final int shape_type_tv=0x7f08024f;
    public static final int shape_unread=0x7f080250;
    public static final int shape_update_tv=0x7f080251;
    public static final int shape_video_list=0x7f080252;
    public static final int shape_view=0x7f080253;
    public static final int shape_viewpager_radius=0x7f080254;
    public static final int shape_white_bg=0x7f080255;
    public static final int shape_xie_tong=0x7f080256;
    public static final int shape_xie_tong_blue=0x7f080257;
    public static final int shape_yellow_border=0x7f080258;
    public static final int simple_player_progress_horizontal_holo_dark=0x7f08025b;
    public static final int switch_thumb=0x7f08025c;
    public static final int switch_thumb_off=0x7f08025d;
    public static final int switch_thumb_on=0x7f08025e;
    public static final int switch_track=0x7f08025f;
    public static final int switch_track_off=0x7f080260;
    public static final int switch_track_on=0x7f080261;
    public static final int toast_bg=0x7f080264;

    private drawable() {}
  }

  public static final class id {
    public static final int IDCardMsg_tv=0x7f090011;

    public static final int IDCard_Ev=0x7f090012;

    public static final int IDCard_front_arrow=0x7f090013;

    public static final int IDCard_front_img=0x7f090014;

    public static final int IDCard_reverse_arrow=0x7f090015;

    public static final int IDCard_reverse_img=0x7f090016;

    public static final int IDCard_tv=0x7f090017;

    public static final int PhoneNum_Et=0x7f090020;

    public static final int SMSNotify_Cl=0x7f090027;

    public static final int SMSNotify_switch=0x7f090028;

    public static final int Solgan=0x7f09002b;

    public static final int account_list=0x7f090055;

    public static final int account_loginIcon=0x7f090056;

    public static final int account_managerRecy=0x7f090057;

    public static final int account_msgHeader=0x7f090058;

    public static final int account_msgHeaderCv=0x7f090059;

    public static final int account_msgName=0x7f09005a;

    public static final int activeNotify_Cl=0x7f090073;

    public static final int activeNotify_switch=0x7f090074;

    public static final int active_hint=0x7f090075;

    public static final int active_title=0x7f090076;

    public static final int add_LL=0x7f090079;

    public static final int add_Tv=0x7f09007a;

    public static final int add_account=0x7f09007b;

    public static final int add_accountIv=0x7f09007c;

    public static final int add_accountTv=0x7f09007d;

    public static final int adr_icon=0x7f09007e;

    public static final int adr_msgEt=0x7f09007f;

    public static final int advertise_img=0x7f090080;

    public static final int advertise_img_1=0x7f090081;

    public static final int advertise_img_2=0x7f090082;

    public static final int advertise_img_3=0x7f090083;

    public static final int advertise_img_4=0x7f090084;

    public static final int advertisement_Iv=0x7f090085;

    public static final int agreement=0x7f090086;

    public static final int agreementText_tv=0x7f090087;

    public static final int agreement_LL=0x7f090088;

    public static final int agreement_agree_btn=0x7f090089;

    public static final int agreement_checkBox=0x7f09008a;

    public static final int agreement_msg=0x7f09008b;

    public static final int agreement_refuse_btn=0x7f09008c;

    public static final int agreement_tv=0x7f09008d;

    public static final int allHint_Tv=0x7f090094;

    public static final int allTitle_Tv=0x7f090096;

    public static final int all_recy=0x7f090097;

    public static final int alphaView=0x7f090098;

    public static final int announcement_LL=0x7f09009e;

    public static final int announcement_list=0x7f09009f;

    public static final int announcement_magTagTv=0x7f0900a0;

    public static final int announcement_more=0x7f0900a1;

    public static final int announcement_time=0x7f0900a2;

    public static final int appDownloadProgress_Tv=0x7f0900a5;

    public static final int appIcon=0x7f0900a6;

    public static final int appMsg=0x7f0900a7;

    public static final int appName=0x7f0900a8;

    public static final int appNotify_Cl=0x7f0900a9;

    public static final int appNotify_switch=0x7f0900aa;

    public static final int appVersionHint_Tv=0x7f0900ab;

    public static final int appVersionName_Tv=0x7f0900ac;

    public static final int app_bar=0x7f0900ad;

    public static final int app_video_seekBar=0x7f0900b0;

    public static final int areaName_Tv=0x7f0900b2;

    public static final int area_Iv=0x7f0900b3;

    public static final int area_TV=0x7f0900b4;

    public static final int area_Tv=0x7f0900b5;

    public static final int area_arrow=0x7f0900b6;

    public static final int assetHint=0x7f0900ba;

    public static final int assets_disposal=0x7f0900bb;

    public static final int assets_disposalPhone=0x7f0900bc;

    public static final int assets_disposalTime=0x7f0900bd;

    public static final int assets_disposal_Iv=0x7f0900be;

    public static final int assets_typeTitleTv=0x7f0900bf;

    public static final int assets_typeTv=0x7f0900c0;

    public static final int attention=0x7f0900c2;

    public static final int attention_LL=0x7f0900c3;

    public static final int attention_NumTv=0x7f0900c4;

    public static final int attention_auction_recy=0x7f0900c5;

    public static final int attention_funder_recy=0x7f0900c6;

    public static final int attention_lawyer_recy=0x7f0900c7;

    public static final int attention_manager_recy=0x7f0900c8;

    public static final int attention_organization_recy=0x7f0900c9;

    public static final int attention_recommend_recy=0x7f0900ca;

    public static final int attention_recruit_recy=0x7f0900cb;

    public static final int attention_service_Tab=0x7f0900cc;

    public static final int attention_service_viewpager=0x7f0900cd;

    public static final int attention_smartRefreshLayout=0x7f0900ce;

    public static final int attention_tabLayout=0x7f0900cf;

    public static final int attention_viewPager=0x7f0900d0;

    public static final int attract_endTv=0x7f0900d1;

    public static final int attract_inTv=0x7f0900d2;

    public static final int auction1=0x7f0900d3;

    public static final int auction2=0x7f0900d4;

    public static final int auction3=0x7f0900d5;

    public static final int auction4=0x7f0900d6;

    public static final int auction_CL=0x7f0900d7;

    public static final int auction_Iv=0x7f0900d8;

    public static final int auction_LL=0x7f0900d9;

    public static final int auction_NumTv=0x7f0900da;

    public static final int auction_download_btn=0x7f0900db;

    public static final int auction_iv=0x7f0900dc;

    public static final int auction_ll=0x7f0900dd;

    public static final int auction_localTv=0x7f0900de;

    public static final int auction_msgTv=0x7f0900df;

    public static final int auction_priceTv=0x7f0900e0;

    public static final int auction_priceTypeTv=0x7f0900e1;

    public static final int auction_processIv=0x7f0900e2;

    public static final int auction_status1=0x7f0900e3;

    public static final int auction_status2=0x7f0900e4;

    public static final int auction_status3=0x7f0900e5;

    public static final int auction_status4=0x7f0900e6;

    public static final int auction_statusTv=0x7f0900e7;

    public static final int auction_switch=0x7f0900e8;

    public static final int auction_timeTv=0x7f0900e9;

    public static final int auction_title=0x7f0900ea;

    public static final int auction_title1=0x7f0900eb;

    public static final int auction_title2=0x7f0900ec;

    public static final int auction_title3=0x7f0900ed;

    public static final int auction_title4=0x7f0900ee;

    public static final int auction_titleTv=0x7f0900ef;

    public static final int auction_typeIv=0x7f0900f0;

    public static final int auction_typeTv=0x7f0900f1;

    public static final int auctions_LL=0x7f0900f2;

    public static final int auditStatus_LL=0x7f0900f3;

    public static final int auditingTitle_tv=0x7f0900f4;

    public static final int auditingType_tv=0x7f0900f5;

    public static final int auditing_CL=0x7f0900f6;

    public static final int auditing_Iv=0x7f0900f7;

    public static final int authenticationSetting_Iv=0x7f0900f8;

    public static final int authentication_CL=0x7f0900f9;

    public static final int authorization_arrow=0x7f0900fa;

    public static final int authorization_img=0x7f0900fb;

    public static final int authorizedCode_Et=0x7f0900fc;

    public static final int authorizedName_Et=0x7f0900fd;

    public static final int authorizedPhone_Et=0x7f0900fe;

    public static final int back_btn=0x7f090103;

    public static final int back_image=0x7f090104;

    public static final int back_iv=0x7f090105;

    public static final int banner_cardView=0x7f09010c;

    public static final int barcode_scanner=0x7f090114;

    public static final int bid=0x7f09011c;

    public static final int bid2=0x7f09011d;

    public static final int bid3=0x7f09011e;

    public static final int bid4=0x7f09011f;

    public static final int bid_CL=0x7f090120;

    public static final int bid_iv=0x7f090121;

    public static final int bid_msgTv=0x7f090122;

  }
}
