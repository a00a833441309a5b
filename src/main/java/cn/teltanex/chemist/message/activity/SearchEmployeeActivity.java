/*
 * Searches employees by keyword and keeps a search history. The history is a single preference
 * string, with keywords joined by "&,&", newest first and at most 15 entries. loadHistory mirrors
 * it into historyItems for the history list, which has a clear-history footer. A submitted search
 * runs setKeyword, saveSearchKeyword, hideKeyboard and then doSearch. doSearch resets paging and
 * calls searchEmployees, which sends a signed GET request. Its response goes to
 * SearchEmployeeResultCallback, and results is the list shared with resultAdapter. offset and
 * loaded decide which page is asked for.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.MoreEmployeeNewAdapter;
import cn.teltanex.chemist.message.entity.LenovoWordList;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索药师活动
 */
public class SearchEmployeeActivity extends BaseActivity {
    Context context;
    // 搜索的关键词
    public String currentKeyword;
    /**
     * In-memory copy of the stored history, shown by historyAdapter; loadHistory rebuilds it from
     * preferences.
     */
    List<LenovoWordList> historyItems = new ArrayList<LenovoWordList>();
    private ArrayList<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();
    // 搜索类型
    private String searchType = "0";
    /**
     * Start position sent to the server for the next page of results.
     */
    private int offset = 0;
    /**
     * 0 means the next searchEmployees call asks for the first page; that call then sets it to 1.
     */
    private int loaded = 0;
    boolean hasMore = true;
    /**
     * Shared with resultAdapter, so its size is also the offset for the next page.
     */
    List<StoreEmployeeList> results = new ArrayList<StoreEmployeeList>();
    // 控件
    View headerView;
    View searchButton;
    private TextView cancelText;
    EditText searchEdit;
    // 搜索历史记录
    private View historyView;
    ListView historyList;
    private SearchEmployeeSuggestionAdapter historyAdapter;
    View clearHistoryView;
    // 搜索结果
    PullToRefreshListView resultList;
    MoreEmployeeNewAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_search);
        context = this;
        showBackButton();
        initViews();
    }

    private void initViews() {
        headerView = LayoutInflater.from(context).inflate(R.layout.date_select, null);
        // 点击搜索按钮
        searchButton = findViewById(R.id.tv_employee_search_search);
        cancelText = (TextView) findViewById(R.id.tv_employee_search_cancel);
        searchButton.setOnClickListener(new SearchEmployeeSubmitListener(this));
        // 搜索输入框
        searchEdit = (EditText) findViewById(R.id.et_employee_search_edit);
        searchEdit.setOnClickListener(new SearchEmployeeFocusListener(this));
        searchEdit.setOnKeyListener(new SearchEmployeeKeyListener(this));
        searchEdit.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // textWatcher is a field initializer, so it is already set when onCreate runs, even though
        // it is declared lower in the class.
        searchEdit.addTextChangedListener(textWatcher);
        // 搜索历史记录
        historyView = findViewById(R.id.ll_employee_search_history);
        historyList = (ListView) findViewById(R.id.lv_employee_search_history);
        // 增加清除历史按钮
        clearHistoryView = LayoutInflater.from(this).inflate(R.layout.view_search_clean_history, null);
        clearHistoryView.setOnClickListener(new SearchEmployeeClearHistoryListener(this));
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        historyList.addFooterView(clearHistoryView);
        // 搜索历史的适配器
        historyAdapter = new SearchEmployeeSuggestionAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);
        // 点击需要搜索的关键词
        historyList.setOnItemClickListener(new SearchEmployeeSuggestionClickListener(this));
        // loadHistory fills historyItems, or removes the footer when nothing is stored;
        // refreshHistoryView then shows the section only if there are items.
        loadHistory();
        refreshHistoryView();
        // 搜索结果
        resultList = (PullToRefreshListView) findViewById(R.id.listview);
        // Pulling starts disabled, but the refresh listener is registered anyway so a later mode
        // change has something to call.
        resultList.setMode(PullToRefreshBase.Mode.DISABLED);
        resultList.setOnRefreshListener(new SearchEmployeeRefreshListener(this));
        resultAdapter = new MoreEmployeeNewAdapter(context, results);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new SearchEmployeeResultClickListener(this));
    }

    /**
     * 查询药师
     */
    void searchEmployees(String title) {
        // First call after doSearch: loaded is 0, so offset is 0 and loaded becomes 1. Next call
        // with 20 results loaded: offset becomes 20.
        if (loaded == 0) {
            offset = 0;
            loaded = 1;
        } else {
            offset = results.size();
        }
        // Arguments are the keyword, an empty string and the offset as text.
        String url = ApiUrls.signUrl(ApiUrls.employeeListKeywordUrl, title, "", offset + "");
        LogUtils.w("药店列表的url========" + url);
        sendGetRequest(url, new SearchEmployeeResultCallback(this, title));
    }

    /**
     * 保存搜索历史关键字
     */
    void saveSearchKeyword(String keyword) {
        LogUtils.e("saveSearchKeyword==========");
        // Keywords that fail isValidString are not stored.
        if (StringUtils.isValidString(keyword, true)) {
            StringBuffer myBuffer = null;
            String[] arrays = null;
            String history = PreferenceUtil.getString("pref_employee_search_history", "");
            LogUtils.e("saveSearchKeyword==========" + history);
            if (StringUtils.isValidString(history, true)) {
                arrays = history.split("&,&");
                if (null != arrays && 0 < arrays.length) {
                    myBuffer = new StringBuffer();
                    // Every stored copy of the keyword is dropped, so the keyword moves to the
                    // front instead of appearing twice.
                    for (int i = 0; i < arrays.length; i++) {// 去除相同的关键字
                        if (!arrays[i].equals(keyword)) {
                            myBuffer.append("&,&").append(arrays[i]);
                        }
                    }
                    // delete(0, 3) strips the leading separator. If the only stored entry equals
                    // the keyword, the buffer is empty and delete clamps to "". The saved value
                    // then becomes "keyword&,&", which split still reads as one entry because
                    // trailing empty strings are dropped.
                    arrays = myBuffer.delete(0, 3).toString().split("&,&");
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < arrays.length; i++) {
                        // Up to 14 older entries plus the new keyword make 15. For example, with
                        // 15 stored entries A to O and a new keyword P, the saved value is P
                        // followed by A to N.
                        if (i == 14) {// 最多只保留14个历史记录(目的,前面拼接keyword时,最多只保留15个)
                            break;
                        }
                        buffer.append("&,&").append(arrays[i]);
                    }
                    history = buffer.delete(0, 3).toString();
                    PreferenceUtil.putString("pref_employee_search_history", new StringBuffer().append(keyword).append("&,&").append(history).toString());
                }
            } else {
                // With no stored history, the keyword alone becomes the whole value.
                PreferenceUtil.putString("pref_employee_search_history", keyword);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only logged; nothing here reacts to them.
        LogUtils.e("requestCode===========" + requestCode + "resultCode=========" + resultCode);
    }

    /**
     * 设置输入框关键字,不触发输入内容监听
     * 
     * @param keyword
     */
    void setKeyword(String keyword) {
        // A null keyword keeps the previous currentKeyword, but setText(null) still empties the
        // field.
        if (null != keyword) {
            this.currentKeyword = keyword;
        }
        // The watcher is removed around setText, so this programmatic change does not reach
        // SearchEmployeeTextWatcher.
        searchEdit.removeTextChangedListener(textWatcher);
        searchEdit.setText(keyword);
        searchEdit.addTextChangedListener(textWatcher);
    }

    /**
     * 输入法键盘消失
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window's decor view token, but only while an input
        // method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    final boolean submitSearch() {
        boolean doSearched = false;
        LogUtils.e("KEYCODE_ENTER=======");
        // Every space character is removed, so " a b " becomes "ab"; other whitespace such as tabs
        // stays.
        String text = searchEdit.getText().toString().replace(" ", "").toString();
        if (StringUtils.isValidString(text, true)) {
            // The stripped text is written back, saved to history, the keyboard is hidden and the
            // search starts. The caret is then moved to the end of the text, and the method
            // returns true only when a search was started.
            setKeyword(text);
            saveSearchKeyword(text);
            hideKeyboard();
            doSearch(text);
            Selection.setSelection(searchEdit.getText(), searchEdit.getText().toString().length());
            doSearched = true;
        } else {
            ToastUtils.show("搜索内容不能为空");
        }
        return doSearched;
    }

    /**
     * 加载搜索历史记录
     */
    final void loadHistory() {
        {
            // Entries are rebuilt in stored order, newest first, each marked with history "1".
            String history = PreferenceUtil.getString("pref_employee_search_history", "");
            historyItems.clear();
            String[] arrays = null;
            if (StringUtils.isValidString(history, true)) {
                arrays = history.split("&,&");
                for (int i = 0; i < arrays.length; i++) {
                    LenovoWordList assoc = new LenovoWordList();
                    assoc.setAssoc_word(arrays[i]);
                    assoc.setGroup_s("");
                    assoc.setHistory("1");
                    historyItems.add(assoc);
                }
            } else {
                historyList.removeFooterView(clearHistoryView);
            }
        }

    }

    /**
     * 刷新搜索历史的显示<br>
     */
    final void refreshHistoryView() {
        // With no items, nothing changes here; the section is never hidden by this method.
        if (historyItems.size() != 0) {
            historyAdapter.notifyDataSetChanged();
            if (View.VISIBLE != historyView.getVisibility()) {
                historyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏搜索历史<br>
     */
    final void hideHistoryView() {
        if (View.GONE != historyView.getVisibility()) {
            historyView.setVisibility(View.GONE);
        }
    }

    /**
     * 输入框内容变化监听
     */
    private TextWatcher textWatcher = new SearchEmployeeTextWatcher(this);

    /**
     * 删除搜索搜索历史
     * 
     * @param position
     */
    void deleteHistory(int position) {
        // The preference entry is removed first, using the keyword at this position, then the list
        // item. position must be a valid index, or get throws IndexOutOfBoundsException.
        removeSearchKeyword(historyItems.get(position).assoc_word);
        historyItems.remove(position);
        if (historyItems.size() == 0) {
            // 历史记录已全部删除
            historyView.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();

    }

    /**
     * 删除搜索历史
     */
    private void removeSearchKeyword(String keyword) {
        LogUtils.e("deleteSearchKeyword==========");
        if (StringUtils.isValidString(keyword, true)) {
            StringBuffer myBuffer = null;
            String[] arrays = null;
            String history = PreferenceUtil.getString("pref_employee_search_history", "");
            LogUtils.e("deleteSearchKeyword==========" + history);
            if (StringUtils.isValidString(history, true)) {
                arrays = history.split("&,&");
                // With a single stored entry, the whole preference key is removed.
                if (null != arrays && arrays.length == 1) {
                    PreferenceUtil.remove("pref_employee_search_history");
                } else {
                    myBuffer = new StringBuffer();
                    // All matching entries are dropped; for example, removing "b" from "a&,&b&,&c"
                    // stores "a&,&c".
                    for (int i = 0; i < arrays.length; i++) {// 去除相同的关键字
                        if (!arrays[i].equals(keyword)) {
                            myBuffer.append("&,&").append(arrays[i]);
                        }
                    }
                    history = myBuffer.delete(0, 3).toString();
                    PreferenceUtil.putString("pref_employee_search_history", history);
                }
            }
        }
    }

    /**
     * 搜索 <br>
     * <br>
     */
    final void doSearch(String manufacturer) {

        searchButton.setClickable(false);
        searchEdit.setClickable(false);
        // Paging is reset and the old results are cleared, so searchEmployees asks for the first
        // page at offset 0 for the new keyword.
        offset = 0;
        loaded = 0;
        results.clear();
        showContentLayout();
        searchEmployees(manufacturer);
        // 隐藏搜索历史
        historyView.setVisibility(View.GONE);
        // 设置列表视图为加载状态
        showContentLayout();

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }
}
