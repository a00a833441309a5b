/*
 * Shows a monthly income statement, either for the current month when fromType is "1" or for the
 * previous month otherwise. onCreate calls loadPage, which binds every view in bindViews and then
 * calls loadIncome. loadIncome works out the year and month from today's date and calls
 * requestIncome, which sets the header, writes the month text and sends a signed GET whose reply
 * goes to MonthIncomeCallback. setAmount and resetAmounts fill in or zero the figures, and the
 * last HttpHandler is kept so onDestroy can cancel a pending request.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.http.HttpHandler;

import java.util.Calendar;

public class IncomeBillActivity extends BaseActivity {

    /**
     * Gets an IncomeDatePickClickListener in loadIncome.
     */
    private View previousMonthView;
    /**
     * Gets an IncomeRulesClickListener in loadIncome.
     */
    private View nextMonthView;
    private Context billContext;
    /**
     * Only "1" is tested; any other value selects the previous month.
     */
    private String fromType;//1-本月收入清单，2-查看收入清单(其实是查看上个月的)
    String url;
    private TextView currentMonthHintText;
    /**
     * Holds only the most recent request; each new requestIncome call overwrites it.
     */
    private HttpHandler httpHandler;

    //已结算、待处理、已冻结请求分布数据
    View section1Layout, section2Layout, section3Layout, section4Layout;
    TextView totalText, pendingText, settledText, frozenText, balanceText, availableText, taxText;

    //本月收入清单
    TextView monthText, currencySymbolText, orderCountText, visitFeeText, insuranceText;
    TextView platformFeeText, reviewFeeText, adjustmentText, refundText, couponText, tipText, returnText, advanceText, deliveryFeeText;
    TextView penaltyText, withdrawnText, bonusText, commissionText, consultText, serviceFeeText;
    TextView prescriptionFeeText, subsidyText, deductionText, otherIncomeText, extraText, rewardText;

    /**
     * Set in loadIncome to the moment the page loads; the month arithmetic is based on it.
     */
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_bill);
        loadPage();
    }
    /**
     * Order matters: loadIncome writes into views and reads fromType, both set by bindViews.
     */
    public void loadPage(){
        bindViews();
        loadIncome();
    }
    public void bindViews(){
        billContext = this;
        //根据fromType判断从哪里跳转过来
        fromType = getIntent().getStringExtra("fromType");
        url = getIntent().getStringExtra("url");
        if (fromType.equals("1")){//本月收入清单
            setHeaderTitle("本月收入清单");
        } else {
            setHeaderTitle("收入清单");//标题显示为收入清单
        }
        showBackButton();//返回键出现

        section1Layout = findViewById(R.id.income_bill_section1_layout);
        section2Layout = findViewById(R.id.income_bill_section2_layout);
        section3Layout = findViewById(R.id.income_bill_section3_layout);
        section4Layout = findViewById(R.id.income_bill_section4_layout);
        totalText = (TextView)findViewById(R.id.income_bill_total_text);
        pendingText = (TextView)findViewById(R.id.income_bill_pending_text);
        settledText = (TextView)findViewById(R.id.income_bill_settled_text);
        frozenText = (TextView) findViewById(R.id.income_bill_frozen_text);
        balanceText = (TextView) findViewById(R.id.income_bill_balance_text);
        availableText = (TextView) findViewById(R.id.income_bill_available_text);
        taxText = (TextView) findViewById(R.id.income_bill_tax_amout_text);

        monthText = (TextView) findViewById(R.id.income_bill_month_text);
        currencySymbolText = (TextView)findViewById(R.id.income_bill_currency_symbol);
        orderCountText = (TextView) findViewById(R.id.income_bill_order_count_text);
        visitFeeText = (TextView) findViewById(R.id.income_bill_visit_fee_text);
        insuranceText = (TextView) findViewById(R.id.income_bill_insurance_text);
        platformFeeText = (TextView) findViewById(R.id.income_bill_platform_fee_text);
        reviewFeeText = (TextView) findViewById(R.id.income_bill_review_fee_text);
        adjustmentText = (TextView) findViewById(R.id.income_bill_adjustment_text);
        rewardText = (TextView) findViewById(R.id.income_bill_reward_text);
        refundText = (TextView) findViewById(R.id.income_bill_refund_text);
        couponText = (TextView) findViewById(R.id.income_bill_coupon_text);
        tipText = (TextView) findViewById(R.id.income_bill_tip_text);
        returnText = (TextView) findViewById(R.id.income_bill_return_text);
        advanceText = (TextView) findViewById(R.id.income_bill_advance_text);
        deliveryFeeText = (TextView) findViewById(R.id.income_bill_delivery_fee_text);
        extraText = (TextView) findViewById(R.id.income_bill_extra_text);
        bonusText = (TextView) findViewById(R.id.income_bill_bonus_text);
        commissionText = (TextView) findViewById(R.id.income_bill_commission_text);
        consultText = (TextView) findViewById(R.id.income_bill_consult_text);
        serviceFeeText = (TextView) findViewById(R.id.income_bill_service_fee_text);
        prescriptionFeeText = (TextView) findViewById(R.id.income_bill_prescription_fee_text);
        subsidyText = (TextView) findViewById(R.id.income_bill_subsidy_text);
        deductionText = (TextView) findViewById(R.id.income_bill_deduction_text);
        penaltyText = (TextView)findViewById(R.id.income_bill_penalty_text);
        otherIncomeText = (TextView)findViewById(R.id.income_bill_amount_text3);
        withdrawnText = (TextView) findViewById(R.id.income_bill_withdrawn_text);

        currentMonthHintText = (TextView) findViewById(R.id.income_bill_current_month_hint_text);
        previousMonthView = findViewById(R.id.income_bill_date_pick_ten);
        nextMonthView = findViewById(R.id.income_bill_date_pick_eleven);
    }
    public void loadIncome(){
        calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added: in March it is 2 and "3" is requested.
        if (fromType.equals("1")) {
            requestIncome(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "", "1");
            currentMonthHintText.setVisibility(View.VISIBLE);
        } else {//获取上个月的收入清单，如果当前是1月，则获取去年12月的
            // For the previous month the zero-based value already equals last month's 1-based
            // number (March gives 2, so "2" is requested); January gives 0 and wraps to "12" of
            // the year before.
            if (calendar.get(Calendar.MONTH) == 0) {
                requestIncome((calendar.get(Calendar.YEAR) - 1) + "", 12 + "", "2");
            } else {
                requestIncome(calendar.get(Calendar.YEAR) + "", calendar.get(Calendar.MONTH) + "", "2");
            }
            currentMonthHintText.setVisibility(View.GONE);
        }
        // The listeners are set after the first request has been sent.
        previousMonthView.setOnClickListener(new IncomeDatePickClickListener(this));
        nextMonthView.setOnClickListener(new IncomeRulesClickListener(this));
    }

    /**
     * The title and hint are set again from the fromType argument, so a later call can switch
     * between the current-month and past-month modes.
     */
    public void requestIncome(String year, String month, String fromType) {
        if (fromType.equals("1")) {
            setHeaderTitle("本月收入清单");
            currentMonthHintText.setVisibility(View.VISIBLE);
        } else {
            setHeaderTitle("收入清单");//标题显示为收入清单
            currentMonthHintText.setVisibility(View.GONE);
        }
        //修改请求回来的日期对应的文本内容
        monthText.setText(year + "年" + month + "月");
        // Year and month are passed as plain numbers without zero padding, for example month "3"
        // rather than "03".
        String url = ApiUrls.signUrl(ApiUrls.thisMonthMoneyUrl, userId, year, month);
        showContentLayout();
        // The callback gets year, month and fromType along with this activity, and the handler is
        // kept for cancellation.
        httpHandler = sendGetRequest(url, new MonthIncomeCallback(this, year, month, fromType));
    }
    //设置金额,非空检测，存在，则取出，不存在，则为0
    public void setAmount(TextView textView, String amount) {
        // Null or blank amounts display as "0".
        if (StringUtils.isNotBlank(amount)) {
            textView.setText(amount);
        } else {
            textView.setText("0");
        }
    }
    //收入明细数据清空
    public void resetAmounts(){
        // Only the total carries the "元" unit and the symbol text the "￥" prefix; the other
        // figures are reset to a bare "0".
        totalText.setText("0元");
        currencySymbolText.setText("￥0");
        orderCountText.setText("0");
        visitFeeText.setText("0");
        insuranceText.setText("0");
        platformFeeText.setText("0");
        reviewFeeText.setText("0");
        adjustmentText.setText("0");
        refundText.setText("0");
        couponText.setText("0");
        tipText.setText("0");
        returnText.setText("0");
        advanceText.setText("0");
        deliveryFeeText.setText("0");
        penaltyText.setText("0");
        withdrawnText.setText("0");

        bonusText.setText("0");
        commissionText.setText("0");
        consultText.setText("0");
        serviceFeeText.setText("0");
        prescriptionFeeText.setText("0");
        subsidyText.setText("0");
        deductionText.setText("0");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late reply from reaching MonthIncomeCallback after the page is gone.
        if (httpHandler != null){
            httpHandler.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // billContext is set in bindViews during onCreate, so it is ready before onResume.
        PageTracker.onResume(billContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(billContext);
    }
}
