package com.tds.demo;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int TapTap=0x7f050000;

    public static final int black=0x7f050027;

    public static final int gray=0x7f05006a;

    public static final int purple_200=0x7f050253;

    public static final int purple_500=0x7f050254;

    public static final int purple_700=0x7f050255;

    public static final int teal_200=0x7f050269;

    public static final int teal_700=0x7f05026a;

    public static final int white=0x7f050273;
  }

  public static final class drawable {
    private drawable() {}

    public static final int box_shape=0x7f07006b;

    public static final int button_ripple=0x7f070074;

    public static final int dot_shap=0x7f07007c;

    public static final int edittext_shape=0x7f07007d;

    public static final int error_toast_shape=0x7f07007f;

    public static final int expandablelistviewselector=0x7f070080;

    public static final int ic_launcher_background=0x7f0700a1;

    public static final int ic_launcher_foreground=0x7f0700a2;

    public static final int msg_backgroung=0x7f0700cb;

    public static final int point_toast_shape=0x7f0700e4;

    public static final int popu_shape=0x7f0700e5;

    public static final int right_meg=0x7f0700e6;

    public static final int success_toast_shape=0x7f0700f2;

    public static final int waring_toast_shape=0x7f070147;
  }

  public static final class id {
    private id() {}

    public static final int add_for_objectid=0x7f080047;

    public static final int add_for_shortid=0x7f080048;

    public static final int add_friend_tx=0x7f080049;

    public static final int add_step=0x7f08004a;

    public static final int add_step_title=0x7f08004b;

    public static final int add_type=0x7f08004c;

    public static final int age=0x7f08004d;

    public static final int agree_apply=0x7f08004e;

    public static final int all_push=0x7f080053;

    public static final int anonym_login=0x7f080058;

    public static final int api=0x7f08005b;

    public static final int apply_list=0x7f08006c;

    public static final int archieve_id=0x7f08006e;

    public static final int archieve_name=0x7f08006f;

    public static final int archieve_step=0x7f080070;

    public static final int authorization=0x7f080073;

    public static final int black_friend=0x7f08007f;

    public static final int black_list=0x7f080080;

    public static final int bottom_send=0x7f080083;

    public static final int button=0x7f08008b;

    public static final int cancel=0x7f08008f;

    public static final int cancel_listener=0x7f080091;

    public static final int character_id=0x7f08009f;

    public static final int character_id_txt=0x7f0800a0;

    public static final int check_pay=0x7f0800a1;

    public static final int client_id=0x7f0800ac;

    public static final int clientid_txt=0x7f0800ad;

    public static final int close_button=0x7f0800b3;

    public static final int close_dynamic_page=0x7f0800b4;

    public static final int close_game_time=0x7f0800b5;

    public static final int close_support=0x7f0800b6;

    public static final int code_edit=0x7f0800b8;

    public static final int content=0x7f0800c2;

    public static final int copy_objectid_button=0x7f0800c7;

    public static final int copy_shortid_button=0x7f0800c8;

    public static final int create_conversation=0x7f0800cb;

    public static final int create_save=0x7f0800cc;

    public static final int del_apply=0x7f0800d6;

    public static final int del_friend=0x7f0800d7;

    public static final int delete_data=0x7f0800d8;

    public static final int delete_file=0x7f0800d9;

    public static final int delete_save=0x7f0800da;

    public static final int device_push=0x7f0800e2;

    public static final int download_file=0x7f0800f9;

    public static final int emjo=0x7f08010d;

    public static final int entrance=0x7f080112;

    public static final int file_title=0x7f080119;

    public static final int finish_archieve=0x7f08011e;

    public static final int fragment_container=0x7f08012f;

    public static final int friend_list=0x7f080131;

    public static final int get_time_remaining=0x7f080134;

    public static final int gift_code=0x7f080137;

    public static final int gift_code_txt=0x7f080138;

    public static final int goodsName=0x7f08013b;

    public static final int goodsPrice=0x7f08013c;

    public static final int group_icon=0x7f080140;

    public static final int handle=0x7f080145;

    public static final int handle_button=0x7f080146;

    public static final int im_apk=0x7f080153;

    public static final int im_apk_title=0x7f080154;

    public static final int im_github=0x7f080155;

    public static final int im_github_title=0x7f080156;

    public static final int img=0x7f080158;

    public static final int installation_id=0x7f08015d;

    public static final int intro_button=0x7f08015e;

    public static final int invite_button=0x7f080160;

    public static final int invite_submit=0x7f080161;

    public static final int is_online=0x7f080163;

    public static final int left_img=0x7f080181;

    public static final int left_layout=0x7f080182;

    public static final int left_msg=0x7f080183;

    public static final int list_title=0x7f08018b;

    public static final int list_top=0x7f08018c;

    public static final int listener_network=0x7f08018d;

    public static final int listview=0x7f08018e;

    public static final int live_query_title=0x7f08018f;

    public static final int logout=0x7f08019f;

    public static final int message_recycle=0x7f0801b9;

    public static final int move_black=0x7f0801c5;

    public static final int multiple_commodity=0x7f0801dd;

    public static final int my_archieve=0x7f0801df;

    public static final int my_objectid=0x7f0801e0;

    public static final int my_shortid=0x7f0801e1;

    public static final int nametextview=0x7f0801e2;

    public static final int new_msg=0x7f0801f2;

    public static final int new_msg_notify=0x7f0801f3;

    public static final int new_notice=0x7f0801f4;

    public static final int nickname_edit=0x7f0801f5;

    public static final int nickname_search=0x7f0801f6;

    public static final int no_content=0x7f0801f9;

    public static final int nonce_str=0x7f0801fa;

    public static final int nonce_str_txt=0x7f0801fb;

    public static final int objectid_edit=0x7f080203;

    public static final int objectid_lay=0x7f080204;

    public static final int objectid_search=0x7f080205;

    public static final int objectid_search_edit=0x7f080206;

    public static final int onekey_send=0x7f08020a;

    public static final int only_chat_title=0x7f08020b;

    public static final int open=0x7f08020c;

    public static final int open_billboard=0x7f08020d;

    public static final int open_game_time=0x7f08020e;

    public static final int order_list=0x7f08020f;

    public static final int other_msg_box=0x7f080210;

    public static final int parting_line=0x7f08021a;

    public static final int pay_dlc=0x7f08021e;

    public static final int pay_limit=0x7f08021f;

    public static final int player_down=0x7f080224;

    public static final int player_up=0x7f080225;

    public static final int progressbar=0x7f08022c;

    public static final int quick_authentication=0x7f08022d;

    public static final int ranking_title=0x7f08022f;

    public static final int ranking_value=0x7f080230;

    public static final int receive_chient_id=0x7f080232;

    public static final int recycle_title=0x7f080234;

    public static final int recycle_view=0x7f080235;

    public static final int refresh_data=0x7f080238;

    public static final int refresh_token_button=0x7f080239;

    public static final int refuse_apply=0x7f08023a;

    public static final int regist_listener=0x7f08023b;

    public static final int report=0x7f08023f;

    public static final int repository=0x7f080240;

    public static final int request=0x7f080241;

    public static final int response=0x7f080242;

    public static final int response_info=0x7f080243;

    public static final int right_img=0x7f080248;

    public static final int right_layout=0x7f080249;

    public static final int right_msg=0x7f08024a;

    public static final int save_description=0x7f080257;

    public static final int save_file=0x7f080258;

    public static final int save_name=0x7f080259;

    public static final int save_objectid=0x7f08025b;

    public static final int save_objectid_tx=0x7f08025c;

    public static final int scene_entry=0x7f080260;

    public static final int sdk_icon=0x7f080268;

    public static final int sdk_name=0x7f080269;

    public static final int search=0x7f08026a;

    public static final int search_current=0x7f08026f;

    public static final int search_data=0x7f080270;

    public static final int search_for_nickname=0x7f080272;

    public static final int search_for_objectid=0x7f080273;

    public static final int search_for_shortid=0x7f080274;

    public static final int search_friend=0x7f080275;

    public static final int search_is_friends=0x7f080277;

    public static final int search_is_friends_for_objectid=0x7f080278;

    public static final int search_is_friends_layout=0x7f080279;

    public static final int search_rank_list=0x7f08027c;

    public static final int search_rank_patly=0x7f08027d;

    public static final int search_ranking_attr=0x7f08027e;

    public static final int search_save=0x7f08027f;

    public static final int search_user=0x7f080281;

    public static final int send_img=0x7f080286;

    public static final int send_message=0x7f080287;

    public static final int send_place=0x7f080288;

    public static final int set_current_user=0x7f080289;

    public static final int set_other_attribute=0x7f08028a;

    public static final int share_url=0x7f08028b;

    public static final int shortid_edit=0x7f08028f;

    public static final int shortid_lay=0x7f080290;

    public static final int shortid_search=0x7f080291;

    public static final int shortid_search_edit=0x7f080292;

    public static final int show_achievement_page=0x7f080296;

    public static final int show_dynamic_page=0x7f080297;

    public static final int show_progress=0x7f080298;

    public static final int sign=0x7f080299;

    public static final int sign_btn=0x7f08029a;

    public static final int sign_txt=0x7f08029b;

    public static final int single_commodity=0x7f08029d;

    public static final int sku_id=0x7f0802a0;

    public static final int startPay=0x7f0802ba;

    public static final int stop_listener=0x7f0802c0;

    public static final int submit_order=0x7f0802c4;

    public static final int submit_pay=0x7f0802c5;

    public static final int submit_score=0x7f0802c6;

    public static final int subscriber=0x7f0802c7;

    public static final int tap_login=0x7f0802d8;

    public static final int test_status=0x7f0802e1;

    public static final int third_bind=0x7f0802f2;

    public static final int third_login=0x7f0802f3;

    public static final int timestamp=0x7f0802f5;

    public static final int timestamp_txt=0x7f0802f6;

    public static final int tip=0x7f0802f7;

    public static final int title=0x7f0802f8;

    public static final int to_save=0x7f0802fc;

    public static final int toast_info=0x7f0802fd;

    public static final int top_bar=0x7f080301;

    public static final int type_name=0x7f080332;

    public static final int type_title=0x7f080333;

    public static final int update_data=0x7f080338;

    public static final int user_edit=0x7f08033a;

    public static final int user_icon=0x7f08033b;

    public static final int user_id=0x7f08033c;

    public static final int user_info=0x7f08033d;

    public static final int user_nickname=0x7f08033e;

    public static final int user_shortid=0x7f08033f;

    public static final int userinfo_button=0x7f080340;

    public static final int very=0x7f080343;

    public static final int voice=0x7f08034c;

    public static final int webview=0x7f080350;
  }

  public static final class layout {
    private layout() {}

    public static final int achievement_fragment=0x7f0b001c;

    public static final int activity_ivity=0x7f0b001d;

    public static final int activity_live_data=0x7f0b001e;

    public static final int activity_main=0x7f0b001f;

    public static final int activity_push=0x7f0b0020;

    public static final int antiaddiction_fragment=0x7f0b0021;

    public static final int friends_alone_chat_fragment=0x7f0b003c;

    public static final int friends_dialog_fragment=0x7f0b003d;

    public static final int friends_new_fragment=0x7f0b003e;

    public static final int genuine_verify_fragment=0x7f0b003f;

    public static final int item_add_friend=0x7f0b0040;

    public static final int item_archieve=0x7f0b0041;

    public static final int item_children=0x7f0b0042;

    public static final int item_friend_black_list=0x7f0b0043;

    public static final int item_friend_list=0x7f0b0044;

    public static final int item_group=0x7f0b0045;

    public static final int item_ranking=0x7f0b0046;

    public static final int item_skudetails=0x7f0b0047;

    public static final int layout_billboard_fragment=0x7f0b0048;

    public static final int layout_cloud_save_fragment=0x7f0b0049;

    public static final int layout_data_save_fragment=0x7f0b004a;

    public static final int layout_dlc_fragment=0x7f0b004c;

    public static final int layout_dynamic_fragment=0x7f0b004d;

    public static final int layout_gift_fragment=0x7f0b004e;

    public static final int layout_im_fragment=0x7f0b004f;

    public static final int layout_inside_accound_fragment=0x7f0b0050;

    public static final int layout_login_fragment=0x7f0b0051;

    public static final int layout_pay_fragment=0x7f0b0052;

    public static final int layout_push_fragment=0x7f0b0053;

    public static final int layout_ranking_fragment=0x7f0b0054;

    public static final int layout_taost_succeed=0x7f0b0055;

    public static final int layout_toast_error=0x7f0b0056;

    public static final int layout_toast_point=0x7f0b0057;

    public static final int layout_toast_warning=0x7f0b0058;

    public static final int layout_webview_fragment=0x7f0b0059;

    public static final int msg_item=0x7f0b006c;

    public static final int popupwindow_view=0x7f0b0091;

    public static final int popview_invite=0x7f0b0092;

    public static final int support_fragment=0x7f0b0097;
  }

  public static final class menu {
    private menu() {}

    public static final int main=0x7f0c0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int aa=0x7f0d0000;

    public static final int add_icon=0x7f0d0001;

    public static final int back=0x7f0d0002;

    public static final int bb=0x7f0d0003;

    public static final int bg_arrow_down=0x7f0d0004;

    public static final int bg_arrow_up=0x7f0d0005;

    public static final int cc=0x7f0d0006;

    public static final int chose=0x7f0d0007;

    public static final int dd=0x7f0d0008;

    public static final int ee=0x7f0d0009;

    public static final int error=0x7f0d000a;

    public static final int ff=0x7f0d000b;

    public static final int hh=0x7f0d000c;

    public static final int ic_launcher=0x7f0d000d;

    public static final int ic_launcher_round=0x7f0d000e;

    public static final int ii=0x7f0d000f;

    public static final int img_icon=0x7f0d0010;

    public static final int jj=0x7f0d0011;

    public static final int kk=0x7f0d0012;

    public static final int ll=0x7f0d0013;

    public static final int loading=0x7f0d0014;

    public static final int logo=0x7f0d0015;

    public static final int mm=0x7f0d0016;

    public static final int nc=0x7f0d0017;

    public static final int nn=0x7f0d0018;

    public static final int oo=0x7f0d0019;

    public static final int place=0x7f0d001a;

    public static final int poin=0x7f0d001b;

    public static final int pp=0x7f0d001c;

    public static final int rr=0x7f0d001d;

    public static final int succeed=0x7f0d001e;

    public static final int voice=0x7f0d001f;

    public static final int warn=0x7f0d0020;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f0f002f;

    public static final int hello_blank_fragment=0x7f0f0041;
  }

  public static final class style {
    private style() {}

    public static final int Theme_TDS_Android_Demo=0x7f100263;

    public static final int button_style=0x7f100426;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules=0x7f120000;

    public static final int data_extraction_rules=0x7f120001;
  }
}
