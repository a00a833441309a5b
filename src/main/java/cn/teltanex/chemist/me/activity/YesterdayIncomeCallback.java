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
 * shape (thisMonth, monthDetail, dayDetail, nightDetail, invalidDetail). Both retries repeat the
 * request for the same day.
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
        String allMoney = StringUtils.isNotBlank(total.getAllMoney()) ? total.getAllMoney() : "0";
        activity.totalSum.setText("\uffe5" + allMoney);
        activity.sumD.setText("\uffe5" + allMoney);

        // 收入明细: a row shows only when its amount is given.
        showRow(activity.rowOne, activity.valueS, detail.getEffectMoney());
        showRow(activity.rowTwo, activity.valueT, detail.getEnterMoney());
        showRow(activity.rowThree, activity.valueW, detail.getFansMoney());
        showRow(activity.rowFour, activity.valueU, detail.getActiveMoney());
        activity.setAmountOrZero(activity.valueX, detail.getWinMoney());

        // 服务
        activity.setAmountOrZero(activity.sumE, total.getServiceNum());
        activity.setAmountOrZero(activity.sumF, total.getImNum());
        activity.setAmountOrZero(activity.sumN, total.getPleased());
        activity.setAmountOrZero(activity.sumO, total.getAvgTime());
        activity.setAmountOrZero(activity.sumP, total.getEffectNum());

        // 白天咨询
        MonthIncomeEntity.DayDetail dayDetail = entity.getDayDetail();
        activity.setAmountOrZero(activity.sumQ, dayDetail.getEffectNum());
        activity.setAmountOrZero(activity.sumR, dayDetail.getZeroRank());
        activity.setAmountOrZero(activity.sumS, dayDetail.getOneRank());
        activity.setAmountOrZero(activity.sumT, dayDetail.getTwoRank());
        activity.setAmountOrZero(activity.sumU, dayDetail.getThreeRank());
        activity.setAmountOrZero(activity.sumV, dayDetail.getFourRank());
        activity.setAmountOrZero(activity.sumW, dayDetail.getFiveRank());

        // 夜间咨询
        MonthIncomeEntity.DayDetail nightDetail = entity.getNightDetail();
        activity.setAmountOrZero(activity.sumX, nightDetail.getEffectNum());
        activity.setAmountOrZero(activity.sumY, nightDetail.getZeroRank());
        activity.setAmountOrZero(activity.sumZ, nightDetail.getOneRank());
        activity.setAmountOrZero(activity.amountA, nightDetail.getTwoRank());
        activity.setAmountOrZero(activity.amountB, nightDetail.getThreeRank());
        activity.setAmountOrZero(activity.amountC, nightDetail.getFourRank());
        activity.setAmountOrZero(activity.amountD, nightDetail.getFiveRank());

        // 无效咨询
        MonthIncomeEntity.InvalidDetail invalid = entity.getInvalidDetail();
        activity.setAmountOrZero(activity.amountE, invalid.getInvalidNum());
        activity.setAmountOrZero(activity.amountF, invalid.getNotSetTag());
        activity.setAmountOrZero(activity.amountG, invalid.getOneChat());
        activity.setAmountOrZero(activity.amountH, invalid.getWordCount());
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
