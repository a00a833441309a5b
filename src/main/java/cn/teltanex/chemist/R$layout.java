/*
 * Gives every layout resource name used by the app a fixed int ID that code passes wherever
 * Android expects a layout resource ID. Each value shares the high half 0x7f04, and the low half
 * counts up by one per constant in declaration order, from 0x0000 to 0x00f3, with no gaps. The
 * names are sorted by character code, so each number equals how many names sort before it, and the
 * order of the lines is the order of the numbers.
 */
package cn.teltanex.chemist;

/**
 * Holds only static final int fields with constant values, so each is a compile-time constant:
 * Java copies the number into every class that reads it, which means a changed value here reaches
 * those classes only once they are rebuilt, and the fields can also serve as switch case labels.
 * The class is final and has no instance members, so nothing ever needs to create it.
 */
public final class R$layout {
    /**
     * Index 0 of the low half; the abc_ names fill indexes 0x00 to 0x16 (0 to 22), and
     * activity_aboutus takes the next one.
     */
    public static final int abc_action_bar_title_item=0x7f040000;
    public static final int abc_action_bar_up_container=0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f040002;
    public static final int abc_action_menu_item_layout=0x7f040003;
    public static final int abc_action_menu_layout=0x7f040004;
    public static final int abc_action_mode_bar=0x7f040005;
    public static final int abc_action_mode_close_item_material=0x7f040006;
    public static final int abc_activity_chooser_view=0x7f040007;
    public static final int abc_activity_chooser_view_include=0x7f040008;
    public static final int abc_activity_chooser_view_list_item=0x7f040009;
    public static final int abc_expanded_menu_layout=0x7f04000a;
    public static final int abc_list_menu_item_checkbox=0x7f04000b;
    public static final int abc_list_menu_item_icon=0x7f04000c;
    public static final int abc_list_menu_item_layout=0x7f04000d;
    public static final int abc_list_menu_item_radio=0x7f04000e;
    public static final int abc_popup_menu_item_layout=0x7f04000f;
    public static final int abc_screen_content_include=0x7f040010;
    public static final int abc_screen_simple=0x7f040011;
    public static final int abc_screen_simple_overlay_action_mode=0x7f040012;
    public static final int abc_screen_toolbar=0x7f040013;
    public static final int abc_search_dropdown_item_icons_2line=0x7f040014;
    public static final int abc_search_view=0x7f040015;
    public static final int abc_simple_dropdown_hint=0x7f040016;
    /**
     * Worked example of the numbering: 0x7f040017 has low half 0x17 = 23, and exactly 23 constants
     * (the abc_ ones) come before it, so it is the 24th entry. The activity_ names run from here
     * to 0x54 = 84, 62 constants in all.
     */
    public static final int activity_aboutus=0x7f040017;
    public static final int activity_add_tag=0x7f040018;
    public static final int activity_all_comments=0x7f040019;
    public static final int activity_bind_account=0x7f04001a;
    public static final int activity_bound_alipay=0x7f04001b;
    public static final int activity_bound_bank_card=0x7f04001c;
    public static final int activity_bound_id_card=0x7f04001d;
    public static final int activity_byphone=0x7f04001e;
    public static final int activity_choose_drug=0x7f04001f;
    public static final int activity_city_select=0x7f040020;
    public static final int activity_clean_cache=0x7f040021;
    public static final int activity_clerk_become_employee=0x7f040022;
    public static final int activity_clerk_statue=0x7f040023;
    public static final int activity_common_see_self_druglist=0x7f040024;
    public static final int activity_common_user_become_employee=0x7f040025;
    public static final int activity_delete_image_pager=0x7f040026;
    public static final int activity_develop_switch=0x7f040027;
    public static final int activity_drug_disease_encyclopedia=0x7f040028;
    public static final int activity_edit_common_language=0x7f040029;
    public static final int activity_edit_common_language_list=0x7f04002a;
    public static final int activity_edit_signature_and_skill=0x7f04002b;
    public static final int activity_employee_see_common_druglist=0x7f04002c;
    public static final int activity_feed_back=0x7f04002d;
    public static final int activity_good_department=0x7f04002e;
    public static final int activity_income_bill=0x7f04002f;
    public static final int activity_income_rules=0x7f040030;
    public static final int activity_inquiry_list=0x7f040031;
    public static final int activity_legal_notice=0x7f040032;
    public static final int activity_login=0x7f040033;
    public static final int activity_main=0x7f040034;
    public static final int activity_me_every_fans_group=0x7f040035;
    public static final int activity_me_fans_group_item=0x7f040036;
    public static final int activity_me_salesclerk_fans_group=0x7f040037;
    public static final int activity_me_welcome_words=0x7f040038;
    public static final int activity_message_reminder=0x7f040039;
    public static final int activity_more_employeelist=0x7f04003a;
    public static final int activity_my_account=0x7f04003b;
    public static final int activity_my_income=0x7f04003c;
    public static final int activity_operation_index=0x7f04003d;
    public static final int activity_pic_select=0x7f04003e;
    public static final int activity_post_detail=0x7f04003f;
    public static final int activity_post_filter=0x7f040040;
    public static final int activity_register=0x7f040041;
    public static final int activity_reset_password=0x7f040042;
    public static final int activity_search_tag=0x7f040043;
    public static final int activity_setpassword=0x7f040044;
    public static final int activity_setting=0x7f040045;
    public static final int activity_udb_search_store=0x7f040046;
    public static final int activity_update_employee_info=0x7f040047;
    public static final int activity_update_employee_info_status=0x7f040048;
    public static final int activity_user_detail=0x7f040049;
    public static final int activity_user_to_employee_state=0x7f04004a;
    public static final int activity_with_comment=0x7f04004b;
    /**
     * Sorts ahead of activity_withdraw_cash because after the shared "ca" the letter 'h' comes
     * before 's', which gives it 0x4c, one below activity_withdraw_cash at 0x4d.
     */
    public static final int activity_withdraw_cah_record_detail=0x7f04004c;
    public static final int activity_withdraw_cash=0x7f04004d;
    public static final int activity_withdraw_cash_detail=0x7f04004e;
    public static final int activity_withdraw_cash_record=0x7f04004f;
    public static final int activity_write_post=0x7f040050;
    public static final int activity_yesterday_comment=0x7f040051;
    public static final int activity_yesterday_income=0x7f040052;
    public static final int activity_yesterday_invalid_consult=0x7f040053;
    public static final int activity_yesterday_valid_consultation=0x7f040054;
    /**
     * First constant after the activity_ block: 0x55 = 85 follows 0x54 directly, so the boundary
     * between name groups leaves no hole in the numbering.
     */
    public static final int bank_list_layout=0x7f040055;
    public static final int body_part_dialog=0x7f040056;
    /**
     * The btg_ names sort after body_part_dialog because 'o' comes before 't'; this block of
     * eleven constants spans 0x57 to 0x61.
     */
    public static final int btg_activity=0x7f040057;
    public static final int btg_fragment_guide=0x7f040058;
    public static final int btg_fragment_login=0x7f040059;
    public static final int btg_fragment_report=0x7f04005a;
    public static final int btg_fragment_tag_edit=0x7f04005b;
    public static final int btg_view_fab_action=0x7f04005c;
    public static final int btg_view_fab_bg=0x7f04005d;
    public static final int btg_view_global_progress=0x7f04005e;
    public static final int btg_view_member=0x7f04005f;
    public static final int btg_view_priority_pick=0x7f040060;
    public static final int btg_view_tag_state=0x7f040061;
    /**
     * The chat_ block holds 27 constants from 0x62 to 0x7c; within it the receiver names come
     * before the send names because 'r' sorts before 's'.
     */
    public static final int chat_layout_common=0x7f040062;
    public static final int chat_layout_employee=0x7f040063;
    public static final int chat_layout_weixin=0x7f040064;
    public static final int chat_layout_zy=0x7f040065;
    public static final int chat_new_receiver_order=0x7f040066;
    public static final int chat_no_response_tip=0x7f040067;
    public static final int chat_receiver_comment_content=0x7f040068;
    public static final int chat_receiver_druglist=0x7f040069;
    public static final int chat_receiver_employee=0x7f04006a;
    public static final int chat_receiver_info=0x7f04006b;
    public static final int chat_receiver_order=0x7f04006c;
    public static final int chat_receiver_pic=0x7f04006d;
    public static final int chat_receiver_qiu_comment=0x7f04006e;
    public static final int chat_receiver_qiu_focus=0x7f04006f;
    public static final int chat_receiver_qiu_share=0x7f040070;
    public static final int chat_receiver_text=0x7f040071;
    public static final int chat_receiver_weihu_employee=0x7f040072;
    public static final int chat_send_comment_content=0x7f040073;
    public static final int chat_send_druglist=0x7f040074;
    public static final int chat_send_info=0x7f040075;
    public static final int chat_send_pic=0x7f040076;
    public static final int chat_send_qiu_comment=0x7f040077;
    public static final int chat_send_qiu_focus=0x7f040078;
    public static final int chat_send_qiu_share=0x7f040079;
    public static final int chat_send_text=0x7f04007a;
    public static final int chat_tip=0x7f04007b;
    public static final int chat_user_list_item=0x7f04007c;
    /**
     * Follows chat_user_list_item at 0x7d because the third character 'o' sorts after 'a'.
     */
    public static final int choose_drug_item=0x7f04007d;
    public static final int circle_write_post_image_grid_layout=0x7f04007e;
    public static final int common_durglist_footview=0x7f04007f;
    public static final int date_dialog=0x7f040080;
    public static final int department_tag_layout=0x7f040081;
    public static final int dialog_drug_notice=0x7f040082;
    public static final int dialog_renshen=0x7f040083;
    /**
     * Sorts after dialog_renshen because the underscore (code 0x5F) comes before the letter 'l'
     * (0x6C); the same rule puts a name followed by an underscore ahead of a longer name that goes
     * on with a letter, as with_ before withdraw_ further down.
     */
    public static final int dialoglist_item_notice=0x7f040084;
    public static final int drug_activity_drugclassify=0x7f040085;
    public static final int drug_activity_drugdetail_new=0x7f040086;
    public static final int drug_activity_druglist_by_symptom=0x7f040087;
    public static final int drug_activity_symptom_and_desase=0x7f040088;
    public static final int drug_classify_item=0x7f040089;
    public static final int drug_drugclassify_item=0x7f04008a;
    public static final int drug_fragment_symptom_encyclopedia_new=0x7f04008b;
    public static final int drug_global_history_item=0x7f04008c;
    public static final int drug_globalsearch_footview=0x7f04008d;
    public static final int drug_pic_item=0x7f04008e;
    public static final int drug_pop_select=0x7f04008f;
    public static final int drug_sale_suit_item=0x7f040090;
    public static final int employee_edit_druglist_item=0x7f040091;
    public static final int employee_list_head_layout=0x7f040092;
    public static final int employee_simple_tag_layout=0x7f040093;
    /**
     * The six fragment_ constants take 0x94 to 0x99.
     */
    public static final int fragment_byemail=0x7f040094;
    public static final int fragment_byphone=0x7f040095;
    public static final int fragment_community=0x7f040096;
    public static final int fragment_community_list=0x7f040097;
    public static final int fragment_me=0x7f040098;
    public static final int fragment_message=0x7f040099;
    public static final int freeze_money_dialog_layout=0x7f04009a;
    public static final int grid_addtag_item=0x7f04009b;
    public static final int image_detail_fragment=0x7f04009c;
    public static final int image_detail_pager=0x7f04009d;
    public static final int income_list_layout=0x7f04009e;
    /**
     * The digit '1' (code 0x31) sorts before every lowercase letter, so index_1px precedes
     * index_ad_item; its ID 0x9f = 159 means 159 constants come before it.
     */
    public static final int index_1px=0x7f04009f;
    public static final int index_ad_item=0x7f0400a0;
    public static final int index_headerview_module=0x7f0400a1;
    public static final int index_headerview_relationad=0x7f0400a2;
    public static final int index_headerview_toprelationad=0x7f0400a3;
    /**
     * Four consecutive IDs, 0xa4 to 0xa7, for the suffixes a to d in letter order.
     */
    public static final int index_module_a=0x7f0400a4;
    public static final int index_module_b=0x7f0400a5;
    public static final int index_module_c=0x7f0400a6;
    public static final int index_module_d=0x7f0400a7;
    public static final int index_top_ad_item=0x7f0400a8;
    public static final int inquiry_list_layout=0x7f0400a9;
    public static final int item_drug_baike_list=0x7f0400aa;
    public static final int item_drug_baike_list_letter=0x7f0400ab;
    public static final int item_drug_common_symptom=0x7f0400ac;
    /**
     * A name that extends another sorts right after it, so the version ending in 2 gets 0xad, one
     * above item_drug_common_symptom at 0xac.
     */
    public static final int item_drug_common_symptom2=0x7f0400ad;
    public static final int item_drugdetail_employee=0x7f0400ae;
    public static final int item_hotsale_grid=0x7f0400af;
    public static final int item_loading=0x7f0400b0;
    public static final int item_photofolder=0x7f0400b1;
    public static final int item_pic_select=0x7f0400b2;
    public static final int item_pic_select_photograph=0x7f0400b3;
    public static final int layout_common_language_list=0x7f0400b4;
    public static final int layout_edit_common_language_list=0x7f0400b5;
    public static final int layout_user_tag_list=0x7f0400b6;
    public static final int line_footer=0x7f0400b7;
    public static final int list_community_layout=0x7f0400b8;
    public static final int list_item_city=0x7f0400b9;
    public static final int list_item_city_index=0x7f0400ba;
    public static final int list_item_city_index_letter=0x7f0400bb;
    public static final int list_item_city_location=0x7f0400bc;
    public static final int list_my_concern_doctor_item=0x7f0400bd;
    public static final int list_position=0x7f0400be;
    public static final int list_tagresult_item=0x7f0400bf;
    public static final int mall_info_detail_bottom_menu=0x7f0400c0;
    /**
     * The me_ names come before message_head_layout at 0xc4, since after "me" the underscore sorts
     * before 's'.
     */
    public static final int me_activity_manage_sales_clerk_funs=0x7f0400c1;
    public static final int me_activity_new_sales_clerk_fans=0x7f0400c2;
    public static final int me_activity_store_fans_list_item=0x7f0400c3;
    public static final int message_head_layout=0x7f0400c4;
    /**
     * Follows micro_community_popwindow_layout at 0xc5 because after "mi" the letter 'r' sorts
     * after 'c'.
     */
    public static final int micro_community_popwindow_layout=0x7f0400c5;
    public static final int miro_community_pop_layout=0x7f0400c6;
    public static final int more_employee_list_item_new=0x7f0400c7;
    public static final int post_detail_comment_list_layout=0x7f0400c8;
    public static final int post_detail_image_grid_layout=0x7f0400c9;
    public static final int post_detail_list_header_layout=0x7f0400ca;
    /**
     * The pubblico_ block holds 22 constants, 0xcb to 0xe0.
     */
    public static final int pubblico_activity_employeesearch=0x7f0400cb;
    public static final int pubblico_activity_webview=0x7f0400cc;
    public static final int pubblico_activity_welcome=0x7f0400cd;
    public static final int pubblico_addandsubview_dialog=0x7f0400ce;
    public static final int pubblico_common_dialog=0x7f0400cf;
    public static final int pubblico_common_dialog_with_title=0x7f0400d0;
    public static final int pubblico_common_longclick_dialog=0x7f0400d1;
    public static final int pubblico_drug_list_item=0x7f0400d2;
    public static final int pubblico_frament_message=0x7f0400d3;
    public static final int pubblico_include_error_and_loading_layout=0x7f0400d4;
    public static final int pubblico_include_title=0x7f0400d5;
    public static final int pubblico_layout_detail_comments=0x7f0400d6;
    public static final int pubblico_layout_detail_comments_item=0x7f0400d7;
    public static final int pubblico_layout_inquery_list=0x7f0400d8;
    public static final int pubblico_moremenupop=0x7f0400d9;
    public static final int pubblico_moremenupop_item=0x7f0400da;
    public static final int pubblico_pop_share=0x7f0400db;
    public static final int pubblico_share2sina_dialog=0x7f0400dc;
    public static final int pubblico_take_photo=0x7f0400dd;
    public static final int pubblico_update_dialog=0x7f0400de;
    public static final int pubblico_update_progress_dialog=0x7f0400df;
    public static final int pubblico_update_select_dialog=0x7f0400e0;
    /**
     * Three consecutive IDs 0xe1 to 0xe3: the footer, then the horizontal and vertical headers in
     * name order.
     */
    public static final int pull_to_refresh_footer_load_more=0x7f0400e1;
    public static final int pull_to_refresh_header_horizontal=0x7f0400e2;
    public static final int pull_to_refresh_header_vertical=0x7f0400e3;
    public static final int selfdiagnosis_hospital_city_item=0x7f0400e4;
    /**
     * "hosptial" sorts after "hospital" because their fifth letters 'i' and 't' differ, which is
     * why this entry follows the city one and takes 0xe5.
     */
    public static final int selfdiagnosis_hosptial_province_item=0x7f0400e5;
    public static final int setpeople_dialoglist_item_temp=0x7f0400e6;
    public static final int sheild_post_list_layout=0x7f0400e7;
    public static final int store_activity_employeedetail=0x7f0400e8;
    public static final int store_around_yaodian_lv_item=0x7f0400e9;
    public static final int store_detail_yaodian_comments_item=0x7f0400ea;
    public static final int store_more_comment=0x7f0400eb;
    /**
     * 0xec = 236, so 236 names sort before this one.
     */
    public static final int support_simple_spinner_dropdown_item=0x7f0400ec;
    public static final int view_photofolder=0x7f0400ed;
    /**
     * Gets 0xee, ahead of withdraw_cash_record_layout at 0xef, because the underscore sorts before
     * 'd'.
     */
    public static final int with_comment_layout=0x7f0400ee;
    public static final int withdraw_cash_record_layout=0x7f0400ef;
    public static final int write_post_image_grid_layout=0x7f0400f0;
    public static final int write_post_simple_tag_layout=0x7f0400f1;
    public static final int yesterday_comment_layout=0x7f0400f2;
    /**
     * Last entry: 0xf3 = 243, so the class holds 244 constants. Code that stores one of these
     * numbers instead of reading the field depends on this exact list and order.
     */
    public static final int yesterday_invalid_consult_layout=0x7f0400f3;
}
