/*
 * Lets the user search tags and pick several. The tags already chosen arrive in the intent extra
 * "choosedTag" and are copied into selectedTags, the list behind the grid adapter. Typing goes
 * through SearchTagTextWatcher, which holds this activity, and searchTags sends a signed GET
 * request whose response goes to SearchTagResultCallback. The handle of the latest request is kept
 * so onDestroy can cancel it. The confirm button starts enabled only when at least one tag is
 * already selected.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TagList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.view.ClearEditText;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索标签界面
 */
public class SearchTagActivity extends BaseActivity {
    private Context context;
    // 搜索标签输入框
    ClearEditText searchEdit;
    List<TagList> allTags = new ArrayList<TagList>();
    // 已经选中的tag
    List<TagList> selectedTags = new ArrayList<TagList>();
    TextView confirmText;
    // 已经选中的tag列表
    GridView selectedGrid;
    SearchTagSelectedAdapter selectedAdapter;
    // 搜索到的标签列表
    ListView resultList;
    private LinearLayout resultLayout;
    LinearLayout tagLayout;
    SearchTagListAdapter searchAdapter;
    // 要处理网络访问的取消事务
    private HttpHandler requestHandler;
    /**
     * After onCreate this holds the list from the intent extra.
     */
    List<TagList> chosenTags = new ArrayList<TagList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tag);
        context = this;
        setHeaderTitle("打标签");
        showBackButton();
        // The intent must carry "choosedTag"; a missing extra gives null, and the size() call
        // below then throws NullPointerException.
        chosenTags = (List<TagList>) getIntent().getSerializableExtra("choosedTag");
        // Copied element by element, so adding to or removing from selectedTags leaves the
        // incoming list unchanged.
        for (int i = 0; i < chosenTags.size(); i++) {
            selectedTags.add(chosenTags.get(i));
        }
        initViews();
    }

    private void initViews() {
        // 输入框
        tagLayout = (LinearLayout) findViewById(R.id.ll_select_tags);
        searchEdit = (ClearEditText) findViewById(R.id.et_search_tag);
        // 已经选中的标签列表
        selectedGrid = (GridView) findViewById(R.id.lv_select_tag);
        selectedAdapter = new SearchTagSelectedAdapter(this, selectedTags);
        selectedGrid.setAdapter(selectedAdapter);
        // A transparent selector means pressed grid items show no highlight.
        selectedGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        resultList = (ListView) findViewById(R.id.lv_search_tag);
        resultLayout = (LinearLayout) findViewById(R.id.ll_search_tag_result);
        selectedGrid.setOnItemClickListener(new SearchTagSelectedRemoveListener(this));
        searchEdit.setOnClickListener(new SearchTagFocusListener(this));
        searchEdit.addTextChangedListener(textWatcher);
        resultList.setOnItemClickListener(new SearchTagItemClickListener(this));
        // 确定按钮
        confirmText = (TextView) findViewById(R.id.right_tv);
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setText("确定");
        confirmText.setOnClickListener(new SearchTagConfirmListener(this));
        // 选中一个有效,不就点亮了吗
        if (selectedTags.size() == 0) {
            confirmText.setTextColor(Color.parseColor("#66ffffff"));
            confirmText.setClickable(false);
            selectedGrid.setVisibility(View.GONE);
        } else {
            confirmText.setTextColor(Color.parseColor("#ffffff"));
            confirmText.setClickable(true);
            selectedGrid.setVisibility(View.VISIBLE);
        }

    }

    // Listens to changes in text.
    private TextWatcher textWatcher = new SearchTagTextWatcher(this);

    /**
     * 搜索标签
     */
    void searchTags(String tagName) {
        String url = ApiUrls.signUrl(ApiUrls.searchTagResultUrl, tagName);
        LogUtils.e("=========" + url);
        // Each search overwrites the handle, so onDestroy can cancel only the most recent request.
        requestHandler = sendGetRequest(url, new SearchTagResultCallback(this));
    }

        
    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is null when no search was ever sent.
        if (requestHandler != null) {
            requestHandler.cancel();
        }
    }
}
