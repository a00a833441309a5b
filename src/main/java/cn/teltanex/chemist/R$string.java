/*
 * Gives each string resource name used by the app a fixed int ID. All values share the high half
 * 0x7f0c, and the low half counts up by one per constant from 0x0000 to 0x00a1, in character-code
 * order of the names; the blank lines only group the source and skip no number. These IDs cannot
 * collide with the layout IDs, which use 0x7f04 in the same position.
 */
package cn.teltanex.chemist;

/**
 * Like the layout table, final and made only of compile-time int constants, so readers get the
 * numbers copied in at build time and see a change here only after they are rebuilt.
 */
public final class R$string {
    /**
     * Index 0; the abc_ block fills 0x00 to 0x0f, sixteen constants.
     */
    public static final int abc_action_bar_home_description=0x7f0c0000;
    public static final int abc_action_bar_home_description_format=0x7f0c0001;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f0c0002;
    public static final int abc_action_bar_up_description=0x7f0c0003;
    public static final int abc_action_menu_overflow_description=0x7f0c0004;
    public static final int abc_action_mode_done=0x7f0c0005;
    public static final int abc_activity_chooser_view_see_all=0x7f0c0006;
    /**
     * Comes after abc_activity_chooser_view_see_all because, after "abc_activity", the underscore
     * sorts before 'c'.
     */
    public static final int abc_activitychooserview_choose_application=0x7f0c0007;
    public static final int abc_searchview_description_clear=0x7f0c0008;
    public static final int abc_searchview_description_query=0x7f0c0009;
    public static final int abc_searchview_description_search=0x7f0c000a;
    public static final int abc_searchview_description_submit=0x7f0c000b;
    public static final int abc_searchview_description_voice=0x7f0c000c;
    public static final int abc_shareactionprovider_share_with=0x7f0c000d;
    public static final int abc_shareactionprovider_share_with_application=0x7f0c000e;
    public static final int abc_toolbar_collapse_description=0x7f0c000f;
    /**
     * 0x10 = 16: the sixteen abc_ names before it account for the whole offset.
     */
    public static final int action_settings=0x7f0c0010;//设置
    public static final int app_name=0x7f0c0011;//app 名
    /**
     * bt_ sorts ahead of btg_ because the underscore comes before 'g', giving bt_cancel 0x12 and
     * bt_confirm 0x13.
     */
    public static final int bt_cancel=0x7f0c0012;//取消
    public static final int bt_confirm=0x7f0c0013;//确定

    /**
     * The blank line above skips no ID: this value 0x14 directly follows bt_confirm at 0x13. The
     * btg_ block runs to btg_tag_num_min at 0x34, 33 constants.
     */
    public static final int btg_global_cancel=0x7f0c0014;//全球取消
    public static final int btg_global_confirm=0x7f0c0015;//全球确认
    public static final int btg_global_error=0x7f0c0016;//全球错误
    public static final int btg_global_got_it=0x7f0c0017;//全球
    /**
     * The four guide entries take 0x18 to 0x1b in digit order 0 to 3.
     */
    public static final int btg_guide_sub_0=0x7f0c0018;//向导 0
    public static final int btg_guide_sub_1=0x7f0c0019;//向导 1
    public static final int btg_guide_sub_2=0x7f0c001a;//向导 2
    public static final int btg_guide_sub_3=0x7f0c001b;//向导 3
    public static final int btg_login_captcha=0x7f0c001c;//登陆验证码
    public static final int btg_login_captcha_needed=0x7f0c001d;//登陆验证码需要
    public static final int btg_login_do=0x7f0c001e;//执行登陆
    public static final int btg_login_failed=0x7f0c001f;//登陆失败
    public static final int btg_login_password=0x7f0c0020;//登陆密码
    /**
     * A name that extends another follows right after it, so the _empty variant is 0x21, one above
     * btg_login_password at 0x20.
     */
    public static final int btg_login_password_empty=0x7f0c0021;//登陆密码空
    public static final int btg_login_progress=0x7f0c0022;//登陆进度
    public static final int btg_login_succeed=0x7f0c0023;//登陆成功
    public static final int btg_login_username=0x7f0c0024;//登陆用户名
    public static final int btg_login_username_empty=0x7f0c0025;//登陆用户名空
    public static final int btg_logout_confirm=0x7f0c0026;//注销确认
    public static final int btg_logout_do=0x7f0c0027;//执行注销
    public static final int btg_logout_my_issue=0x7f0c0028;//注销 我的问题
    public static final int btg_logout_title=0x7f0c0029;//注销 标题
    public static final int btg_report_discard_alert=0x7f0c002a;//报告 废弃 提醒
    public static final int btg_report_start=0x7f0c002b;//报告开始
    public static final int btg_report_tag_bug=0x7f0c002c;//报告 标签 缺陷
    public static final int btg_report_tag_hint=0x7f0c002d;//报告 标签 提示
    public static final int btg_report_tag_improve=0x7f0c002e;//报告 标签  提高
    public static final int btg_restart_log_title=0x7f0c002f;//重新 开启 日志  标题
    public static final int btg_tag_menu_delete=0x7f0c0030;//标签 菜单 删除
    public static final int btg_tag_menu_edit=0x7f0c0031;//标签  菜单 编辑
    public static final int btg_tag_menu_info=0x7f0c0032;//标签 菜单 信息
    public static final int btg_tag_num_max=0x7f0c0033;//标签 数字 最大
    public static final int btg_tag_num_min=0x7f0c0034;//标签 数字 最小

    /**
     * 0x35 = 53 resumes straight after btg_tag_num_min at 0x34 across the blank line.
     */
    public static final int hello_world=0x7f0c0035;//hello world
    public static final int pubblico_network_exception=0x7f0c0036;//网络异常
    public static final int pubblico_nodata_exception=0x7f0c0037;//数据异常
    /**
     * The from_bottom labels precede pull_to_refresh_pull_label because 'f' sorts before 'p', so
     * the three bottom labels hold 0x38 to 0x3a and the plain ones 0x3b to 0x3d.
     */
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f0c0038;//底部上拉刷新标签
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0c0039;//底部正在刷新标签
    public static final int pull_to_refresh_from_bottom_release_label=0x7f0c003a;//底部释放刷新标签
    public static final int pull_to_refresh_pull_label=0x7f0c003b;//拉刷新
    public static final int pull_to_refresh_refreshing_label=0x7f0c003c;//正在刷新标签
    public static final int pull_to_refresh_release_label=0x7f0c003d;//释放刷新

    /**
     * The ssdk_ block holds 85 constants, from 0x3e = 62 to 0x92 = 146, since 146 - 62 + 1 = 85.
     */
    public static final int ssdk_alipay=0x7f0c003e;//支付宝
    public static final int ssdk_alipay_client_inavailable=0x7f0c003f;//支付宝客户端未安装
    public static final int ssdk_baidutieba=0x7f0c0040;//百度贴吧
    public static final int ssdk_baidutieba_client_inavailable=0x7f0c0041;//百度贴吧客户端未安装
    public static final int ssdk_bluetooth=0x7f0c0042;//蓝牙
    public static final int ssdk_douban=0x7f0c0043;//豆瓣
    public static final int ssdk_dropbox=0x7f0c0044;//dropbox
    public static final int ssdk_email=0x7f0c0045;//邮件
    public static final int ssdk_evernote=0x7f0c0046;//印象笔记
    public static final int ssdk_facebook=0x7f0c0047;//脸谱
    public static final int ssdk_facebookmessenger=0x7f0c0048;//脸谱信使
    public static final int ssdk_facebookmessenger_client_inavailable=0x7f0c0049;//脸谱信使客户端未安装
    public static final int ssdk_flickr=0x7f0c004a;//flickr
    public static final int ssdk_foursquare=0x7f0c004b;//foursquare
    /**
     * The underscore sorts before 'p', which puts this entry at 0x4c, ahead of ssdk_googleplus at
     * 0x4d.
     */
    public static final int ssdk_google_plus_client_inavailable=0x7f0c004c;//谷歌plus客户端未安装
    public static final int ssdk_googleplus=0x7f0c004d;//谷歌加+
    public static final int ssdk_instagram=0x7f0c004e;//instagram
    public static final int ssdk_instagram_client_inavailable=0x7f0c004f;//instagram客户端未安装
    /**
     * "instapager" sorts before "instapaper" since 'g' precedes 'p', so its two entries 0x50 and
     * 0x51 come before ssdk_instapaper at 0x52.
     */
    public static final int ssdk_instapager_email_or_password_incorrect=0x7f0c0050;//instapager email or password incorrect
    public static final int ssdk_instapager_login_html=0x7f0c0051;//instapager 登陆html
    public static final int ssdk_instapaper=0x7f0c0052;//instapaper
    public static final int ssdk_instapaper_email=0x7f0c0053;//instapaper email
    public static final int ssdk_instapaper_login=0x7f0c0054;//instapaper login
    public static final int ssdk_instapaper_logining=0x7f0c0055;//instapaper 登陆中
    public static final int ssdk_instapaper_pwd=0x7f0c0056;//instapaper pwd
    /**
     * 0x57, ahead of ssdk_kakaostory at 0x58, because the third letter 'i' sorts before 'k'.
     */
    public static final int ssdk_kaixin=0x7f0c0057;//开心
    public static final int ssdk_kakaostory=0x7f0c0058;//kakaostory
    public static final int ssdk_kakaostory_client_inavailable=0x7f0c0059;//kakaostory客户端未安装
    public static final int ssdk_kakaotalk=0x7f0c005a;//kakaotalk
    public static final int ssdk_kakaotalk_client_inavailable=0x7f0c005b;//kakaotalk客户端不可用
    public static final int ssdk_laiwang=0x7f0c005c;//来往
    public static final int ssdk_laiwang_client_inavailable=0x7f0c005d;//来往客户端不可用
    public static final int ssdk_laiwangmoments=0x7f0c005e;//来往
    public static final int ssdk_line=0x7f0c005f;//line
    public static final int ssdk_line_client_inavailable=0x7f0c0060;//line客户端未安装
    public static final int ssdk_linkedin=0x7f0c0061;//linkedin
    public static final int ssdk_mingdao=0x7f0c0062;//ming do
    public static final int ssdk_mingdao_share_content=0x7f0c0063;//ming do share 内容
    public static final int ssdk_neteasemicroblog=0x7f0c0064;//网易微博
    /**
     * The oks_ sub-block holds twelve constants, 0x65 to 0x70; because 'e' sorts before 'i', share
     * and its three share_ variants all sit before sharing.
     */
    public static final int ssdk_oks_cancel=0x7f0c0065;//取消
    public static final int ssdk_oks_confirm=0x7f0c0066;//确认
    public static final int ssdk_oks_contacts=0x7f0c0067;//联系方式
    public static final int ssdk_oks_multi_share=0x7f0c0068;//多平台分享
    public static final int ssdk_oks_pull_to_refresh=0x7f0c0069;//拉刷新
    public static final int ssdk_oks_refreshing=0x7f0c006a;//刷新
    public static final int ssdk_oks_release_to_refresh=0x7f0c006b;//释放 刷新
    public static final int ssdk_oks_share=0x7f0c006c;//分享
    public static final int ssdk_oks_share_canceled=0x7f0c006d;//分享被取消
    public static final int ssdk_oks_share_completed=0x7f0c006e;//分享完成
    public static final int ssdk_oks_share_failed=0x7f0c006f;//分享失败
    public static final int ssdk_oks_sharing=0x7f0c0070;//分享中
    public static final int ssdk_pinterest=0x7f0c0071;//pinterest
    public static final int ssdk_pinterest_client_inavailable=0x7f0c0072;//pinterest客户端不可用
    public static final int ssdk_pocket=0x7f0c0073;//pocket
    public static final int ssdk_qq=0x7f0c0074;//腾讯
    public static final int ssdk_qq_client_inavailable=0x7f0c0075;//QQ客户端不可用
    public static final int ssdk_qzone=0x7f0c0076;//QQ空间
    public static final int ssdk_renren=0x7f0c0077;//人人
    public static final int ssdk_share_to_baidutieba=0x7f0c0078;//分享到百度贴吧
    public static final int ssdk_share_to_mingdao=0x7f0c0079;//分享到ming do
    public static final int ssdk_share_to_qq=0x7f0c007a;//分享到 QQ
    public static final int ssdk_share_to_qzone=0x7f0c007b;//分享到 QQ 空间
    public static final int ssdk_share_to_qzone_default=0x7f0c007c;//分享到QQ空间默认
    public static final int ssdk_shortmessage=0x7f0c007d;//短消息
    public static final int ssdk_sinaweibo=0x7f0c007e;//新浪微博
    /**
     * Low half 0x7f = 127, so 127 constants precede this one.
     */
    public static final int ssdk_sohumicroblog=0x7f0c007f;
    public static final int ssdk_sohusuishenkan=0x7f0c0080;
    public static final int ssdk_tencentweibo=0x7f0c0081;
    public static final int ssdk_tumblr=0x7f0c0082;
    public static final int ssdk_twitter=0x7f0c0083;
    public static final int ssdk_use_login_button=0x7f0c0084;
    public static final int ssdk_vkontakte=0x7f0c0085;
    public static final int ssdk_website=0x7f0c0086;
    public static final int ssdk_wechat=0x7f0c0087;
    public static final int ssdk_wechat_client_inavailable=0x7f0c0088;
    public static final int ssdk_wechatfavorite=0x7f0c0089;//微信收藏
    public static final int ssdk_wechatmoments=0x7f0c008a;//微信朋友圈
    /**
     * Follows ssdk_wechatmoments at 0x8a because in "wei" against "wec" the letter 'i' sorts after
     * 'c'.
     */
    public static final int ssdk_weibo_oauth_regiseter=0x7f0c008b;
    public static final int ssdk_weibo_upload_content=0x7f0c008c;
    public static final int ssdk_whatsapp=0x7f0c008d;//whatsapp(应用)
    public static final int ssdk_whatsapp_client_inavailable=0x7f0c008e;//whatsapp客户端不可用
    public static final int ssdk_yixin=0x7f0c008f;//易信
    public static final int ssdk_yixin_client_inavailable=0x7f0c0090;//易信客户端不可用
    public static final int ssdk_yixinmoments=0x7f0c0091;//易信朋友圈
    public static final int ssdk_youdao=0x7f0c0092;//有道
    /**
     * 0x93 = 147; the blank line after it again skips nothing, and tab_me takes 0x94.
     */
    public static final int tab_community=0x7f0c0093;//社区

    /**
     * Sorts before tab_message because a name that is a prefix of another comes first.
     */
    public static final int tab_me=0x7f0c0094;//我的
    public static final int tab_message=0x7f0c0095;//消息
    public static final int title_activity_edit_common_language=0x7f0c0096;//编辑常用语标题
    /**
     * One above title_activity_edit_common_language at 0x96, since a name that extends another
     * sorts directly after it.
     */
    public static final int title_activity_edit_common_language_list=0x7f0c0097;
    public static final int title_activity_fans=0x7f0c0098;//粉丝列表
    public static final int title_activity_message=0x7f0c0099;//消息标题
    public static final int title_activity_order_detail=0x7f0c009a;//订单详情
    public static final int title_activity_order_list=0x7f0c009b;//订单列表
    public static final int title_activity_receive_money=0x7f0c009c;//收款
    public static final int title_activity_register=0x7f0c009d;//注册
    public static final int title_activity_return_money_status=0x7f0c009e;//退款状态
    public static final int title_activity_user_detail=0x7f0c009f;//用户详细信息
    public static final int title_activity_withdraw_cah_record_detail=0x7f0c00a0;//提现记录详情
    /**
     * Last entry, 0xa1 = 161, so the class holds 162 constants; code that stores any of these
     * numbers instead of reading the field depends on this exact list and order.
     */
    public static final int viewpager_indicator=0x7f0c00a1;//ViewPager 指示器
}
