/*
 * Builds the HTTP addresses the app calls. It has a base for API routes, a base for web pages and
 * an upload address, plus many address templates with numbered MessageFormat placeholders such as
 * {0}. Callers pass a template and its values to signUrl. signUrl URL-encodes the values, fills
 * them in, appends the device and location parameters the template lacks, and ends with an md5
 * sign over the whole query string. Every template is a static field computed once when the class
 * loads, so it keeps the chemist.server system property as it was at that moment.
 */
package cn.teltanex.chemist.pubblico.common;

import cn.teltanex.chemist.pubblico.util.AppUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

/**
 * The fields are public, and most are not final, so any code can reassign a template for the whole
 * process. Only appTabsUrl, chemistEnterUrl, chemistEnterSUrl, checkChemistUrl, chemistProcessSUrl
 * and chemistProcessUrl are final and cannot change.
 */
public class ApiUrls {

    /**
     * 图片上传
     */
    public static String uploadPicUrl = System.getProperty("chemist.server", "http://image.pharmacy.example") + "/uploadpic/index.php";

    /**
     * Reads chemist.server on every call. Each base and uploadPicUrl has its own default host, but
     * once the property is set, that one value replaces all of them, so image, API and page
     * addresses all point at the same server.
     */
    public static String apiBaseUrl() {
        // The result ends in "?r=". API templates therefore start with the route and join every
        // later parameter with "&", for example "user/userinfo&uid={0}" becomes
        // ".../index.php?r=user/userinfo&uid={0}".
        return System.getProperty("chemist.server", "http://api.pharmacy.example") + "/index.php?r=";

    }

    /**
     * Returns a path ending in a slash. Page templates such as shareCommunityUrl add their own
     * "?", and that "?" is where signUrl later splits the address.
     */
    public static String pageBaseUrl() {

        // Only templates built from this base are page addresses. They go through the same signUrl
        // steps when a caller signs them.
        return System.getProperty("chemist.server", "http://phone.pharmacy.example") + "/ydzx/business/apppage/";

    }

    // -----------------------------地址介绍Start

    /**
     * 自动加入os,version,lat,lng,city参数,返回签名后的地址
     *
     * @param url    地址模板
     * @param params 填入模板的参数,会先做URL编码
     * @return 签名后的地址
     */
    public static String signUrl(String url, String... params) {
        boolean isTest = false;
        // 测试地址与正式地址使用同一签名
        isTest = url.startsWith("http://testapi.pharmacy.example/index.php?r=");
        // This branch runs only when null is passed as the whole array. Calling signUrl(url) with
        // no values gives an empty array instead and goes to the length check further down.
        // Placeholders stay in the text here because nothing is formatted.
        if (params == null) {
            // Each extra parameter is skipped when its text already appears anywhere in the
            // address. Templates that carry their own lat, lng or city, such as employeeListUrl,
            // therefore do not get a second copy. The os check looks for the full text
            // "os=android", so a template whose os value is something else still gets
            // "&os=android" appended.
            if (!url.contains("os=android"))
                url = url + "&os=android";
            if (!url.contains("version="))
                url = url + "&version=" + AppUtils.getVersionName(YDApplication.appContext);
            if (!url.contains("lat="))
                url = url + "&lat=" + LocationHelper.getLatitude();
            if (!url.contains("lng="))
                url = url + "&lng=" + LocationHelper.getLongitude();
            // Only the city is URL-encoded, because a city name can hold non-ASCII characters. lat
            // and lng are appended exactly as LocationHelper returns them.
            if (!url.contains("city=")) {
                String myCityStr = null;
                try {
                    myCityStr = URLEncoder.encode(LocationHelper.getCity(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url = url + "&city=" + myCityStr;
            }

            // The sign covers everything after the first "?". For API addresses that text starts
            // at "r=", so the route and every parameter are hashed. If there is no "?", indexOf
            // returns -1, substring(0) returns the whole address, and all of it is hashed.
            int i = url.indexOf("?");
            String end = url.substring(i + 1, url.length());
            // The sign is the md5 hex of a fixed prefix, the query text and a fixed suffix. It has
            // to be the last thing appended, because anything added after it is not part of the
            // hashed text.
            url = url + "&sign=" + StringUtils.md5Hex("SIGN_PREFIX_PLACEHOLDER" + end + "SIGN_SUFFIX_PLACEHOLDER");
        } else {
            // From here on, params is non-null.
            int length = params.length;
            // Taken when StringUtils.isValidString rejects the template or when no values were
            // passed. The template is then signed without formatting, so any {n} inside it stays
            // as literal text in the signed address.
            if (!StringUtils.isValidString(url, true) || length == 0) {
                // Same skip-if-present rules as the null-array branch.
                if (!url.contains("os=android"))
                    url = url + "&os=android";
                if (!url.contains("version="))
                    url = url + "&version=" + AppUtils.getVersionName(YDApplication.appContext);
                if (!url.contains("lat="))
                    url = url + "&lat=" + LocationHelper.getLatitude();
                if (!url.contains("lng="))
                    url = url + "&lng=" + LocationHelper.getLongitude();
                if (!url.contains("city=")) {
                    String myCityStr = null;
                    try {
                        myCityStr = URLEncoder.encode(LocationHelper.getCity(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url = url + "&city=" + myCityStr;
                }

                // Same split at the first "?" as above.
                int i = url.indexOf("?");
                String end = url.substring(i + 1, url.length());
                url = url + "&sign=" + StringUtils.md5Hex("SIGN_PREFIX_PLACEHOLDER" + end + "SIGN_SUFFIX_PLACEHOLDER");
                // Returning here keeps an empty value list away from the formatting step below.
                return url;
            }

            // Values are encoded in place in params. A caller that passes its own String[] instead
            // of loose arguments sees that array holding the encoded values after the call.
            for (int i = 0; i < length; i++) {
                try {
                    // Encoding before formatting turns "&" in a value into "%26" and "=" into
                    // "%3D". A value such as "a&b" therefore cannot split into an extra parameter,
                    // and it cannot change the text that gets signed.
                    params[i] = URLEncoder.encode(params[i], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // On this path the raw, unencoded value stays in the array. UTF-8 is a charset
                    // every Java platform must support.
                    LogUtils.e("Encode is error!");
                } catch (NullPointerException e) {
                    // URLEncoder.encode throws NullPointerException for a null value, and this
                    // turns it into an empty string. A null uid thus becomes "uid=" rather than
                    // the "uid=null" that MessageFormat would write for a null argument.
                    params[i] = "";
                }
            }
            // Example: userInfoUrl with "42" becomes base + "user/userinfo&uid=42". A placeholder
            // with no matching value stays as the literal "{n}". MessageFormat also reads a single
            // quote in the template as a quoting character. Values are already encoded, so any
            // quote in a value arrives as "%27" and has no effect.
            url = MessageFormat.format(url, (Object[]) params);

            // Device and location parameters are appended after formatting so that the sign below
            // covers them.
            if (!url.contains("os=android"))
                url = url + "&os=android";
            if (!url.contains("version="))
                url = url + "&version=" + AppUtils.getVersionName(YDApplication.appContext);
            if (!url.contains("lat="))
                url = url + "&lat=" + LocationHelper.getLatitude();
            if (!url.contains("lng="))
                url = url + "&lng=" + LocationHelper.getLongitude();
            // The city value comes from LocationHelper here as well and is encoded the same way as
            // in the other two branches.
            if (!url.contains("city=")) {
                String myCityStr = null;
                try {
                    myCityStr = URLEncoder.encode(LocationHelper.getCity(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url = url + "&city=" + myCityStr;
            }

            // Trace:
            // ".../index.php?r=user/userinfo&uid=42&os=android&version=V&lat=A&lng=B&city=C"
            // splits at "?". The text
            // "r=user/userinfo&uid=42&os=android&version=V&lat=A&lng=B&city=C" is placed between
            // the prefix and suffix and hashed, and "&sign=" plus the hex digest is appended.
            int i = url.indexOf("?");
            String end = url.substring(i + 1, url.length());
            // The sign is appended after every other parameter, as in the other branches.
            url = url + "&sign=" + StringUtils.md5Hex("SIGN_PREFIX_PLACEHOLDER" + end + "SIGN_SUFFIX_PLACEHOLDER");
        }

        // Reached by the null-array branch and by the formatted path. The empty-list case has
        // already returned.
        return url;
    }

    // 登录接口 {0}->userName, {1}->passWord
    public static String loginUrl = apiBaseUrl() + "webChemistApi/user/login&userName={0}&passWord={1}";

    /**
     * 我的店铺首页 {0}->uid
     */
    public static String storeIndexUrl = apiBaseUrl() + "store/index&uid={0}";

    // 获取手机验证码 {0}->cellphone, {1}->type
    public static String cellphoneCodeUrl = apiBaseUrl() + "user/getcellphonecode&cellphone={0}&type={1}";

    // 注册接口 {0}->code, {1}->cellphone, {2}->password, {3}->isAgree
    public static String registerUrl = apiBaseUrl()
            + "user/reg&code={0}&cellphone={1}&password={2}&isAgree={3}";

    /**
     * Takes six values in this order: uid, storeId, storeType, rows, start, orderStatus. rows and
     * start are the same pair used by the other paged list templates.
     */
    public static String orderListUrl = apiBaseUrl()
            + "business/orderList&uid={0}&storeId={1}&storeType={2}&rows={3}&start={4}&orderStatus={5}";

    /**
     * Same route and placeholder as userProfileUrl, so both fields produce identical addresses.
     */
    public static String userInfoUrl = apiBaseUrl() + "user/userinfo&uid={0}";

    /**
     * Takes uid first and orderId second.
     */
    public static String orderDetailUrl = apiBaseUrl() + "business/orderDetail&uid={0}&orderId={1}";

    /**
     * code is the third value, and storeType follows it.
     */
    public static String addCartUrl = apiBaseUrl() + "business/addCart&uid={0}&storeId={1}&code={2}&storeType={3}";

    /**
     * Keyed only by orderId. No uid is sent.
     */
    public static String refundOrderUrl = apiBaseUrl() + "business/refundOrder&orderId={0}";// 订单退款

    // uid店主id
    public static String cartListUrl = apiBaseUrl() + "business/cartList&uid={0}";

    // 店主对用户发送的列表生成一个订单返回用户确认和支付
    public static String postDrugOrderUrl = apiBaseUrl() + "business/postDrugOrder&uid={0}&storeId={1}&total={2}&token={3}";

    /**
     * Shares cartId, uid and storeId with editPriceCartUrl. Only the last value differs: drugNum
     * here, drugPrice there.
     */
    public static String editCartUrl = apiBaseUrl() + "business/editCart&cartId={0}&uid={1}&storeId={2}&drugNum={3}";

    /**
     * Takes only cartId.
     */
    public static String delCartUrl = apiBaseUrl() + "business/delCart&cartId={0}";

    /**
     * The price goes in as the fourth value. signUrl encodes it, so a decimal point passes through
     * unchanged.
     */
    public static String editPriceCartUrl = apiBaseUrl()
            + "business/editPriceCart&cartId={0}&uid={1}&storeId={2}&drugPrice={3}";

    /**
     * Keyed by outSn, the same key that cancelArriveOrderUrl uses.
     */
    public static String payInfoUrl = apiBaseUrl() + "business/payInfo&outSn={0}";

    /**
     * Takes a single value, outSn.
     */
    public static String cancelArriveOrderUrl = apiBaseUrl() + "business/cancelArriveOrder&outSn={0}";

    /**
     * Clears by uid, unlike delCartUrl, which removes one cartId.
     */
    public static String cancelCartListUrl = apiBaseUrl() + "business/cancelCartList&uid={0}";

    /**
     * Has no placeholders. signUrl is called with no values, takes the unformatted branch and only
     * adds device, location and sign parameters.
     */
    public static String payStateUrl = apiBaseUrl() + "business/payState";

    // 店主设置网点是否在线
    public static String setSoftOnlineUrl = apiBaseUrl() + "employee/setsoftOnline&uid={0}&status={1}";

    /**
     * Seven values, including the free-text msg and the date. signUrl encodes each one, so callers
     * pass raw text.
     */
    public static String messageDetailUrl = apiBaseUrl()
            + "im/messageDetail&uid={0}&sendid={1}&recevieid={2}&type={3}&msg={4}&msgid={5}&date={6}";

    /**
     * 店主发起对话时调用
     * uid:店主ID userId:会话用户ID imId:用户IM ID
     */
    public static String beginChatsUrl = apiBaseUrl() + "im/beginChats&uid={0}&userId={1}&imId={2}";

    /**
     * 店主结束对话时调用
     * uid:店主ID userId:会话用户ID imId:用户IM ID
     */
    public static String endChatsUrl = apiBaseUrl() + "im/endChats&uid={0}&userId={1}&imId={2}";

    /**
     * 聊天连接状态上报
     * uid:店主ID status:1已连接 2已断开
     */
    public static String imStatusUrl = apiBaseUrl() + "im/imStatus&uid={0}&status={1}";

    /**
     * 未读消息标记
     * uid:店主ID,userType：类型1为用户端
     */
    public static String markRedUrl = apiBaseUrl() + "store/markRed&uid={0}&userType={1}";

    /**
     * 未读消息标记
     */
    public static String getMarkRedUrl = apiBaseUrl() + "webChemistApi/ChemistMarkRed/GetMarkRed&uid={0}";

    /**
     * 判断用户是否已被拉入黑名单
     * cid:黑名单用户ID uid:店主ID
     */
    public static String checkBlackUrl = apiBaseUrl() + "employee/checkBlack&cid={0}&uid={1}";

    /**
     * 搜索标签 keyWord:关键字
     */
    public static String searchTagResultUrl = apiBaseUrl() + "employee/searchTagResult&keyWord={0}";

    /**
     * 标签方式提交咨询
     **/
    public static String submitInquiryUrl = apiBaseUrl() + "im/submitInquiry";

    /**
     * 为某人打标签(更新)
     **/
    public static String setTagUrl = apiBaseUrl() + "employee/setTag";

    /**
     * 拉黑命令
     * cid:粉丝ID uid:店主ID
     **/
    public static String setBlackUrl = apiBaseUrl() + "employee/setBlack&cid={0}&uid={1}";

    /**
     * 用户详细信息
     */
    public static String employeeInfoUrl = apiBaseUrl() + "employee/employeeInfo&uid={0}&userId={1}";

    /**
     * 转发消息给微信
     */
    public static String sendMessageToWeChatUrl = apiBaseUrl() + "im/sendMessageToWeChat&content={0}";

    /**
     * 店主账务明细
     */
    public static String accountDetailUrl = apiBaseUrl() + "employee/accountDetail&uid={0}&type={1}";

    /**
     * 执业药师账务明细 uid:店主ID
     */
    public static String chemistAccountDetailUrl = apiBaseUrl() + "employee/chemistAccountDetail&uid={0}";

    /**
     * 微信绑定
     */
    public static String bindAccountUrl = apiBaseUrl() + "employee/bingAccount";

    /**
     * 银行卡绑定
     */
    public static String bindBankAccountUrl = apiBaseUrl() + "employee/bindBankAccount";

    /**
     * 城市列表
     **/
    public static String cityListUrl = apiBaseUrl() + "employee/cityList";

    /**
     * 银行列表
     **/
    public static String bankListUrl = apiBaseUrl() + "employee/bankList";

    // ------------------------------------------------个人---------------------
    /**
     * 获取用户数据
     */
    public static String userProfileUrl = apiBaseUrl() + "user/userinfo&uid={0}";

    /**
     * 更新头像
     */
    public static String updateAvatarUrl = apiBaseUrl() + "user/updateAvatar&uid={0}&userImg={1}";

    /**
     * 我的收益
     */
    public static String myMoneyUrl = apiBaseUrl() + "employee/myMoney&uid={0}";

    /*
     * 本月收益 年，月
     */
    public static String thisMonthMoneyUrl = apiBaseUrl() + "employee/thisMonthMoney&uid={0}&year={1}&month={2}";

    /*
     * 昨日平均服务评分
     */
    public static String yesterdayAvgRankUrl = apiBaseUrl() + "employee/yesterdayAvgRank&uid={0}";

    /*
     * 当日收益 年份，月份，日
     */
    public static String thisDayMoneyUrl = apiBaseUrl() + "employee/thisDayMoney&uid={0}&year={1}&month={2}&day={3}";

    /*
     * 优质服务量
     */
    public static String yesterdayEffectNumUrl = apiBaseUrl() + "employee/yesterdayEffectNum&uid={0}";

    /*
     * 无效服务量
     */
    public static String yesterdayInvalidNumUrl = apiBaseUrl() + "employee/yesterdayInvalidNum&uid={0}";

    /**
     * 提现首页接口,参数uid当前登陆用户id
     */
    public static String withdrawIndexUrl = apiBaseUrl() + "employee/withdrawIndex&uid={0}";

    /**
     * 执业立即申请提现接口,参数：当前登陆用户id
     */
    public static String newChemistPayUrl = apiBaseUrl() + "employee/newChemistPay&uid={0}";

    /**
     * 执业立即提现接口 uid:当前登陆用户id,money:提现金额,account:提现账户id
     */
    public static String newPayCheckUrl = apiBaseUrl() + "employee/newPayCheck&uid={0}&money={1}&account={2}";

    /**
     * 提现申请纪录接口 uid:当前登陆用户id,rows:每一页数目,start:开始id
     */
    public static String newWithdrawLogUrl = apiBaseUrl() + "employee/newWithdrawLog&uid={0}&rows={1}&start={2}";

    /**
     * 提现申请详情接口 withdrawId:对应提现申请数据id
     */
    public static String withdrawDetailUrl = apiBaseUrl() + "employee/withdrawDetail&withdrawId={0}";

    // ------------------------------------------------个人end---------------------

    /*
     * 执业药师微博列表 tagId:标签id rows:返回个数 start:开始id uid:用户ID
     */
    public static String feedListUrl = apiBaseUrl() + "weibo/feedList&tagId={0}&rows={1}&start={2}&uid={3}";

    /*
     * 发布微博
     */
    public static String sendFeedUrl = apiBaseUrl() + "weibo/sendFeed&uid={0}&content={1}&url={2}&tagId={3}";

    /*
     * 微博详情
     */
    public static String feedDetailUrl = apiBaseUrl() + "weibo/feedDetail&uid={0}&feedId={1}&start={2}&rows={3}";

    /*
     * 发布评论接口
     */
    public static String commentFeedUrl = apiBaseUrl() + "weibo/commentFeed&uid={0}&fuid={1}&content={2}&feedId={3}";

    /*
     * 收藏接口 uid，feedId，type
     */
    public static String collectFeedUrl = apiBaseUrl() + "weibo/collectFeed&uid={0}&feedId={1}&type={2}";

    /*
     * 删除微博接口 feedId
     */
    public static String deleteFeedUrl = apiBaseUrl() + "weibo/deleteFeed&feedId={0}";

    /*
     * 举报微博接口
     */
    public static String reportFeedUrl = apiBaseUrl() + "weibo/reportFeed&uid={0}&aid={1}&fuid={2}&reason={3}&content={4}";

    /*
     * 回复微博接口
     */
    public static String replyCommentFeedUrl = apiBaseUrl() + "weibo/replayCommentFeed&uid={0}&fuid={1}&content={2}"
            + "&feedId={3}&euid={4}&cId={5}";

    /**
     * 分享地址
     **/
    public static String shareCommunityUrl = pageBaseUrl() + "shareCommunity.html?uid={0}&feedId={1}";

    /*
     * 删除评论接口
     */
    public static String deleteCommentUrl = apiBaseUrl() + "weibo/deleteComment&commentId={0}&feedId={1}";

    /*
     * 精华
     */
    public static String essenceFeedListUrl = apiBaseUrl() + "weibo/essenceFeedList&uid={0}&rows={1}&start={2}";

    /*
     * 活动
     */
    public static String activeFeedListUrl = apiBaseUrl() + "weibo/activeFeedList&uid={0}&rows={1}&start={2}";

    /*
     * 我的收藏
     */
    public static String collectFeedListUrl = apiBaseUrl() + "weibo/collectFeedList&uid={0}&rows={1}&start={2}";

    /*
     * 我的发布
     */
    public static String myFeedListUrl = apiBaseUrl() + "weibo/myFeedList&uid={0}&rows={1}&start={2}";

    /*
     * 我的评论
     */
    public static String myCommentFeedListUrl = apiBaseUrl() + "weibo/myCommentFeedList&uid={0}&rows={1}&start={2}";

    /*
     * 用户黑名单
     */
    public static String blackListUrl = apiBaseUrl() + "weibo/blackList&uid={0}&rows={1}&start={2}";

    /**
     * 轮班列表 storeId start rows
     */
    public static String storeEmployeeListUrl = apiBaseUrl()
            + "employee/storeEmployeeList&storeId={0}&start={1}&rows={2}";

    /*
     * 订单列表
     */
    public static String newOrderListUrl = apiBaseUrl()
            + "business/newOrderList&storeId={0}&storeType={1}&orderStatus={2}&uid={3}";

    /*
     * 删除订单接口
     */
    public static String deleteOrderUrl = apiBaseUrl() + "business/deleteOrder&uid={0}&orderid={1}&type={2}";

    /**
     * 配送接口
     */

    public static String deliveryUrl = apiBaseUrl() + "business/delivery&orderId={0}";

    /*
     * 设置用户黑名单
     */
    public static String setWeiboBlackUrl = apiBaseUrl() + "weibo/setBlack&uid={0}&fuid={1}";

    /*
     * 取消用户黑名单
     */
    public static String cancelWeiboBlackUrl = apiBaseUrl() + "weibo/cancelBlack&uid={0}&fuid={1}";

    /*
     * 微圈小红点
     */
    public static String redDotUrl = apiBaseUrl() + "weibo/redDot&uid={0}";

    /*
     * 我的发布； 我的评论
     */
    public static String myFeedListSUrl = apiBaseUrl() + "weibo/myFeedListS&uid={0}&rows={1}&start={2}";
    /**
     * Same three values, in the same order, as myCommentFeedListUrl, but under a separate route.
     */
    public static String myCommentFeedListSUrl = apiBaseUrl() + "weibo/myCommentFeedListS&uid={0}&rows={1}&start={2}";

    /*
     * 标签
     */
    public static String tagListUrl = apiBaseUrl() + "weibo/tagList";

    /*
     * 执业药师的个人主页
     */
    public static String chemistDetailUrl = "http://m.drugsite.example/tool/chemist/detail?chemistId={0}";

    /**
     * 接单开关
     */
    public static String setOnlineUrl = apiBaseUrl() + "employee/setOnline&uid={0}&status={1}";

    /**
     * 收入统计 selectUid currentUid storeId type startTime endTime
     */
    public static String myIncomeUrl = apiBaseUrl()
            + "store/myIncome&selectUid={0}&currentUid={1}&storeId={2}&type={3}&startTime={4}&endTime={5}";

    // 查看药店的粉丝
    public static String fansListUrl = apiBaseUrl() + "employee/fansList&uid={0}&type={1}&storeId={2}";

    /**
     * 反馈列表
     **/
    public static String feedbackListUrl = apiBaseUrl() + "user/feedbackList&uid={0}";

    /**
     * 反馈详情
     **/
    public static String feedbackDetailUrl = apiBaseUrl() + "user/feedbackDetail&feedbackId={0}";

    /**
     * 提交反馈
     **/
    public static String submitFeedbackUrl = apiBaseUrl() + "user/submitFeedback&uid={0}&title={1}&content={2}&url={3}";

    /**
     * 更新用户信息
     **/
    public static String updateUserInfoUrl = apiBaseUrl() + "user/updateuserinfo&uid={0}&gender={1}&birthday={2}&userName={3}";

    /**
     * 查询绑定账号
     */
    public static String accountsUrl = apiBaseUrl() + "user/accounts&uid={0}";

    /**
     * 更新密码
     */
    public static String updatePasswordUrl = apiBaseUrl() + "user/updatepassword&uid={0}&passWord={1}";

    /**
     * 获取手机验证码
     */
    public static String cellphoneCodeWithTypeUrl = apiBaseUrl() + "user/getcellphonecode&cellphone={0}&type={1}&useType={2}";

    /**
     * 手机重置密码
     */
    public static String resetPasswordPhoneUrl = apiBaseUrl() + "user/resetpasswordphone&cellphone={0}&code={1}&passWord={2}";

    /**
     * 修改密码邮箱认证
     */
    public static String resetPasswordEmailUrl = apiBaseUrl() + "user/resetpasswordemail&email={0}&userName={1}";

    /**
     * 绑定手机
     */
    public static String bindingPhoneUrl = apiBaseUrl() + "user/bindingphone&cellphone={0}&code={1}&uid={2}&passWord={3}";

    /**
     * 修改手机 code验证码， cellphone手机号 passWord密码 uid
     */
    public static String changePhoneUrl = apiBaseUrl() + "user/changePhone&code={0}&cellphone={1}&passWord={2}&uid={3}";

    /**
     * tag信息
     */
    public static final String appTabsUrl = apiBaseUrl() + "store/appTabs";

    /**
     * 分组列表
     **/
    public static String fansGroupListUrl = apiBaseUrl() + "employee/fansGroupList&uid={0}";

    /**
     * 分组中的粉丝列表 uid:店主id groupId:组ID groupType
     **/
    public static String groupFansListUrl = apiBaseUrl() + "employee/groupFansList&uid={0}&groupId={1}&groupType={2}";

    /**
     * 全部新用户 uid start rows
     */
    public static String newFansListUrl = apiBaseUrl() + "employee/newFansList&uid={0}&start={1}&rows={2}";

    /**
     * 店主心跳
     **/
    public static String chemistPingUrl = apiBaseUrl() + "employee/chemistPing&uid={0}";
    /**
     * 药品分类接口
     */
    public static String drugClassifyUrl = apiBaseUrl() + "drug/getdrugclassify";

    /**
     * 根据分类id查询药品列表（LBS）
     * classId:标签id type:事业部type start:开始id rows:返回个数
     * lat:user当前纬度 lng:user当前经度
     */
    public static String drugListByClassUrl = apiBaseUrl()
            + "drug/getdruglistbycalss&classId={0}&type={1}&start={2}&rows={3}&lat={4}&lng={5}";

    /**
     * 药品搜索提示
     */
    public static String searchDrugUrl = apiBaseUrl() + "news/searchDrug&text={0}";

    /**
     * 百科里面的疾病科室列表
     */
    public static String diseaseOfficeListUrl = apiBaseUrl() + "drug/getEncyclopediaDiseaseOfficeList";

    /**
     * 百科里面的症状科室列表
     */
    public static String symptomOfficeListUrl = apiBaseUrl() + "drug/getEncyclopediaSymptomOfficeList";

    /**
     * 搜索症状列表 symptomName
     */
    public static String symptomSearchUrl = apiBaseUrl() + "find/encyclopediaSymptomSearch&symptomName={0}";

    /**
     * 搜索疾病接口 diseaseName
     */
    public static String diseaseSearchUrl = apiBaseUrl() + "find/encyclopediaDiseaseSearch&diseaseName={0}";

    /**
     * 百科里面的症状列表 officeId : 科室id
     */
    public static String symptomListUrl = apiBaseUrl() + "find/getEncyclopediaSymptomList&officeId={0}";

    /**
     * 百科里面的疾病列表 officeId : 科室id
     */
    public static String diseaseListUrl = apiBaseUrl() + "find/getEncyclopediaDiseaseList&officeId={0}";

    /**
     * 收藏
     */
    public static String collectStoreUrl = apiBaseUrl() + "store/collect&dataId={0}&favType={1}&uid={2}";

    /**
     * 取消收藏
     */
    public static String cancelCollectUrl = apiBaseUrl() + "store/cancelcollect&dataId={0}&favType={1}&uid={2}";

    /**
     * 文献：收藏 dataId:文献ID uid:店主ID dataType: 0文献，1指南
     */
    public static String newsFavorUrl = apiBaseUrl() + "news/newsfavor&uid={0}&dataId={1}&dataType={2}";

    /**
     * 文献：取消收藏 dataId:文献ID uid:店主ID dataType: 0文献，1指南
     */
    public static String cancelFavorUrl = apiBaseUrl() + "news/cancelfavor&uid={0}&dataId={1}&dataType={2}";

    /**
     * 文献：查询收藏 uid:店主ID dataType: 0文献，1指南
     */
    public static String checkNewsFavUrl = apiBaseUrl() + "news/checkOutNewsFav&uid={0}&dataId={1}&dataType={2}";

    /**
     * 症状：查询收藏
     */
    public static String symptomFavUrl = apiBaseUrl() + "drug/getsymptomfav&uid={0}&symptomId={1}";

    /**
     * 查询执业药师列表
     */
    public static String employeeListUrl = apiBaseUrl() + "employee/employeeList&city={0}&lat={1}&lng={2}&uid={3}&start={4}&rows={5}";

    /**
     * 省份下拉列表
     */
    public static String addressListUrl = apiBaseUrl() + "employee/addressList&province={0}";

    /**
     * 按省份、城市、擅长疾病、类型查询
     */
    public static String employeeListSectionsUrl = apiBaseUrl()
            + "employee/employeeListSections&province={0}&city={1}&sections={2}&type={3}&rows={4}&start={5}";

    /**
     * 执业药师关键字查询
     */
    public static String employeeListKeywordUrl = apiBaseUrl() + "employee/employeeListKeyword&keyword={0}&rows={1}&start={2}";

    /**
     * android端更新版本
     */
    public static String versionUpdateUrl = apiBaseUrl() + "user/userVersionUpdate&appId={0}&versionCode={1}";

    /**
     * 最新信息
     */
    public static String topMessageUrl = apiBaseUrl() + "webChemistApi/ChemistMessage/GetTopMessage";

    /**
     * 用户评价列表
     * uid 用户uid, label_id 标签id, start 开始id, rows 返回条数
     */

    public static String commentByLabelUrl = apiBaseUrl() + "employee/commentByLabel&uid={0}&label_id={1}&start={2}&rows={3}";

    /**
     * 用户举报
     * uid 用户uid, userId 被举报人uid, type 举报类型
     */
    public static String reportEmployeeUrl = apiBaseUrl() + "employee/reportEmployee&uid={0}&userId={1}&type={2}";

    /**
     * 添加关注
     * uid 用户uid, userId 被关注人uid
     */
    public static String focusEmployeeUrl = apiBaseUrl() + "employee/focusEmployee&uid={0}&userId={1}";

    /**
     * 取消关注
     * uid 用户uid, userId 被取消关注人uid
     */
    public static String cancelFocusEmployeeUrl = apiBaseUrl() + "employee/cancelFocusEmployee&uid={0}&userId={1}";

    /**
     * 问诊列表
     * uid 用户uid, start 开始id, rows 条数
     */
    public static String inqueryByUidUrl = apiBaseUrl() + "employee/GetInqueryByUid&uid={0}&start={1}&rows={2}";

    /**
     * 商品详情
     */
    public static String goodsInfoUrl = apiBaseUrl() + "drug/newGetGoodsInfo&drugId={0}&uid={1}&storeId={2}&isGift={3}";

    /**
     * 商品详情页 drugid
     */
    public static String drugInfoPageUrl = pageBaseUrl()
            + "druginfo.html?&drugid={0}";

    /**
     * Takes the page template's string when the class loads. Reassigning drugInfoPageUrl later
     * does not change this field.
     */
    public static String drugInfoPageRefUrl = drugInfoPageUrl;

    /**
     * 药品评论列表
     */
    public static String drugCommentListUrl = apiBaseUrl() + "drug/getDrugCommentList&drugId={0}&start={1}&rows={2}";

    /**
     * 症状详情页
     */
    public static String symptomInfoPageUrl = pageBaseUrl() + "newSymptomInfo.html?symptomid={0}";
    /**
     * 疾病详情页
     */
    public static String diseaseInfoPageUrl = pageBaseUrl() + "newDiseaseInfo.html?diseaseid={0}&title={1}";

    /**
     * 添加热词
     */
    public static String addHotwordsUrl = apiBaseUrl() + "webChemistApi/InquiryHotwords/AddNewWords&uid={0}&title={1}&words={2}";

    /**
     * 删除热词 wid : 热词ID
     */
    public static String deleteHotwordUrl = apiBaseUrl() + "webChemistApi/InquiryHotwords/DeleteHotwordByUid&uid={0}&wid={1}";

    /**
     * 编辑热词 wid : 热词ID
     */
    public static String updateHotwordUrl = apiBaseUrl() + "webChemistApi/InquiryHotwords/UpdateHotwordByUid&uid={0}&title={1}&words={2}&wid={3}";

    /**
     * 获取热词
     */
    public static String getHotwordUrl = apiBaseUrl() + "webChemistApi/InquiryHotwords/GetHotWordByUid&uid={0}";

    /**
     * Takes only uid.
     */
    public static String userHomePageUrl = apiBaseUrl() + "user/userHomePage&uid={0}";

    /**
     * 健康反馈
     */
    public static String healthFeedbackUrl = apiBaseUrl() + "health/submitFeedback&uid={0}&content={1}&imageUrl={2}";

    /**
     * 微信张贴码扫描量
     */
    public static String mpScanNumUrl = apiBaseUrl() + "webChemistApi/chemistMp/GetChemistMpScanNum&uid={0}";

    /**
     * 本地活动广告 经纬度、城市名
     */
    public static String activityHomeUrl = apiBaseUrl() + "store/activityHome&city={0}&lat={1}&lng={2}&uid={3}&os={4}&ver={5}";

    /**
     * 注册获客服电话
     */
    public static String getUrlUrl = apiBaseUrl() + "employee/getUrl";

    /**
     * 注册需要接口
     */
    public static final String chemistEnterUrl = apiBaseUrl() + "employee/chemistEnter";
    /**
     * Final and without placeholders, like chemistEnterUrl, so signUrl only adds the common
     * parameters and the sign.
     */
    public static final String chemistEnterSUrl = apiBaseUrl() + "employee/chemistEnterS";

    /**
     * 专科疾病选择接口
     */
    public static String sectionsListUrl = apiBaseUrl() + "employee/chemistSectionsList";

    /**
     * 根据距离获取网点LBS
     */
    public static String storeListByDistanceUrl = apiBaseUrl() + "store/storelist&distance={0}";

    /**
     * 关键字查询网点 start,rows, keyword
     */
    public static String storeListUrl = apiBaseUrl() + "store/storeList&start={0}&rows={1}&keyword={2}";

    /**
     * 检查注册状态
     */
    public static final String checkChemistUrl = apiBaseUrl() + "employee/checkChemist&uid={0}&status={1}";

    /**
     * 注册流程信息接口
     */
    public static final String chemistProcessSUrl = apiBaseUrl() + "employee/chemistProcessS&uid={0}";
    /**
     * Paired with chemistProcessSUrl. Both take only uid and differ in route name alone.
     */
    public static final String chemistProcessUrl = apiBaseUrl() + "employee/chemistProcess&uid={0}";

    /**
     * 获取店主注册详细信息
     */
    public static String chemistInformationUrl = apiBaseUrl() + "employee/chemistInformation&uid={0}";

    /**
     * 执业药师自我信息编辑
     */
    public static String chemistUpdateInformationUrl = apiBaseUrl() + "employee/chemistUpdateInformation";

    /**
     * 获取店主的专科疾病 uid->店主id
     */
    public static String sectionsByUidUrl = apiBaseUrl() + "employee/sectionsList&uid={0}";

    /**
     * 设置个人主页是否被查询 uid
     */
    public static String isLookUrl = apiBaseUrl() + "employee/isLook&uid={0}";

    /**
     * 店主欢迎语接口 uid->店主id text->欢迎语
     */
    public static String setWelcomeUrl = apiBaseUrl() + "employee/setWelcome&uid={0}&text={1}";
    /**
     * Takes only uid. setWelcomeUrl also carries the text as its second value.
     */
    public static String getWelcomeUrl = apiBaseUrl() + "employee/getWelcome&uid={0}";

    /**
     * 离职接口 uid->店主id, status
     */
    public static String quitUrl = apiBaseUrl() + "employee/quit&uid={0}&status={1}";

    /**
     * 信息注册流程接口 uid->店主id
     */
    public static String chemistInformationProcessUrl = apiBaseUrl() + "employee/chemistInformationProcess&uid={0}";

    /**
     * 服务协议
     */
    public static String agreementUrl = pageBaseUrl() + "zyoAgreement-med.html";

    /**
     * 在库内搜索
     */
    public static String storeDrugListUrl = apiBaseUrl() + "business/storeDrugList&text={0}&storeId={1}&storeType={2}";

    /**
     * 同城推荐接口 uid->当前登录店主id
     */
    public static String recommendChemistUrl = apiBaseUrl() + "employee/getRecommendChemist&uid={0}";

    // -----------------------------地址介绍End

}
