/*
 * Handles the Me page's income request. On a success code it stores the parsed IncomeEntity on the
 * fragment and fills the month income, avatar, yesterday's money, real name and level. On a
 * failure code it shows the error page, and on a network failure the network error page, each with
 * a retry listener built from this callback. The bill and yesterday-income click listeners read
 * the stored income.
 */
package cn.teltanex.chemist.me.fragment;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.IncomeEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.UserPrefsUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IncomeResponseCallback extends RequestCallBack<String> {
         final MeFragment fragment;

        IncomeResponseCallback(MeFragment fragment) {
            this.fragment = fragment;
         }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String val = responseInfo.result;

            // Dismissed first, so the loading indicator also goes away when the code is a failure.
            fragment.dismissLoading();

            if (JsonUtils.isSuccess(val)) {
                fragment.income = JsonUtils.parse(val, IncomeEntity.class);
                if (fragment.income != null) {
                     // A blank amount shows as ￥0 rather than a bare sign; e.g. thisMonth "12.5"
                     // shows ￥12.5.
                     if (StringUtils.isNotBlank(fragment.income.getIndexInfo().getThisMonth())) {
                        fragment.monthIncomeView.setText("￥" + fragment.income.getIndexInfo().getThisMonth());
                     } else {
                        fragment.monthIncomeView.setText("￥0");
                     }

                  ImageLoader2.displayImage(fragment.context, fragment.avatarView, fragment.income.getIndexInfo().getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar);
                     // 昨日收益
                    if (StringUtils.isNotBlank(fragment.income.getIndexInfo().getYesterdayMoney())) {
                        fragment.yesterdayMoneyView.setText(new StringBuilder().append("￥").append(fragment.income.getIndexInfo().getYesterdayMoney()));
                     } else {
                        fragment.yesterdayMoneyView.setText("￥0");
                     }
                    // The name comes from the stored user prefs, not from this reply.
                    fragment.nameView.setText(UserPrefsUtils.getRealName());
                  fragment.levelView.setText(fragment.income.getIndexInfo().isStarChemist.levelName); // 设置账户等级
                }
             } else {
                // Only a failure code reaches this branch; a success reply that parses to null
                // leaves every view as it was.
                fragment.showErrorPage(new RetryIncomeClickListener(this));
             }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            fragment.dismissLoading();
            fragment.showNetErrorPage(new RetryIncomeFailureListener(this));
         }
     }
