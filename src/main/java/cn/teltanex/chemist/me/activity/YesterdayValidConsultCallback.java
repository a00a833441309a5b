package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.TextView;
import cn.teltanex.chemist.message.entity.MonthIncomeEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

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
        // Laid out as the day's statement on the yesterday income screen.
        showConsultCounts(entity, activity::setCountOrZero, activity.sumC, activity.sumD, activity.sumE, activity.sumF,
                activity.sumN, activity.sumO, activity.sumP, activity.sumQ, activity.sumR, activity.sumS, activity.sumT,
                activity.sumU, activity.sumV, activity.sumW, activity.sumX, activity.sumY, activity.sumZ, activity.valueA,
                activity.valueB);
    }

    /**
     * The day's five totals (services, chats, pleased, average time, valid), then the day and the
     * night consultations, each its valid count and its 0 to 5 star counts: nineteen views in that
     * order, each set through the screen's count-or-zero.
     */
    static void showConsultCounts(MonthIncomeEntity entity, BiConsumer<TextView, String> countOrZero, TextView... views) {
        MonthIncomeEntity.ThisMonth total = entity.getThisMonth();
        List<String> counts = new ArrayList<String>(Arrays.asList(total.getServiceNum(), total.getImNum(),
                total.getPleased(), total.getAvgTime(), total.getEffectNum()));
        for (MonthIncomeEntity.DayDetail detail : Arrays.asList(entity.getDayDetail(), entity.getNightDetail())) {
            counts.addAll(Arrays.asList(detail.getEffectNum(), detail.getZeroRank(), detail.getOneRank(),
                    detail.getTwoRank(), detail.getThreeRank(), detail.getFourRank(), detail.getFiveRank()));
        }
        for (int i = 0; i < views.length; i++) {
            countOrZero.accept(views[i], counts.get(i));
        }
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
