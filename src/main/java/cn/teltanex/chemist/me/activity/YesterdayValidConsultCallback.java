package cn.teltanex.chemist.me.activity;

import android.view.View;
import cn.teltanex.chemist.message.entity.MonthIncomeEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Fills yesterday's valid consultation counts from the day's statement: the day's totals
 * (thisMonth), the day and night details. Both retries ask again for the same day.
 */
class YesterdayValidConsultCallback extends RequestCallBack<String> {

    final YesterdayValidConsultationActivity activity;
    final String year;
    final String month;
    final String day;

    YesterdayValidConsultCallback(YesterdayValidConsultationActivity activity, String year, String month, String day) {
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
        if (entity == null || entity.getThisMonth() == null || entity.getDayDetail() == null
                || entity.getNightDetail() == null) {
            activity.showErrorView(new RetryClickListener());
            return;
        }
        // Laid out as the day's statement on the yesterday income screen: the five totals, then the
        // day and the night consultations with their 0 to 5 star counts.
        MonthIncomeEntity.ThisMonth total = entity.getThisMonth();
        activity.setCountOrZero(activity.sumC, total.getServiceNum());
        activity.setCountOrZero(activity.sumD, total.getImNum());
        activity.setCountOrZero(activity.sumE, total.getPleased());
        activity.setCountOrZero(activity.sumF, total.getAvgTime());
        activity.setCountOrZero(activity.sumN, total.getEffectNum());

        MonthIncomeEntity.DayDetail dayDetail = entity.getDayDetail();
        activity.setCountOrZero(activity.sumO, dayDetail.getEffectNum());
        activity.setCountOrZero(activity.sumP, dayDetail.getZeroRank());
        activity.setCountOrZero(activity.sumQ, dayDetail.getOneRank());
        activity.setCountOrZero(activity.sumR, dayDetail.getTwoRank());
        activity.setCountOrZero(activity.sumS, dayDetail.getThreeRank());
        activity.setCountOrZero(activity.sumT, dayDetail.getFourRank());
        activity.setCountOrZero(activity.sumU, dayDetail.getFiveRank());

        MonthIncomeEntity.DayDetail nightDetail = entity.getNightDetail();
        activity.setCountOrZero(activity.sumV, nightDetail.getEffectNum());
        activity.setCountOrZero(activity.sumW, nightDetail.getZeroRank());
        activity.setCountOrZero(activity.sumX, nightDetail.getOneRank());
        activity.setCountOrZero(activity.sumY, nightDetail.getTwoRank());
        activity.setCountOrZero(activity.sumZ, nightDetail.getThreeRank());
        activity.setCountOrZero(activity.valueA, nightDetail.getFourRank());
        activity.setCountOrZero(activity.valueB, nightDetail.getFiveRank());
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new RetryClickListener());
    }

    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            activity.requestConsult(year, month, day);
        }
    }
}
