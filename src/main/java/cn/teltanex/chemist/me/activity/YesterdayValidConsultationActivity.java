/*
 * Shows yesterday's valid consultation counts. onCreate calls refreshConsult, which binds the
 * nineteen count views and the date label and then loads yesterday. requestConsult writes the date
 * label, shows the content layout and sends a GET signed with the user id. The year, month and day
 * are passed on to YesterdayValidConsultCallback. setCountOrZero writes a count that may be blank.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.Calendar;

public class YesterdayValidConsultationActivity extends BaseActivity {
    private TextView dateText;
    private Calendar calendar;
    private Context context;
    /**
     * Bound in letter order to amount_1 through amount_17, with valueA and valueB taking amount_18
     * and amount_19.
     */
    TextView sumC, sumD, sumE, sumF, sumN, sumO, sumP, sumQ, sumR, sumS, sumT, sumU, sumV, sumW,
            sumX, sumY, sumZ;
    TextView valueA, valueB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yesterday_valid_consultation);
        refreshConsult();
    }

    public void refreshConsult() {
        // bindViews has to run before loadYesterday, because requestConsult writes to dateText.
        bindViews();
        loadYesterday();
    }

    public void bindViews() {
        context = this;
        setHeaderTitle("昨日有效咨询");
        showBackButton();

        dateText = (TextView) findViewById(R.id.date_text);
        sumC = (TextView) findViewById(R.id.amount_1);
        sumD = (TextView) findViewById(R.id.amount_2);
        sumE = (TextView) findViewById(R.id.amount_3);
        sumF = (TextView) findViewById(R.id.amount_4);
        sumN = (TextView) findViewById(R.id.amount_5);
        sumO = (TextView) findViewById(R.id.amount_6);
        sumP = (TextView) findViewById(R.id.amount_7);
        sumQ = (TextView) findViewById(R.id.amount_8);
        sumR = (TextView) findViewById(R.id.amount_9);
        sumS = (TextView) findViewById(R.id.amount_10);
        sumT = (TextView) findViewById(R.id.amount_11);
        sumU = (TextView) findViewById(R.id.amount_12);
        sumV = (TextView) findViewById(R.id.amount_13);
        sumW = (TextView) findViewById(R.id.amount_14);
        sumX = (TextView) findViewById(R.id.amount_15);
        sumY = (TextView) findViewById(R.id.amount_16);
        sumZ = (TextView) findViewById(R.id.amount_17);
        valueA = (TextView) findViewById(R.id.amount_18);
        valueB = (TextView) findViewById(R.id.amount_19);
    }

    public void loadYesterday() {
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // The month moves to 1–12 and the parts are unpadded, so day 9 of Calendar.MONTH 2 is
        // passed as "3" and "9".
        requestConsult(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "",
                calendar.get(Calendar.DATE) + "");
    }

    public void requestConsult(String year, String month, String day) {
        dateText.setText(year + "年" + month + "月" + day + "日");
        // Only the user id goes into the signed URL; the date reaches the callback, not the
        // server.
        String url = ApiUrls.signUrl(ApiUrls.yesterdayEffectNumUrl, userId);
        showContentLayout();
        sendGetRequest(url, new YesterdayValidConsultCallback(this, year, month, day));
    }

    public void setCountOrZero(TextView valueText, String count) {
        // Null or blank counts are shown as "0", so a missing count never leaves its field empty.
        if (StringUtils.isNotBlank(count)) {
            valueText.setText(count);
        } else {
            valueText.setText("0");
        }
    }
}
