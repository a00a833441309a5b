package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.TextView;
import cn.teltanex.chemist.message.entity.MonthIncomeEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Fills yesterday's income screen from the day's statement, which has the monthly statement's
 * shape (thisMonth, monthDetail, dayDetail, nightDetail, invalidDetail) and is laid out as
 * IncomeBillActivity lays it: the views the screen leaves out of resetAmounts (sumR, sumY, amountH)
 * are the ones the statement does not reset either (the 0-star counts and the word-count label).
 * Both retries repeat the request for the same day.
 */
class YesterdayIncomeCallback extends RequestCallBack<String> {

    final YesterdayIncomeActivity activity;
    final String year;
    final String month;
    final String day;

    YesterdayIncomeCallback(YesterdayIncomeActivity activity, String year, String month, String day) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        String result = info.result;
        activity.hideContentLayout();
        MonthIncomeEntity entity = JsonUtils.isSuccess(result) ? JsonUtils.parse(result, MonthIncomeEntity.class) : null;
        if (entity == null || entity.getThisMonth() == null || entity.getMonthDetail() == null
                || entity.getDayDetail() == null || entity.getNightDetail() == null
                || entity.getInvalidDetail() == null) {
            activity.resetAmounts();
            activity.showErrorView(new RetryClickListener());
            return;
        }
        MonthIncomeEntity.ThisMonth total = entity.getThisMonth();
        MonthIncomeEntity.MonthDetail detail = entity.getMonthDetail();
        activity.totalSum.setText("\uffe5" + (StringUtils.isNotBlank(total.getAllMoney()) ? total.getAllMoney() : "0"));
        activity.sumD.setText("\uffe5" + (StringUtils.isNotBlank(detail.getEffectMoney()) ? detail.getEffectMoney() : "0"));

        // 收入明细, as on the monthly statement: an award row shows only when its amount is given;
        // the active and win awards name their grade (1, 2, else 3).
        showRow(activity.rowOne, activity.valueS, detail.getEnterMoney());
        showRow(activity.rowTwo, activity.valueT, detail.getFansMoney());
        showRow(activity.rowThree, activity.valueU, detail.getActiveMoney());
        activity.valueW.setText("\u6d3b\u8dc3\u5956" + grade(detail.getActiveGrade()));
        showRow(activity.rowFour, activity.valueV, detail.getWinMoney());
        activity.valueX.setText("\u4f18\u80dc\u5956" + grade(detail.getWinGrade()));

        // 服务, 白天咨询, 夜间咨询
        YesterdayValidConsultCallback.showConsultCounts(entity, activity::setAmountOrZero, activity.sumE, activity.sumF,
                activity.sumN, activity.sumO, activity.sumP, activity.sumQ, activity.sumR, activity.sumS, activity.sumT,
                activity.sumU, activity.sumV, activity.sumW, activity.sumX, activity.sumY, activity.sumZ, activity.amountA,
                activity.amountB, activity.amountC, activity.amountD);

        // 无效咨询
        MonthIncomeEntity.InvalidDetail invalid = entity.getInvalidDetail();
        activity.setAmountOrZero(activity.amountE, invalid.getInvalidNum());
        activity.setAmountOrZero(activity.amountF, invalid.getNotSetTag());
        activity.setAmountOrZero(activity.amountG, invalid.getOneChat());
        if (StringUtils.isNotBlank(invalid.getWordNum())) {
            activity.amountH.setText("\u53cc\u65b9\u4f1a\u8bdd\u5b57\u6570\u4e0d\u8db3" + invalid.getWordNum()
                    + "\u7684\u54a8\u8be2\u6b21\u6570\uff1a");
        }
        activity.setAmountOrZero(activity.amountI, invalid.getWordCount());
    }

    private static String grade(String grade) {
        return "1".equals(grade) ? "\u4e00\u7b49\u5956\uff1a" : "2".equals(grade) ? "\u4e8c\u7b49\u5956\uff1a" : "\u4e09\u7b49\u5956\uff1a";
    }

    private void showRow(View row, TextView amountView, String amount) {
        row.setVisibility(StringUtils.isNotBlank(amount) ? View.VISIBLE : View.GONE);
        activity.setAmountOrZero(amountView, amount);
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new RetryClickListener());
    }

    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            activity.requestIncome(year, month, day);
        }
    }
}
