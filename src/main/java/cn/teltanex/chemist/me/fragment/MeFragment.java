/*
 * Builds the "me" tab: it inflates the layout, wires each entry row to a listener that opens
 * another screen, shows a red badge for fans and requests income data. Setup in onActivityCreated
 * runs in a fixed order: toasts are initialised and context is stored before initViews attaches
 * listeners that read context, and loadIncome runs last, once the views exist. onResume refreshes
 * the badge from RedPointManager each time the tab comes back. The income request goes through the
 * inherited request method with an IncomeResponseCallback, and the retry listeners call loadIncome
 * again.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.IncomeEntity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.fragment.BaseFragment;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;

//此fragment包括了头像、设置、我的粉丝、我的收益、账户设置、意见反馈、昨日收益、收益账单、咨询统计数据
public class MeFragment extends BaseFragment {

    // 昵称
    TextView nameView;

    //头像
    ImageView avatarView;

    //账户等级
    TextView levelView;

    //昨日收益
    TextView yesterdayMoneyView;

    //本月收益
    TextView monthIncomeView;

    /**
     * Set to the host activity in onActivityCreated; the click listeners read it, so it stays null
     * until then.
     */
    Context context;  // 当前上下文
    IncomeEntity income; //收益实体
    private TextView badgeView; // 红点
    private View rootView;

    private View fansEntry;
    private View incomeEntry;
    private View accountEntry;
    private View feedbackEntry;
    private View yesterdayIncomeEntry;
    private View incomeBillEntry;
    private View statsEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialised first, so later ToastUtils.show calls from this screen's listeners and
        // callbacks come after it.
        ToastUtils.init(getActivity());
        context = getActivity();
        setTitleText("我");
        setRightText("设置", new SettingClickListener(this));


        initViews();

        loadIncome();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.w("MeFragment==========onResume");
        // Runs on every resume, so the badge reflects changes made while another screen was in
        // front; badgeView is already bound because onActivityCreated precedes onResume.
        updateBadge();
    }


    // 更新红点显示
    public void updateBadge() {
        if (RedPointManager.getInstance().isFanMarked()) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_view);
        nameView = (TextView) rootView.findViewById(R.id.profile_setup);
        levelView = (TextView) rootView.findViewById(R.id.account_level_textview);
        yesterdayMoneyView = (TextView) rootView.findViewById(R.id.yesterday_textview);
        monthIncomeView = (TextView) rootView.findViewById(R.id.month_textview);
        badgeView = (TextView) rootView.findViewById(R.id.new_image);

        fansEntry = rootView.findViewById(R.id.fans_entry);

        fansEntry.setOnClickListener(new FansClickListener(this));

        incomeEntry = rootView.findViewById(R.id.income_entry);
        incomeEntry.setOnClickListener(new IncomeClickListener(this));

        accountEntry = rootView.findViewById(R.id.account_entry);
        accountEntry.setOnClickListener(new AccountClickListener(this));

        feedbackEntry = rootView.findViewById(R.id.feedback_entry);
        feedbackEntry.setOnClickListener(new FeedbackClickListener(this));


        yesterdayIncomeEntry = rootView.findViewById(R.id.yesterday_entry);
        yesterdayIncomeEntry.setOnClickListener(new YesterdayIncomeClickListener(this));


        incomeBillEntry = rootView.findViewById(R.id.income_bill_entry);
        incomeBillEntry.setOnClickListener(new IncomeBillClickListener(this));


        statsEntry = rootView.findViewById(R.id.stats_entry);
        statsEntry.setOnClickListener(new StatsClickListener(this));
    }


// 请求收益数据
    final void loadIncome() {
        // Signs the income URL with the inherited userId; showLoading runs before request so the
        // indicator is up before the callback can fire.
        String url = ApiUrls.signUrl(ApiUrls.myMoneyUrl, userId);
        LogUtils.w("meFragment+url========" + url);
        showLoading();
        request(url, new IncomeResponseCallback(this));
    }
}
