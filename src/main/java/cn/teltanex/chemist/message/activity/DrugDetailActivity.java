/*
 * Shows the detail page for one product. onCreate reads the product id, store id and optional gift
 * id from the launch intent, finds the views, builds a goods-info URL with ApiUrls.signUrl and
 * sends a GET request whose callback is given this activity. showDetail then fills the page in a
 * fixed order from fields such as drugInfo, activityInfo, drugPicList, hotSaleList and
 * employeeData, which must already hold the response data. The promotion display is split across
 * several methods that all read activityInfo, and clicks are handled by separate listener classes
 * that each receive this activity. The inner DiscountSuitAdapter draws the bundle-purchase
 * pictures, and page start and end are reported to PageTracker on resume and pause.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.DetailCommentAdapter;
import cn.teltanex.chemist.message.adapter.DrugPicPagerAdapter;
import cn.teltanex.chemist.message.adapter.HotSaleGridViewAdapter;
import cn.teltanex.chemist.message.adapter.OwnEmployeeGridAdapter;
import cn.teltanex.chemist.message.entity.ActivityList1;
import cn.teltanex.chemist.message.entity.CouponList;
import cn.teltanex.chemist.message.entity.DrugDetailData;
import cn.teltanex.chemist.message.entity.DrugInfo;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.DrugPicList;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.message.entity.SuitInfo1;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.AddAndSubView;
import cn.teltanex.chemist.pubblico.view.AutoScrollViewPager;
import cn.teltanex.chemist.pubblico.view.HorizontalListView;
import cn.teltanex.chemist.pubblico.view.IconMenuPopup;
import cn.teltanex.chemist.pubblico.viewpagerindicator.CirclePageIndicator;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品展示主界面
 */
public class DrugDetailActivity extends BaseActivity {
    /**备注和评论*/
    DrugNoticeAdapter detailHolder;
    /**标题*/
    private String title;
    /**商品id*/
    String drugId;
    /**店铺id*/
    private String storeId = "";
    /**赠品id */
    private String giftId = "0";
    /**商品其他信息 */
    DrugInfo drugInfo;
    /**商品关联活动信息*/
    ActivityList1 activityInfo;
    /**本店我的药师数据 */
    List<StoreEmployeeList> employeeData = new ArrayList<StoreEmployeeList>();
    /**分享 */
    ImageView shareButton;
    /**分享 Popup*/
    IconMenuPopup sharePopup;
    /**分享*/
    private int shareIcons[] = {
            R.drawable.g_ic_btn_share, R.drawable.g_ic_btn_main
    };
    /**分享*/
    private String shareLabels[] = {
            "分享","首页"
    };
    private ImageView badgeIcon;// 处方药\OTC图标
    private ImageView noticeIcon;// 备注和评论
    /**
     * Section holding the hot-sale grid; showHotSale hides it when hotSaleList is empty.
     */
    private View hotSaleSection;
    private GridView hotSaleGrid;
    /**
     * Wraps the current and original price; showDrugInfo hides it when lowestPrice is empty.
     */
    private View priceSection;
    /**
     * Picture pager container; showDrugInfo sets its height to screenWidth, so the pager area is
     * as tall as the display is wide.
     */
    private View pagerHolder;
    /**
     * Single-image view used when drugPicList is empty; showDrugInfo then shows it, gives it a
     * click listener and hides picInfoView.
     */
    private View placeholderView;
    private ImageView xiyaoIcon, yibaoIcon,// 处方药\OTC图标
            pagerBadgeIcon, pagerOtcIcon, pagerXiyaoIcon, pagerYibaoIcon;
    private TextView indicationText, // 作用
            drugNameText,// 药品名
            drugTitleText,
            pregnancyBadgeText,// 妊娠分级
            pregnancyLevelText;// 妊娠分级
    /**
     * Shown only when numberType is "4", but showDrugInfo attaches its click listener in every
     * case.
     */
    private Button actionButton;

    /**
     * Receives drugInfo.picPath, but only in the branch of showDrugInfo that runs when there are
     * no pager pictures.
     */
    private ImageView drugImage;
    private TextView priceText,// 价格
            originalPriceText;// 原价
    private HorizontalListView employeeList;// 药师列表
    /**
     * Replaced with a new instance each time showEmployees finds at least one employee.
     */
    private OwnEmployeeGridAdapter employeeAdapter;
    /**
     * Whole pharmacist section, hidden when employeeData is empty.
     */
    private View ownEmployeeHeader;
    private TextView shareText; //转发
    private View employeeMoreView; // 更多 layout
    private View employeeMoreButton; // 更多按钮
    private ImageView otcIcon;// 处方药\OTC图标
    private View graphicButton;// 图文详情
    private ScrollView scrollView; // 滚动ScrollView
    private View headerView; // 标题
    /**
     * Overlay on the picture pager that carries the title, the type icons and the pregnancy badge;
     * it is the counterpart of placeholderView when pictures exist.
     */
    private View picInfoView;

    /**赠品、满赠层*/
    LinearLayout priceArea;// 整个价格那一块儿
    LinearLayout promoBar; // 只显示其中一个，其余用Tag显示的活动标签
    LinearLayout promoBarAlt;// 只显示活动
    /**
     * Headline tag of the multi-promotion bar; showPromotionTag sets its background to the
     * drawable of the first promotion kind it finds.
     */
    private TextView promoTagView;
    private TextView promoText;// 所有促销
    private ImageView promoArrow;// 所有促销标签
    private TextView buyDiscountTag; // 买几件打几折标签
    private TextView fullCutTag;// 满额减标签
    private TextView saleTag; // 特价商品标签
    private TextView suitTag; // 搭配购标签
    private TextView couponTag; // 优惠券标签
    private ImageView promoInfoButton;

    private RelativeLayout promoRow;// 所有促销layout
    private RelativeLayout giftRow; // 赠品的layout
    private TextView giftNameText; // 赠品的名称
    private RelativeLayout buyDiscountRow; // 买几件打几折的layout
    private TextView buyDiscountText;// 买几件打几折的描述
    private RelativeLayout fullCutRow;//满额减的layout
    private TextView fullCutText; // 满额减的名称
    private RelativeLayout saleRow; // 特价商品的layout
    private TextView saleText; // 特价商品的描述

    private LinearLayout suitRow; // 搭配购的layout
    private TextView suitText; // 搭配购的描述
    private RelativeLayout couponRow1; //优惠券信息1layout
    private TextView couponText1; // 优惠券信息1描述
    private RelativeLayout couponRow2; //优惠券信息2layout
    private TextView couponText2; // 优惠券信息2描述
    private RelativeLayout couponRow3; //优惠券信息3layout
    private TextView couponText3; // 优惠券信息3描述

    private View buyDiscountDivider; // 买几件打几折层的divider
    private View fullCutDivider; // 满额减层的divider
    private View saleDivider; // 特价层的divider
    private View suitDivider; // 搭配购的divider
    private View couponDivider; // 优惠券层的divider
    private View giftDivider;// 赠品的divider

    private HorizontalListView suitList; // 搭配购物
    private DiscountSuitAdapter suitAdapter; // 搭配购的物

    /**购买数量*/
    private LinearLayout quantityRow;
    private AddAndSubView quantityView;
    /**
     * Display width in pixels, read once in onCreate before initViews; used as the pager height
     * and in the scroll threshold for the title.
     */
    private int screenWidth = 0;
    /**妊娠等级*/
    String pregnancyTip = "", pregnancyDetail = "";
    private String subTitle = "";
    /**
     * Set to this activity in onCreate before initViews runs, because initPriceViews passes it to
     * DensityUtil and to the quantity view.
     */
    Context context;
    /**妊娠等级*/
    String pregnancyLevelLabel = "";

    List<StoreEmployeeList> otherEmployees = new ArrayList<StoreEmployeeList>();
    /**优惠券数据*/
    List<CouponList> couponList = new ArrayList<CouponList>();
    /**搭配购的属性*/
    private ArrayList<SuitInfo1.PicList> pL = new ArrayList<SuitInfo1.PicList>();
    /**缩略图数据*/
    private List<SuitInfo1.PicList> suitPicData = new ArrayList<SuitInfo1.PicList>();
    /**商品图片数据*/
    List<DrugPicList> drugPicList = new ArrayList<DrugPicList>();
    /**热卖商品数据*/
    List<DrugList> hotSaleList = new ArrayList<DrugList>();

    /**
     * The extras are read before initViews and loadDrugDetail because the request URL uses drugId,
     * storeId and giftId. A missing or empty storeId keeps the default empty string, and a missing
     * or empty gift keeps "0", which showGiftState treats as not a gift.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_drug_detail);
        context = this;
        showBackButton();
        title = getIntent().getStringExtra("title");
        drugId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("storeId"))) {
            storeId = getIntent().getStringExtra("storeId");
        }
        if (!StringUtils.isNullOrEmpty(getIntent().getStringExtra("gift"))) {
            giftId = getIntent().getStringExtra("gift");
        }
        setHeaderTitle("商品详情");
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        initViews();
        loadDrugDetail();
    }

    /**
     * Looks up the views and binds the listeners that do not depend on response data; visibility
     * that depends on the data is left to showDetail.
     */
    private void initViews() {
        noticeIcon = (ImageView) findViewById(R.id.drug_notice);
        noticeIcon.setOnClickListener(new NoticeClickListener(this));
        scrollView = (ScrollView) findViewById(R.id.drug_detail_scroll);
        headerView = findViewById(R.id.drug_detail_header);
        placeholderView = findViewById(R.id.drug_detail_placeholder);
        drugImage = (ImageView) findViewById(R.id.drug_detail_image);
        drugNameText = (TextView) findViewById(R.id.drug_name);
        badgeIcon = (ImageView) findViewById(R.id.drug_detail_badge);
        otcIcon = (ImageView) findViewById(R.id.drug_detail_otc);
        xiyaoIcon = (ImageView) findViewById(R.id.drug_detail_xiyao_icon);
        yibaoIcon = (ImageView) findViewById(R.id.drug_detail_yibao_icon);
        pagerHolder = findViewById(R.id.pager_holder);
        picInfoView = findViewById(R.id.drug_detail_pic_info);
        drugTitleText = (TextView) findViewById(R.id.tv_drug_title);
        pagerBadgeIcon = (ImageView) findViewById(R.id.drug_pager_icon);
        pagerOtcIcon = (ImageView) findViewById(R.id.drug_pager_otc_icon);
        pagerXiyaoIcon = (ImageView) findViewById(R.id.drug_pager_xiyao_icon);
        pagerYibaoIcon = (ImageView) findViewById(R.id.drug_pager_yibao_icon);

        // Both pregnancy badges start hidden, and showDrugInfo shows at most one of them depending
        // on whether pictures exist. Each badge has its own dialog listener class.
        pregnancyBadgeText = (TextView) findViewById(R.id.drug_detail_pregnancy_badge);
        pregnancyBadgeText.setVisibility(View.GONE);
        pregnancyBadgeText.setOnClickListener(new DrugDetailDialogShowListener(this));
        pregnancyLevelText = (TextView) findViewById(R.id.drug_pager_pregnancy_badge);
        pregnancyLevelText.setVisibility(View.GONE);
        pregnancyLevelText.setOnClickListener(new DrugDetailDialogShowAltListener(this));

        // initPriceViews looks up several of these dividers again at the end of this method, so
        // the later lookups are the references that the later methods see. For suitDivider, only
        // that later lookup uses the suit divider id.
        giftDivider = findViewById(R.id.prom_act_gift_divider_layout);
        buyDiscountDivider = findViewById(R.id.prom_act_buy_discount_divider_layout);
        fullCutDivider = findViewById(R.id.prom_act_full_cut_divider_layout);
        saleDivider = findViewById(R.id.prom_act_sale_divider_layout);
        suitDivider = findViewById(R.id.prom_act_sale_divider_layout);
        couponDivider = findViewById(R.id.prom_act_coupon_divider_layout);

        indicationText = (TextView) findViewById(R.id.drug_detail_indication);
        actionButton = (Button) findViewById(R.id.drug_detail_action_button);

        graphicButton = findViewById(R.id.drug_detail_graphic_button);

        hotSaleSection = findViewById(R.id.drug_detail_hot_sale_section);
        hotSaleGrid = (GridView) findViewById(R.id.gridview);
        priceSection = findViewById(R.id.drug_detail_price_layout);
        priceText = (TextView) findViewById(R.id.drug_detail_price);
        originalPriceText = (TextView) findViewById(R.id.drug_detail_original_price);

        // Same view id as priceArea in initPriceViews, so both fields point at one layout.
        activitiesView = findViewById(R.id.fg_activities_dispaly_layout);
        ownEmployeeHeader = findViewById(R.id.drug_detail_employee_section);
        employeeList = (HorizontalListView) findViewById(R.id.drug_detail_employee_list);// 店内我的药师
        employeeMoreView = findViewById(R.id.drug_detail_employee_more_layout);
        shareText = (TextView) findViewById(R.id.drug_detail_share_text);
        employeeMoreButton = findViewById(R.id.drug_detail_employee_more);
        // Must run after the lookups above, because it reassigns several divider references found
        // here.
        initPriceViews();
    }

    /**
     * 初始化赠品、满赠lyout
     */
    private void initPriceViews() {
        // Sets the starting state of the promotion area: the multi-promotion bar is visible, the
        // single-promotion bar is hidden, and every small tag and every promotion row is hidden.
        // showPromotions later turns on only what activityInfo holds, so anything it does not
        // touch keeps this state.
        priceArea = (LinearLayout) findViewById(R.id.fg_activities_dispaly_layout);
        promoBar = (LinearLayout) findViewById(R.id.prom_act_prom_layout);
        promoBarAlt = (LinearLayout) findViewById(R.id.prom_act_prom_alt_layout);
        promoBar.setVisibility(View.VISIBLE);
        promoBarAlt.setVisibility(View.GONE);
        promoTagView = (TextView) findViewById(R.id.prom_act_prom_tag);
        promoText = (TextView) findViewById(R.id.prom_act_prom);
        buyDiscountTag = (TextView) findViewById(R.id.prom_act_buy_discount_tag);
        fullCutTag = (TextView) findViewById(R.id.prom_act_full_cut_tag);
        saleTag = (TextView) findViewById(R.id.prom_act_sale_tag);
        suitTag = (TextView) findViewById(R.id.prom_act_suit_tag);
        couponTag = (TextView) findViewById(R.id.prom_act_coupons_tag);
        buyDiscountTag.setVisibility(View.GONE);
        fullCutTag.setVisibility(View.GONE);
        saleTag.setVisibility(View.GONE);
        suitTag.setVisibility(View.GONE);
        couponTag.setVisibility(View.GONE);

        promoArrow = (ImageView) findViewById(R.id.prom_act_prom_right_icon);
        promoInfoButton = (ImageView) findViewById(R.id.drug_price_prom_info);
        // The bar and the info button get different listener classes, and each listener receives
        // this activity.
        promoBar.setOnClickListener(new DrugDetailShowCommentsListener(this));
        promoInfoButton.setOnClickListener(new DrugDetailHideCommentsListener(this));
        promoRow = (RelativeLayout) findViewById(R.id.prom_act_list_prom_layout);
        giftRow = (RelativeLayout) findViewById(R.id.prom_act_gift_layout);
        buyDiscountRow = (RelativeLayout) findViewById(R.id.prom_act_buy_discount_layout);
        fullCutRow = (RelativeLayout) findViewById(R.id.prom_act_full_cut_layout);
        saleRow = (RelativeLayout) findViewById(R.id.prom_act_sale_layout);
        suitRow = (LinearLayout) findViewById(R.id.prom_act_suit_layout);
        couponRow1 = (RelativeLayout) findViewById(R.id.prom_act_coupon_layout1);
        couponRow2 = (RelativeLayout) findViewById(R.id.prom_act_coupon_layout2);
        couponRow3 = (RelativeLayout) findViewById(R.id.prom_act_coupon_layout3);

        giftRow.setVisibility(View.GONE);
        buyDiscountRow.setVisibility(View.GONE);
        fullCutRow.setVisibility(View.GONE);
        saleRow.setVisibility(View.GONE);
        suitRow.setVisibility(View.GONE);
        couponRow1.setVisibility(View.GONE);
        couponRow2.setVisibility(View.GONE);
        couponRow3.setVisibility(View.GONE);

        giftNameText = (TextView) findViewById(R.id.prom_act_gift_name);
        buyDiscountText = (TextView) findViewById(R.id.prom_act_buy_discount_text);
        fullCutText = (TextView) findViewById(R.id.prom_act_full_cut_text);
        saleText = (TextView) findViewById(R.id.prom_act_sale_text);
        suitText = (TextView) findViewById(R.id.prom_act_suit_text);
        couponText1 = (TextView) findViewById(R.id.prom_act_coupon_text1);
        couponText2 = (TextView) findViewById(R.id.prom_act_coupon_text2);
        couponText3 = (TextView) findViewById(R.id.prom_act_coupon_text3);

        buyDiscountDivider = findViewById(R.id.prom_act_buy_discount_divider_layout);
        fullCutDivider = findViewById(R.id.prom_act_full_cut_divider_layout);
        saleDivider = findViewById(R.id.prom_act_sale_divider_layout);
        suitDivider = findViewById(R.id.prom_act_suit_divider_layout);
        suitList = (HorizontalListView) findViewById(R.id.prom_act_suit_horizontalListView);

        quantityRow = (LinearLayout) findViewById(R.id.drug_detail_quantity_layout);
        quantityView = (AddAndSubView) findViewById(R.id.drug_detail_quantity);
        // The height is 27dp converted to pixels for this screen's density.
        quantityView.setHeight(DensityUtil.dpToPx(context, 27f));
        quantityView.setEditTextEditable(true);
        quantityView.init(context, quantityView);
        // The purchase quantity starts at 1.
        quantityView.setNum(1);
        // Clearing the change listener is wrapped in a catch for NumberFormatException; a caught
        // exception is printed and setup continues.
        try {
            quantityView.setNumChangeListener(null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Http商品详情请求
     */
    final void loadDrugDetail() {
        // The URL is built from the product id, the user id, the store id and the gift id in that
        // order; the gift id is "0" when the product is not a gift.
        String url = ApiUrls.signUrl(ApiUrls.goodsInfoUrl, drugId, loadUserId(), storeId, "" + giftId);
        LogUtils.w("=========" + url);
        // The content layout is shown before the request is sent. The response is handled by
        // DrugDetailRequestCallback, which receives this activity.
        showContentLayout();
        this.sendGetRequest(url, new DrugDetailRequestCallback(this));
    }

    /**
     * 是否Promotion判断
     */
    public boolean hasPromotion(ActivityList1 activityInfo) {
        // True when any of the six promotion kinds is present; no activity list means none. Expects
        // buyGiftsInfo, suitInfo and couponList to be non-null, since all three are dereferenced
        // without checks.
        return activityInfo != null && (!StringUtils.isNullOrEmpty(activityInfo.buyDiscountInfo) || !StringUtils.isNullOrEmpty(activityInfo.fullCutInfo)
                || !StringUtils.isNullOrEmpty(activityInfo.saleInfo) || !StringUtils.isNullOrEmpty(activityInfo.buyGiftsInfo.drugId)
                || !StringUtils.isNullOrEmpty(activityInfo.suitInfo.num) || activityInfo.couponList.size() > 0);
    }

    /**
     * Renders a loaded response. drugInfo must be non-null because it is read at once. Only "1"
     * counts as true for the notice and graphic flags; any other value, or null, hides the view,
     * and the graphic-detail button also needs a non-empty URL. The call order matters:
     * showGiftState runs last, so its gift settings for the indication, price, quantity row and
     * promotion area override what showDrugInfo and showPromotions set.
     */
    void showDetail(DrugDetailData detail) {
        if ("1".equals(drugInfo.drugNoticeShow)) {// 是否显示备注和评论
            noticeIcon.setVisibility(View.VISIBLE);
        } else {
            noticeIcon.setVisibility(View.GONE);
        }
        if ("1".equals(drugInfo.isGraphic)) {// 是否显示图文详情
            if (!TextUtils.isEmpty(drugInfo.isGraphicUrl)) {
                graphicButton.setVisibility(View.VISIBLE);
                graphicButton.setOnClickListener(new DrugDetailGraphicDetailListener(this));
            } else {
                graphicButton.setVisibility(View.GONE);
            }
        } else {
            graphicButton.setVisibility(View.GONE);
        }
        // Only installs a DrugDetailClickListener on the header's right icon.
        loadStoreEmployees();
        showDrugInfo();
        showHotSale();
        showPromotions();
        showEmployees();
        showComments(detail);
        showGiftState();

    }

    /**
     * 赠品状态
     */
    public void showGiftState() {
        // Any giftId other than "0" marks the product as a gift. For example, launching with gift
        // "12" shows the not-sold-separately text, replaces the price with a 12sp placeholder, and
        // hides the original price, the promotion area and the quantity row. With "0", nothing
        // here changes.
        if (!"0".equals(giftId)) {
            indicationText.setText("赠品，不单独销售");
            priceText.setText("暂无价格");
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            originalPriceText.setVisibility(View.GONE);
            priceArea.setVisibility(View.GONE);
            quantityRow.setVisibility(View.GONE);
        }
    }

    /**
     * Has two early exits. If the response has no comments, the comment layer is left untouched.
     * If commentNum is empty, the method returns after binding only the more-comments listener. A
     * count of "0" hides the layer; any other value shows the rank, the formatted count and the
     * comment list with its item listener.
     */
    private void showComments(DrugDetailData detail) {
        if (detail.commentList == null || detail.commentList.size() == 0) {
            return;
        }

        View commentView; // 评论层
        View commentBtn; // 查看评论
        TextView goodCommentBtn, commentNumBtn;
        ListView commentListView; // 评论列表
        commentView = findViewById(R.id.drug_detail_comment_view); // 评论层
        commentBtn = findViewById(R.id.drug_detail_more_comment_text); // 评论的查看全部
        goodCommentBtn = (TextView) findViewById(R.id.drug_detail_award_more_text); // 全部分数
        commentNumBtn = (TextView) findViewById(R.id.drug_detail_comment_num);// 点评总数
        commentListView = (ListView) findViewById(R.id.drug_detail_comment_lisview);// 评论列表
        commentBtn.setOnClickListener(new DrugDetailMoreCommentListener(this));

        if (TextUtils.isEmpty(drugInfo.commentNum)) {
            return;
        }
        if (drugInfo.commentNum.equals("0")) { // 如果没有评论
            commentView.setVisibility(View.GONE);
        } else { // 如果有评论
            commentView.setVisibility(View.VISIBLE);
            goodCommentBtn.setText(drugInfo.goodRank);
            // DialogUtil.formatCount formats the raw count string before the suffix is appended.
            commentNumBtn.setText(DialogUtil.formatCount(drugInfo.commentNum) + "人点评");
            commentListView.setAdapter(new DetailCommentAdapter(context, detail.commentList));
            commentListView.setOnItemClickListener(new DrugDetailCommentItemClickListener(this, detail));
        }
    }

    private View activitiesView;

    private void loadStoreEmployees() {
        setRightIcon(new DrugDetailClickListener(this));
    }

    /**
     * An empty list hides the section and leaves any earlier adapter in place. The more view
     * appears only for more than four employees: five employees show it with a ShareClickListener,
     * while four hide it and also clear the listener on the more button.
     */
    private void showEmployees() {
        if (employeeData.size() == 0) {
            ownEmployeeHeader.setVisibility(View.GONE);
        } else {
            ownEmployeeHeader.setVisibility(View.VISIBLE);
            if (employeeData.size() > 4) {
                employeeMoreView.setVisibility(View.VISIBLE);
                employeeMoreButton.setOnClickListener(new ShareClickListener(this));
            } else {
                employeeMoreButton.setOnClickListener(null);
                employeeMoreView.setVisibility(View.GONE);
            }
            employeeAdapter = new OwnEmployeeGridAdapter(context, employeeData);
            employeeList.setAdapter(employeeAdapter);
            employeeList.setOnItemClickListener(new EmployeeItemClickListener(this));
        }
    }

    /**
     * 加载活动显示控件
     */
    private void showPromotions() {
        // Reset to visible on every call; it stays visible only when activityInfo is non-null.
        priceArea.setVisibility(View.VISIBLE);
        if (activityInfo == null) {
            priceArea.setVisibility(View.GONE);
        } else {
            // Rows are set before the dividers and the bar mode. These methods read suitInfo,
            // buyGiftsInfo and couponList without null checks, so all three must be non-null in
            // activityInfo.
            showPromotionRows(); // 显示活动类布局
            hidePromotionDividers(); // 隐藏活动类分割条

            // With exactly one kind, the single-promotion bar replaces the summary bar, and the
            // summary row and coupon divider are hidden. Zero kinds also take the else branch,
            // because isSinglePromotion needs a count of exactly one; showPromotionTag then sets
            // no headline text.
            if (isSinglePromotion()) { // 如果只有一种活动
                promoBar.setVisibility(View.GONE);
                promoBarAlt.setVisibility(View.VISIBLE);
                promoRow.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
            } else { // 如果有多种活动
                promoBar.setVisibility(View.VISIBLE);
                promoBarAlt.setVisibility(View.GONE);
                showPromotionTag(); // 显示多种活动
            }
        }
    }

    /**
     * 隐藏活动类分割条
     */
    public void hidePromotionDividers() {
        // Hides exactly one divider, the one for the first kind present when checked in the order
        // suit, sale, full-cut, buy-discount, gift. That is the reverse of the row order in
        // showPromotionRows, so it is the divider of the last displayed row among those five. For
        // example, with a gift and a sale present, the sale divider is hidden and the gift divider
        // stays. Coupons are not checked, and the other dividers keep their layout state.
        if (!StringUtils.isNullOrEmpty(activityInfo.suitInfo.num)) {
            suitDivider.setVisibility(View.GONE);
        } else if (!StringUtils.isNullOrEmpty(activityInfo.saleInfo)) {
            saleDivider.setVisibility(View.GONE);
        } else if (!StringUtils.isNullOrEmpty(activityInfo.fullCutInfo)) {
            fullCutDivider.setVisibility(View.GONE);
        } else if (!StringUtils.isNullOrEmpty(activityInfo.buyDiscountInfo)) {
            buyDiscountDivider.setVisibility(View.GONE);
        } else if (!StringUtils.isNullOrEmpty(activityInfo.buyGiftsInfo.drugId)) {
            giftDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 第一种活动显示文字，其余显示标签
     */
    public void showPromotionTag() {
        // count records how many kinds were found earlier. The first kind found, in the order
        // gift, buy-discount, full-cut, sale, suit, gets the headline tag background and its text;
        // each later kind only makes its small tag visible. For example, with buy-discount and
        // sale present, the headline shows the buy-discount text and the sale tag appears.
        int count = 0;
        // Gift is checked first, so it needs no count test before taking the headline.
        if (!StringUtils.isNullOrEmpty(activityInfo.buyGiftsInfo.drugId)) { // 1. 满赠活动
            promoTagView.setBackgroundResource(R.drawable.store_act_gift);
            promoText.setText(activityInfo.buyGiftsInfo.goodsName);
            count++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.buyDiscountInfo)) { // 2. 买几件打几折活动
            if (count == 0) {
                promoTagView.setBackgroundResource(R.drawable.store_act_discount);
                promoText.setText(activityInfo.buyDiscountInfo);
            } else {
                // Tags are only switched on here, never off; their hidden state comes from
                // initPriceViews, which sets all of them to GONE.
                buyDiscountTag.setVisibility(View.VISIBLE);
            }
            count++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.fullCutInfo)) { // 3. 满额减活动
            if (count == 0) {
                promoTagView.setBackgroundResource(R.drawable.store_act_full_cut);
                promoText.setText(activityInfo.fullCutInfo);
            } else {
                fullCutTag.setVisibility(View.VISIBLE);
            }
            count++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.saleInfo)) { // 4. 特价商品活动
            if (count == 0) {
                promoTagView.setBackgroundResource(R.drawable.store_act_sale);
                promoText.setText(activityInfo.saleInfo);
            } else {
                saleTag.setVisibility(View.VISIBLE);
            }
            count++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.suitInfo.num)) { // 5. 搭配购活动
            if (count == 0) {
                promoTagView.setBackgroundResource(R.drawable.store_act_suit);
                // The presence of a suit is tested on num, but the headline text comes from
                // discountContent.
                promoText.setText(activityInfo.suitInfo.discountContent);
            } else {
                suitTag.setVisibility(View.VISIBLE);
            }
            count++;
        }
        // Coupons never become the headline; a non-empty coupon list only adds its tag.
        if (activityInfo.couponList.size()>0) { // 6. 优惠券活动
            couponTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示活动（各种不同的活动分别显示）
     */
    public void showPromotionRows() {
        // Each of the first five rows is set to visible or gone from its own field. Gifts are
        // detected by buyGiftsInfo.drugId and bundles by suitInfo.num, while the text shown comes
        // from goodsName and discountContent.
        if (!StringUtils.isNullOrEmpty(activityInfo.buyGiftsInfo.drugId)) { // 1.显示满赠活动
            giftRow.setVisibility(View.VISIBLE);
            giftNameText.setText(activityInfo.buyGiftsInfo.goodsName);
        } else {
            giftRow.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(activityInfo.buyDiscountInfo)) { // 2.显示买几件打几折活动
            buyDiscountRow.setVisibility(View.VISIBLE);
            buyDiscountText.setText(activityInfo.buyDiscountInfo);
        } else {
            buyDiscountRow.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(activityInfo.fullCutInfo)) { // 3.显示满额减活动
            fullCutRow.setVisibility(View.VISIBLE);
            fullCutText.setText(activityInfo.fullCutInfo);
        } else {
            fullCutRow.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(activityInfo.saleInfo)) { // 4.显示特价活动
            saleRow.setVisibility(View.VISIBLE);
            saleText.setText(activityInfo.saleInfo);
        } else {
            saleRow.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(activityInfo.suitInfo.num)) { // 5.显示搭配购活动
            showSuitInfo();
        } else {
            suitRow.setVisibility(View.GONE);
        }

        // Coupon rows change only when the list is non-empty; with no coupons they keep the GONE
        // state set in initPriceViews.
        if (activityInfo.couponList.size()>0) { // 6.显示优惠券活动
            showCoupons();
        }
    }

    /**
     * 是否只有一种活动
     */
    public boolean isSinglePromotion() {
        // Counts the same six kinds as hasPromotion and showPromotionTag, using the same presence
        // rules, and returns true only for a count of exactly one. For example, one coupon and
        // nothing else gives 1 and true; a gift plus two coupons gives 2 and false, because the
        // coupon list counts once whatever its size.
        int promCount = 0; // 促销活动的数量
        if (!StringUtils.isNullOrEmpty(activityInfo.buyGiftsInfo.drugId)) { // 1.满赠活动
            promCount++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.buyDiscountInfo)) { // 2.买几件打几折活动
            promCount++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.fullCutInfo)) { // 3.满额减活动
            promCount++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.saleInfo)) { // 4.特价商品活动
            promCount++;
        }
        if (!StringUtils.isNullOrEmpty(activityInfo.suitInfo.num)) { // 5.搭配购活动
            promCount++;
        }
        if (activityInfo.couponList.size()>0) {
            promCount++;
        }
        if (promCount == 1) {
            return true;
        }
        return false;
    }

    /**
     * 搭配购
     */
    public void showSuitInfo() {
        // On the path through showPromotionRows, suitInfo.num has already been read, so suitInfo
        // is non-null there. suitPicData is replaced by the response's own picList reference,
        // which the new adapter reads; picList must be non-null because the adapter's getCount
        // calls size on it.
        if (activityInfo.suitInfo != null) { // 显示搭配购活动
            suitRow.setVisibility(View.VISIBLE);
            suitText.setText(activityInfo.suitInfo.discountContent);
            suitPicData = activityInfo.suitInfo.picList;
            suitAdapter = new DiscountSuitAdapter(suitPicData);
            suitList.setAdapter(suitAdapter);
        }
    }

    /**
     * 优惠券的状态
     */
    public void showCoupons() {
        // At most three coupon rows are filled, from the first three list entries in order; later
        // coupons are not shown. For example, two coupons show rows 1 and 2 and hide row 3, while
        // one coupon hides row 2 and leaves row 3 as it was. When called from showPromotionRows,
        // the list is always non-empty.
        if (activityInfo.couponList.size() < 1) { // 无优惠券活动
            couponRow1.setVisibility(View.GONE);
        } else { // 显示优惠券活动
            couponRow1.setVisibility(View.VISIBLE);
            couponText1.setText(activityInfo.couponList.get(0).couponName);

            if (activityInfo.couponList.size() > 1) { // 超过1行优惠券
                couponRow2.setVisibility(View.VISIBLE);
                couponText2.setText(activityInfo.couponList.get(1).couponName);
                if (activityInfo.couponList.size() > 2) { // 超过2行优惠券
                    couponRow3.setVisibility(View.VISIBLE);
                    couponText3.setText(activityInfo.couponList.get(2).couponName);
                } else { // 只显示1-2行优惠券
                    couponRow3.setVisibility(View.GONE);
                }
            } else { // 只显示1行优惠券
                couponRow2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * drugInfo 药品名称等信息
     */
    private void showDrugInfo() {
        // The pager holder is made screenWidth tall, so a 1080 px wide display gets a 1080 by 1080
        // px picture area. Its layout params must be LinearLayout params or the cast fails.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerHolder.getLayoutParams();
        params.height = screenWidth;
        pagerHolder.setLayoutParams(params);
        // Has two mirrored branches. With pictures, the name, icons and pregnancy badge go on the
        // pager overlay views; without pictures, they go on the placeholder views. Each branch
        // fills only its own set.
        if (drugPicList.size() > 0) {// 有图片的时候
            // The last argument is the scroll threshold passed to setTitleWithTouch: the screen
            // width plus 30dp here, for example 1080 + 90 = 1170 px at density 3, and a fixed
            // 100dp in the branch without pictures.
            setTitleWithTouch(scrollView, "商品详情", title, (screenWidth + DensityUtil.dpToPx(context, 30f)));
            placeholderView.setVisibility(View.GONE);
            picInfoView.setVisibility(View.VISIBLE);
            // The title joins the drug name, pack and company with single spaces; a null field
            // appears as the text "null".
            drugTitleText.setText(drugInfo.drugName + " " + drugInfo.pack + " " + drugInfo.companyName);
            // A switch on a String throws NullPointerException when numberType is null. A value
            // outside "0" to "6" matches no case and leaves the icons as they were. Cases 1, 2, 3,
            // 5 and 6 each show one badge with its own drawable, and only case 4 uses the OTC,
            // xiyao and yibao icons.
            switch (drugInfo.numberType) {
                case "0":
                    pagerYibaoIcon.setVisibility(View.GONE);
                    pagerXiyaoIcon.setVisibility(View.GONE);
                    pagerOtcIcon.setVisibility(View.GONE);
                    pagerBadgeIcon.setVisibility(View.GONE);
                    break;
                case "1":
                    pagerYibaoIcon.setVisibility(View.GONE);
                    pagerXiyaoIcon.setVisibility(View.GONE);
                    pagerOtcIcon.setVisibility(View.GONE);
                    pagerBadgeIcon.setVisibility(View.VISIBLE);
                    pagerBadgeIcon.setImageResource(R.drawable.g_ic_yyl);
                    break;
                case "2":
                    pagerYibaoIcon.setVisibility(View.GONE);
                    pagerXiyaoIcon.setVisibility(View.GONE);
                    pagerOtcIcon.setVisibility(View.GONE);
                    pagerBadgeIcon.setVisibility(View.VISIBLE);
                    pagerBadgeIcon.setImageResource(R.drawable.g_ic_zyl);
                    break;
                case "3":
                    pagerYibaoIcon.setVisibility(View.GONE);
                    pagerXiyaoIcon.setVisibility(View.GONE);
                    pagerOtcIcon.setVisibility(View.GONE);
                    pagerBadgeIcon.setVisibility(View.VISIBLE);
                    pagerBadgeIcon.setImageResource(R.drawable.g_ic_cf);
                    break;
                case "4":
                    pagerBadgeIcon.setVisibility(View.GONE);
                    pagerOtcIcon.setVisibility(View.VISIBLE);
                    pagerXiyaoIcon.setVisibility(View.VISIBLE);
                    // equals is called on the OTC, xiyao and yibao fields themselves, so each must
                    // be non-null in case 4; only "1" selects the first drawable.
                    if (drugInfo.OTC.equals("1")) pagerOtcIcon.setImageResource(R.drawable.g_ic_zyy_otc);
                    else pagerOtcIcon.setImageResource(R.drawable.g_ic_zyy);

                    if (drugInfo.xiyao.equals("1")) pagerXiyaoIcon.setImageResource(R.drawable.g_ic_xy);
                    else pagerXiyaoIcon.setImageResource(R.drawable.g_ic_bxy);

                    if (drugInfo.yibao.equals("1")) {
                        pagerYibaoIcon.setVisibility(View.VISIBLE);
                        pagerYibaoIcon.setImageResource(R.drawable.g_ic_yb);
                    } else {
                        pagerYibaoIcon.setVisibility(View.GONE);
                    }
                    break;
                case "5":
                    pagerYibaoIcon.setVisibility(View.GONE);
                    pagerXiyaoIcon.setVisibility(View.GONE);
                    pagerOtcIcon.setVisibility(View.GONE);
                    pagerBadgeIcon.setVisibility(View.VISIBLE);
                    pagerBadgeIcon.setImageResource(R.drawable.g_ic_ffcy);
                    break;
                case "6":
                    pagerYibaoIcon.setVisibility(View.GONE);
                    pagerXiyaoIcon.setVisibility(View.GONE);
                    pagerOtcIcon.setVisibility(View.GONE);
                    pagerBadgeIcon.setVisibility(View.VISIBLE);
                    pagerBadgeIcon.setImageResource(R.drawable.g_ic_cfotc);
                    break;
            }
            AutoScrollViewPager vPager;
            CirclePageIndicator indicator;
            vPager = (AutoScrollViewPager) findViewById(R.id.drugpicPager);
            indicator = (CirclePageIndicator) findViewById(R.id.indicator);
            // The auto-scroll interval is 5000 ms.
            vPager.setInterval(5000L);
            DrugPicPagerAdapter pagerAdapter = new DrugPicPagerAdapter((Activity) context, drugPicList);
            vPager.setAdapter(pagerAdapter);
            // The indicator is bound only when there are at least two pictures; with one picture
            // it stays unbound, but auto-scroll still starts.
            if (drugPicList.size() > 1) indicator.setViewPager(vPager, 0);
            vPager.startAutoScroll();

            // Only "1" turns the badge on, and it is hidden again when the level is not A, B, C,
            // D, X or D/X. Each match sets the badge text together with the label, tip and detail
            // fields; an unmatched level leaves those fields with their previous values.
            if ("1".equals(drugInfo.pregnancyIsShow)) { // 是否需要孕妇分级
                pregnancyLevelText.setVisibility(View.VISIBLE);
                if ("A".equals(drugInfo.pregnancyLevel)) { // A
                    pregnancyLevelText.setText("妊娠A");
                    pregnancyLevelLabel = "妊娠A";
                    pregnancyTip = "A类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("B".equals(drugInfo.pregnancyLevel)) { // B
                    pregnancyLevelText.setText("妊娠B");
                    pregnancyLevelLabel = "妊娠B";
                    pregnancyTip = "B类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("C".equals(drugInfo.pregnancyLevel)) { // C
                    pregnancyLevelText.setText("妊娠C");
                    pregnancyLevelLabel = "妊娠C";
                    pregnancyTip = "C类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("D".equals(drugInfo.pregnancyLevel)) { // D
                    pregnancyLevelText.setText("妊娠D");
                    pregnancyLevelLabel = "妊娠D";
                    pregnancyTip = "D类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("X".equals(drugInfo.pregnancyLevel)) { // X
                    pregnancyLevelText.setText("妊娠X");
                    pregnancyLevelLabel = "妊娠X";
                    pregnancyTip = "X类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("D/X".equals(drugInfo.pregnancyLevel)) { // D/X
                    pregnancyLevelText.setText("妊娠D/X");
                    pregnancyLevelLabel = "妊娠D/X";
                    pregnancyTip = "D/X类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else { // 不显示
                    pregnancyLevelText.setVisibility(View.GONE);
                }
            } else { // 不需要孕妇分级
                pregnancyLevelText.setVisibility(View.GONE);
            }
        } else { // 没有图片的时候
            // Without pictures, the single image is loaded from picPath and the placeholder gets a
            // DrugDetailShareListener for clicks.
            setTitleWithTouch(scrollView, "商品详情", title, DensityUtil.dpToPx(context, 100f));
            ImageLoader2.loadImage(context, drugImage, drugInfo.picPath);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.setOnClickListener(new DrugDetailShareListener(this));
            picInfoView.setVisibility(View.GONE);
            drugNameText.setText(drugInfo.drugName + " " + drugInfo.pack + " " + drugInfo.companyName);
            switch (drugInfo.numberType) {
                case "0":
                    yibaoIcon.setVisibility(View.GONE);
                    xiyaoIcon.setVisibility(View.GONE);
                    otcIcon.setVisibility(View.GONE);
                    badgeIcon.setVisibility(View.GONE);
                    break;
                case "1":
                    yibaoIcon.setVisibility(View.GONE);
                    xiyaoIcon.setVisibility(View.GONE);
                    otcIcon.setVisibility(View.GONE);
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(R.drawable.g_ic_yyl);
                    break;
                case "2":
                    yibaoIcon.setVisibility(View.GONE);
                    xiyaoIcon.setVisibility(View.GONE);
                    otcIcon.setVisibility(View.GONE);
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(R.drawable.g_ic_zyl);
                    break;
                case "3":
                    yibaoIcon.setVisibility(View.GONE);
                    xiyaoIcon.setVisibility(View.GONE);
                    otcIcon.setVisibility(View.GONE);
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(R.drawable.g_ic_cf);
                    break;
                case "4":
                    badgeIcon.setVisibility(View.GONE);
                    otcIcon.setVisibility(View.VISIBLE);
                    xiyaoIcon.setVisibility(View.VISIBLE);
                    if (drugInfo.OTC.equals("1")) otcIcon.setImageResource(R.drawable.g_ic_zyy_otc);
                    else otcIcon.setImageResource(R.drawable.g_ic_zyy);

                    if (drugInfo.xiyao.equals("1")) xiyaoIcon.setImageResource(R.drawable.g_ic_xy);
                    else xiyaoIcon.setImageResource(R.drawable.g_ic_bxy);

                    if (drugInfo.yibao.equals("1")) {
                        yibaoIcon.setVisibility(View.VISIBLE);
                        yibaoIcon.setImageResource(R.drawable.g_ic_yb);
                    } else {
                        yibaoIcon.setVisibility(View.GONE);
                    }
                    break;
                case "5":
                    yibaoIcon.setVisibility(View.GONE);
                    xiyaoIcon.setVisibility(View.GONE);
                    otcIcon.setVisibility(View.GONE);
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(R.drawable.g_ic_ffcy);
                    break;
                case "6":
                    yibaoIcon.setVisibility(View.GONE);
                    xiyaoIcon.setVisibility(View.GONE);
                    otcIcon.setVisibility(View.GONE);
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(R.drawable.g_ic_cfotc);
                    break;
            }

            // Uses the same pregnancy mapping as the pager branch, but writes to
            // pregnancyBadgeText and sets the same three fields.
            if ("1".equals(drugInfo.pregnancyIsShow)) { // 是否需要孕妇分级
                pregnancyBadgeText.setVisibility(View.VISIBLE);
                if ("A".equals(drugInfo.pregnancyLevel)) { // A
                    pregnancyBadgeText.setText("妊娠A");
                    pregnancyLevelLabel = "妊娠A";
                    pregnancyTip = "A类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("B".equals(drugInfo.pregnancyLevel)) { // B
                    pregnancyBadgeText.setText("妊娠B");
                    pregnancyLevelLabel = "妊娠B";
                    pregnancyTip = "B类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("C".equals(drugInfo.pregnancyLevel)) { // C
                    pregnancyBadgeText.setText("妊娠C");
                    pregnancyLevelLabel = "妊娠C";
                    pregnancyTip = "C类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("D".equals(drugInfo.pregnancyLevel)) { // D
                    pregnancyBadgeText.setText("妊娠D");
                    pregnancyLevelLabel = "妊娠D";
                    pregnancyTip = "D类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("X".equals(drugInfo.pregnancyLevel)) { // X
                    pregnancyBadgeText.setText("妊娠X");
                    pregnancyLevelLabel = "妊娠X";
                    pregnancyTip = "X类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else if ("D/X".equals(drugInfo.pregnancyLevel)) { // D/X
                    pregnancyBadgeText.setText("妊娠D/X");
                    pregnancyLevelLabel = "妊娠D/X";
                    pregnancyTip = "D/X类：有明确指征时慎用";
                    pregnancyDetail = drugInfo.pregnancyDetail;
                } else { // 不显示
                    pregnancyBadgeText.setVisibility(View.GONE);
                }
            } else { // 不需要孕妇分级
                pregnancyBadgeText.setVisibility(View.GONE);
            }
        }
        // Everything from here on runs in both branches.
        indicationText.setText(drugInfo.indication);
        // Action button visibility follows numberType "4", the same case that shows the OTC and
        // xiyao icons.
        if ("4".equals(drugInfo.numberType)) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
        actionButton.setOnClickListener(new DrugDetailShareAltListener(this));
        // An empty lowestPrice hides both the price section and the quantity row; for a gift,
        // showGiftState later hides the quantity row regardless.
        if (StringUtils.isNullOrEmpty(drugInfo.lowestPrice)) {
            priceSection.setVisibility(View.GONE);
            quantityRow.setVisibility(View.GONE);
        } else {
            quantityRow.setVisibility(View.VISIBLE);
            priceSection.setVisibility(View.VISIBLE);
            // Equal low and high prices show one value, such as "￥9.90"; otherwise a range is
            // shown, such as "￥9.90~￥12.00". The comparison is on strings, so "9.9" and "9.90"
            // count as different.
            if (drugInfo.lowestPrice.equals(drugInfo.highestPrice)) {
                priceText.setText("￥" + drugInfo.lowestPrice);
            } else {
                priceText.setText("￥" + drugInfo.lowestPrice + "~" + "￥" + drugInfo.highestPrice);
            }
            // The original price is shown struck through only when it is non-empty and is not
            // exactly the string "0.00"; "0" or "0.0" would still be shown. setFlags replaces the
            // paint's whole flag set with the strike-through flag.
            if (!StringUtils.isNullOrEmpty(drugInfo.originalPrice)) {
                if (!"0.00".equals(drugInfo.originalPrice)) {
                    originalPriceText.setVisibility(View.VISIBLE);
                    originalPriceText.setText("￥" + drugInfo.originalPrice);
                    originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originalPriceText.setVisibility(View.GONE);
                }
            } else {
                originalPriceText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 热卖商品
     */
    private void showHotSale() {
        // An empty list hides the section; otherwise item clicks go to a DrugListItemClickListener
        // that receives this activity.
        if (hotSaleList.size() == 0) {
            hotSaleSection.setVisibility(View.GONE);
        } else {
            hotSaleSection.setVisibility(View.VISIBLE);
            HotSaleGridViewAdapter hotSalegridviewadapter;
            hotSalegridviewadapter = new HotSaleGridViewAdapter(context, hotSaleList);
            hotSaleGrid.setAdapter(hotSalegridviewadapter);
            hotSaleGrid.setOnItemClickListener(new DrugListItemClickListener(this));
        }
    }

    /**
     * 分享Popup
     */
    final void showSharePopup() {
        // The first call creates the popup and sets its listener; every call shows it.
        if (sharePopup == null) {
            // Icons and labels are paired by index, so the two arrays must stay the same length;
            // the popup is anchored on shareButton.
            sharePopup = new IconMenuPopup(context, shareButton, shareIcons, shareLabels);
            sharePopup.setOnMenuItemClickListener(new DrugDetailMenuClickListener(this));
        }
        sharePopup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired across onResume and onPause, so each visible span of the page
        // is reported once to PageTracker.
        PageTracker.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this);
    }

    /**
     * Backs the bundle-purchase list with the picture list passed in, held by reference; item ids
     * are simply positions.
     */
    public class DiscountSuitAdapter extends BaseAdapter {
        private List<SuitInfo1.PicList> list;

        public DiscountSuitAdapter(List<SuitInfo1.PicList> data) {
            super();
            this.list = data;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            SuitInfo1.PicList spl = list.get(i);
            // A new view is inflated for every position and convertView is not reused, so no state
            // carries over between rows.
            convertView = getLayoutInflater().inflate(R.layout.item_discount_suit, null);
            TextView suitDname = (TextView) convertView.findViewById(R.id.drug_name);
            ImageView suitDpic1 = (ImageView) convertView.findViewById(R.id.drug_pic_1);
            ImageView suitDpic2 = (ImageView) convertView.findViewById(R.id.drug_pic_2);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.drug_pics_layout1);
            ImageView suitDpic3 = (ImageView) convertView.findViewById(R.id.drug_pic_3);
            LinearLayout linearLayout2 = (LinearLayout) convertView.findViewById(R.id.drug_pics_layout2);
            // A non-null goodsPicList must hold at least two entries, because the first two
            // pictures are loaded without a size check. With three entries, the first layout shows
            // the third picture and the second layout is hidden. With four or more, the second
            // layout is also shown but gets no image here. With exactly two, the first layout is
            // hidden. A null list leaves the name and images unset.
            if (spl.goodsPicList != null) {
                suitDname.setText(spl.blName);
                ImageLoader2.loadImage(context, suitDpic1, spl.goodsPicList.get(0).drugPic);
                ImageLoader2.loadImage(context, suitDpic2, spl.goodsPicList.get(1).drugPic);

                if (spl.goodsPicList.size() >= 3) {
                    linearLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(context, suitDpic3, spl.goodsPicList.get(2).drugPic);

                    if (spl.goodsPicList.size() >= 4) {
                        linearLayout2.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout2.setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }

            }

            return convertView;
        }
    }

}
