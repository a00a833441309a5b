/*
 * Loads one of yesterday's lists into a screen: a subclass passes the activity's own item list,
 * its adapter, a function that picks that list out of the parsed FatherEntity, and a reload
 * action. A success reply replaces the items and refreshes the adapter. A bad reply shows the
 * error view and a network failure shows the network error view, and a tap on either runs the
 * reload action.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.BaseAdapter;
import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import java.util.List;
import java.util.function.Function;

/**
 * Fills one of yesterday's lists with the part of the reply the screen shows; both retries load
 * it again.
 */
class YesterdayListCallback<T> extends RequestCallBack<String> {
    private final BaseActivity activity;
    /**
     * The same list the adapter shows, so changing it here changes what the screen lists.
     */
    private final List<T> items;
    private final BaseAdapter adapter;
    /**
     * Picks this screen's list out of the reply, e.g. getYesterdayInvalid; a null result counts as
     * a bad reply.
     */
    private final Function<FatherEntity, List<T>> part;
    private final Runnable reload;

    YesterdayListCallback(BaseActivity activity, List<T> items, BaseAdapter adapter,
            Function<FatherEntity, List<T>> part, Runnable reload) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
        this.part = part;
        this.reload = reload;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        String result = t.result;
        activity.hideContentLayout();
        FatherEntity entity = JsonUtils.isSuccess(result) ? JsonUtils.parseJson(result, FatherEntity.class) : null;
        // An empty list is not an error: it passes and the screen shows no rows.
        if (entity == null || part.apply(entity) == null) {
            activity.showErrorView(new RetryClickListener());
            return;
        }
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // keeps a reference to this same list.
        items.clear();
        items.addAll(part.apply(entity));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new RetryClickListener());
    }

    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Runs the screen's load again, which sends a new request answered by a fresh
            // callback.
            reload.run();
        }
    }
}
