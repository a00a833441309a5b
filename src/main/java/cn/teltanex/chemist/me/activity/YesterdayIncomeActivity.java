/*
 * Shows the income breakdown for yesterday. onCreate sets the layout and calls refreshIncome,
 * which binds every view and then loads yesterday's date. requestIncome writes the date label,
 * signs the day URL with the user id, year, month and day, shows the content layout and sends a
 * GET. YesterdayIncomeCallback receives the reply together with the same date. The request's
 * HttpHandler is kept so onDestroy can cancel it. setAmountOrZero and resetAmounts fill or zero
 * the amount views, and page visits are reported to PageTracker on resume and pause.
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
import com.lidroid.xutils.util.LogUtils;

import java.util.Calendar;

public class YesterdayIncomeActivity extends BaseActivity {
    TextView dateText;
    /**
     * The field letters don't follow the amount_N ids bound to them in bindViews (sumD is the
     * income total, sumE is amount_1), so check that mapping before changing one.
     */
    TextView sumD, sumE, sumF, sumN, sumO, sumP, sumQ, sumR, sumS, sumT, sumU, sumV, sumW,
            sumX, sumY, sumZ;
    TextView amountA, amountB, amountC, amountD, amountE, amountF, amountG, amountH, amountI;
    TextView totalSum;
    TextView valueS, valueT, valueU, valueV, valueW, valueX;
    View rowOne, rowTwo, rowThree, rowFour;
    private Calendar calendar;
    private Context context;
    View detailLayout;
    View listLayout;
    private HttpHandler httpHandler;
    /**
     * Taken from the launching intent's "url" extra in bindViews; requestIncome builds its request
     * address in a separate local of the same name.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yesterday_income);
        refreshIncome();
    }

    public void refreshIncome() {
        // bindViews must come first: loadYesterday writes dateText and sets listeners on
        // detailLayout and listLayout, which stay null until they are found.
        bindViews();
        loadYesterday();
    }

    public void bindViews() {
        context = this;
        setHeaderTitle("收入清单");
        url = getIntent().getStringExtra("url");
        showBackButton();
        rowOne = findViewById(R.id.detail_row_one);
        rowTwo = findViewById(R.id.detail_row_two);
        rowThree = findViewById(R.id.detail_row_three);
        rowFour = findViewById(R.id.detail_row_four);
        totalSum = (TextView) findViewById(R.id.total_sum_text);
        // The value fields are not in id order: valueU reads detail_amount_4, valueW
        // detail_amount_3, valueV detail_amount_6 and valueX detail_amount_5.
        valueS = (TextView) findViewById(R.id.detail_amount_1);
        valueT = (TextView) findViewById(R.id.detail_amount_2);
        valueU = (TextView) findViewById(R.id.detail_amount_4);
        valueV = (TextView) findViewById(R.id.detail_amount_6);
        valueW = (TextView) findViewById(R.id.detail_amount_3);
        valueX = (TextView) findViewById(R.id.detail_amount_5);
        dateText = (TextView) findViewById(R.id.date_text);
        sumD = (TextView) findViewById(R.id.income_total_text);
        sumE = (TextView) findViewById(R.id.amount_1);
        sumF = (TextView) findViewById(R.id.amount_2);
        sumN = (TextView) findViewById(R.id.amount_3);
        sumO = (TextView) findViewById(R.id.amount_4);
        sumP = (TextView) findViewById(R.id.amount_5);
        sumQ = (TextView) findViewById(R.id.amount_6);
        sumR = (TextView) findViewById(R.id.amount_7);
        sumS = (TextView) findViewById(R.id.amount_8);
        sumT = (TextView) findViewById(R.id.amount_9);
        sumU = (TextView) findViewById(R.id.amount_10);
        sumV = (TextView) findViewById(R.id.amount_11);
        sumW = (TextView) findViewById(R.id.amount_12);
        sumX = (TextView) findViewById(R.id.amount_13);
        sumY = (TextView) findViewById(R.id.amount_14);
        sumZ = (TextView) findViewById(R.id.amount_15);

        amountA = (TextView) findViewById(R.id.amount_16);
        amountB = (TextView) findViewById(R.id.amount_17);
        amountC = (TextView) findViewById(R.id.amount_18);
        amountD = (TextView) findViewById(R.id.amount_19);
        amountE = (TextView) findViewById(R.id.amount_20);
        amountF = (TextView) findViewById(R.id.amount_21);
        amountG = (TextView) findViewById(R.id.amount_22);
        amountH = (TextView) findViewById(R.id.amount_23);
        amountI = (TextView) findViewById(R.id.amount_24);
        // detailLayout is the close area and listLayout the detail area; loadYesterday attaches
        // their click listeners.
        detailLayout = findViewById(R.id.detail_close_layout);
        listLayout = findViewById(R.id.detail_layout);
    }

    public void loadYesterday() {
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // The parts are passed as unpadded decimal strings with the month moved from 0-based to
        // 1–12, so Calendar.MONTH 2 becomes "3" and a day of 9 stays "9".
        requestIncome(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "",
                calendar.get(Calendar.DATE) + "");
        LogUtils.w("data===" + calendar.get(Calendar.YEAR) + "==" + calendar.get(Calendar.MONTH)
                + "1==" + calendar.get(Calendar.DATE));
        detailLayout.setOnClickListener(new DetailCloseLayoutClickListener(this));
        listLayout.setOnClickListener(new DetailLayoutClickListener(this));
    }

    public void requestIncome(String year, String month, String day) {
        dateText.setText(year + "年" + month + "月" + day + "日");
        String url = ApiUrls.signUrl(ApiUrls.thisDayMoneyUrl, userId, year, month, day);
        LogUtils.e("url==="+url);
        showContentLayout();
        // Each call replaces the stored handler, so onDestroy can stop only the latest request
        // that is still running.
        httpHandler = sendGetRequest(url, new YesterdayIncomeCallback(this, year, month, day));
    }

    public void setAmountOrZero(TextView amountView, String value) {
        // Null or blank values show as "0" rather than leaving the field empty.
        if (StringUtils.isNotBlank(value)) {
            amountView.setText(value);
        } else {
            amountView.setText("0");
        }
    }

    public void resetAmounts() {
        // The two totals get a currency sign, ￥0, and the count fields listed here get a plain 0.
        totalSum.setText("￥0");
        sumD.setText("￥0");
        sumE.setText("0");
        sumF.setText("0");
        sumN.setText("0");
        sumO.setText("0");
        sumP.setText("0");
        sumQ.setText("0");
        sumS.setText("0");
        sumT.setText("0");
        sumU.setText("0");
        sumV.setText("0");
        sumW.setText("0");
        sumX.setText("0");
        sumZ.setText("0");
        amountA.setText("0");
        amountB.setText("0");
        amountC.setText("0");
        amountD.setText("0");
        amountE.setText("0");
        amountF.setText("0");
        amountG.setText("0");
        amountI.setText("0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpHandler != null) {
            httpHandler.cancel();
        }
    }
    @Override
    protected void onResume() {
      super.onResume();
        // context is set in bindViews during onCreate, so it is already in place when onResume
        // runs.
        PageTracker.onResume(context);
     }
   @Override
    protected void onPause() {
     super.onPause();
        PageTracker.onPause(context);
     }
}
