/*
 * Walks the drug catalogue screens against the test server: categories and subcategories,
 * drug-name search, a class's paged drug list with its filter popup, and the drug detail page with
 * its links to chat, sharing and paged comments. Each test builds a screen with Robolectric and
 * waits with TestServer.await until a field shows the load has finished. It then reads the views
 * and the intents the screen started. STORE is shared by every test in the class, so rows added by
 * one test remain for the later ones.
 */
package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.CatalogueState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.activity.CommonWebActivity;
import cn.teltanex.chemist.pubblico.util.ListCacheStore;
import cn.teltanex.chemist.pubblico.view.AddAndSubView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrugCatalogueTest {
    /**
     * Tests seed it directly through its areas, such as CatalogueState, before building the screen
     * that reads it.
     */
    private static final Store STORE = TestServer.start();

    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // A row has either an R.id.text view or an R.id.class_name view; the first one found is
        // the one read.
        TextView text = row.findViewById(R.id.text) != null ? row.findViewById(R.id.text) : row.findViewById(R.id.class_name);
        return text.getText().toString();
    }

    @Test
    public void categoriesBrowseCachedClassesOpenASubclassAndSearchDrugNames() {
        DrugClassifyActivity screen = Robolectric.buildActivity(DrugClassifyActivity.class).setup().get();
        // categoryAdapter is set only once categories have loaded.
        TestServer.await(() -> screen.categoryAdapter != null);

        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());
        assertEquals(3, screen.categoryList.getAdapter().getCount());
        assertEquals("感冒发烧", screen.twoTypes.get(0).className);
        // The categories response is cached under the screen's request URL, and the cache holds a
        // category name beyond the first one shown.
        assertTrue(new ListCacheStore().load(screen.requestUrl).contains("肠胃用药"));
        // Selecting category 1 refills the subcategory list, and twoTypes, with that category's 2
        // entries.
        screen.categoryAdapter.getView(1, null, screen.categoryList).findViewById(R.id.name_layout).performClick();
        assertEquals(2, screen.subCategoryList.getAdapter().getCount());
        assertEquals("腹泻", screen.twoTypes.get(1).className);

        // Subcategory position 1 opens the drug list for id "202".
        screen.subCategoryList.performItemClick(null, 1, 1);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrugListBySymptomActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("202", list.getStringExtra("id"));

        // Gestures.enter on the empty box yields the empty-search message.
        assertEquals("搜索内容不能为空", Gestures.enter(screen.searchEdit));
        // Setting the text alone starts this search; no enter is sent.
        screen.searchEdit.setText("胶囊");
        TestServer.await(() -> screen.searchResults.size() == 2);
        ListView results = screen.findViewById(R.id.listview_drug);
        assertEquals("布洛芬缓释胶囊", rowText(results, 0));
        // The second result opens its web page, titled with the drug name and pointing at
        // druginfo.html for drug 1003.
        results.performItemClick(null, 1, 1);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("阿莫西林胶囊", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("druginfo.html?&drugid=1003"));
    }

    @Test
    public void drugsOfAClassCome20APageAndTheFilterPopupKeepsItsExclusions() {
        // Adds 24 drugs to class "102" with ids "2010" to "2033". The three flags are set by i:
        // true for even i, always true, and true for multiples of three.
        for (int i = 0; i < 24; i++) {
            STORE.area(CatalogueState.class).addDrug("20" + (10 + i), "止咳片" + i, "102", i % 2 == 0, true, i % 3 == 0);
        }
        DrugListBySymptomActivity screen = Robolectric.buildActivity(DrugListBySymptomActivity.class,
                new Intent().putExtra("title", "咳嗽化痰").putExtra("id", "102")).setup().get();
        // The first page holds 20 drugs; the full list is 25 in all, one more than the 24 added
        // here.
        TestServer.await(() -> screen.drugs.size() == 20);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());
        // PULL_FROM_END is set while more pages remain.
        assertEquals(Mode.PULL_FROM_END, screen.listView.getMode());
        Gestures.pull(screen.listView, true);
        // The second page brings 5, short of a full 20, and pulling is then switched off.
        TestServer.await(() -> screen.drugs.size() == 25);
        assertEquals(Mode.DISABLED, screen.listView.getMode());

        // In this round otc is ticked, but the popup is dismissed without confirming.
        screen.findViewById(R.id.addicon).performClick();
        screen.filterPopup.getContentView().findViewById(R.id.checkbox_popcat1).performClick();
        screen.filterPopup.dismiss();
        screen.findViewById(R.id.addicon).performClick();
        // Reopening and confirming reloads from the first page; getting 20 rows shows the
        // dismissed tick was dropped rather than applied.
        screen.filterPopup.getContentView().findViewById(R.id.textview_confirm).performClick();
        TestServer.await(() -> screen.drugs.size() != 25);
        assertEquals("the tick left unconfirmed filters nothing", 20, screen.drugs.size());

        screen.findViewById(R.id.addicon).performClick();
        View popup = screen.filterPopup.getContentView();
        CheckBox otc = popup.findViewById(R.id.checkbox_popcat1);
        CheckBox prescription = popup.findViewById(R.id.checkbox_popcat2);
        CheckBox chinese = popup.findViewById(R.id.checkbox_popcat3);
        CheckBox western = popup.findViewById(R.id.checkbox_popcat4);
        // Each pair excludes the other: ticking prescription unticks otc and ticking western
        // unticks chinese, leaving prescription and western ticked.
        otc.performClick();
        prescription.performClick();
        assertFalse("OTC and 处方药 exclude each other", otc.isChecked());
        chinese.performClick();
        western.performClick();
        assertFalse("中成药 and 西药 exclude each other", chinese.isChecked());
        popup.findViewById(R.id.textview_confirm).performClick();
        assertFalse(screen.filterPopup.isShowing());
        // 13 drugs match, and each one has OTC "0" and xiyao "1".
        TestServer.await(() -> screen.drugs.size() == 13);
        for (DrugList drug : screen.drugs) {
            assertEquals("0", drug.OTC);
            assertEquals("1", drug.xiyao);
        }

        // List position 1 maps to drugs index 0; the refreshable ListView has one row ahead of the
        // data.
        screen.listView.getRefreshableView().performItemClick(null, 1, 1);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.drugs.get(0).drugName, page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("drugid=" + screen.drugs.get(0).drugId));
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void drugDetailShowsPicturesPricePromotionsWithTwoCouponsAndLeadsToChatShareAndPagedComments() {
        // A pharmacist account linked to store 501 fills the detail screen's employee list.
        Users.Account pharmacist = STORE.area(Users.class).add("13900001201", "x");
        pharmacist.profile.put("realName", "王药师");
        STORE.area(CatalogueState.class).addStorePharmacist("501", pharmacist.uid);
        // 25 comments are added to drug 1001; the screen reports 27, so two more already exist for
        // it.
        for (int i = 0; i < 25; i++) {
            STORE.area(CatalogueState.class).addComment("1001", "用户" + i, 4, "好用" + i);
        }
        DrugDetailActivity screen = Robolectric.buildActivity(DrugDetailActivity.class, new Intent()
                .putExtra("title", "感冒灵颗粒").putExtra("id", "1001").putExtra("storeId", "501")).setup().get();
        // drugInfo is set once the detail has loaded.
        TestServer.await(() -> screen.drugInfo != null);

        assertEquals(View.GONE, visibility(screen, R.id.layout_error_page));
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.drugpicPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, visibility(screen, R.id.drug_pager_otc_icon));
        assertEquals(View.VISIBLE, visibility(screen, R.id.drug_pager_yibao_icon));
        assertEquals("妊娠C", text(screen, R.id.drug_pager_pregnancy_badge));
        assertEquals("￥12.50", text(screen, R.id.drug_detail_price));
        assertEquals("￥18.00", text(screen, R.id.drug_detail_original_price));
        // Two coupons fill slots 1 and 2, while the third slot is hidden.
        assertEquals("满30减3元券", text(screen, R.id.prom_act_coupon_text1));
        assertEquals("满100减15元券", text(screen, R.id.prom_act_coupon_text2));
        assertEquals(View.GONE, visibility(screen, R.id.prom_act_coupon_layout3));
        assertEquals("赠维生素C片", text(screen, R.id.prom_act_gift_name));
        assertEquals(View.VISIBLE, visibility(screen, R.id.prom_act_prom_layout));
        assertEquals(View.VISIBLE, visibility(screen, R.id.prom_act_full_cut_tag));
        assertEquals("27人点评", text(screen, R.id.drug_detail_comment_num));
        assertEquals("96%", text(screen, R.id.drug_detail_award_more_text));
        GridView hotSales = screen.findViewById(R.id.gridview);
        assertEquals("维生素C片", screen.hotSaleList.get(0).drugName);
        AddAndSubView quantity = screen.findViewById(R.id.drug_detail_quantity);
        // Child 2 of the quantity view raises the count and child 1 shows it, reading "2" after
        // one tap.
        quantity.getChildAt(2).performClick();
        assertEquals("2", ((TextView) quantity.getChildAt(1)).getText().toString());

        ((AdapterView<?>) screen.findViewById(R.id.drug_detail_employee_list)).performItemClick(null, 0, 0);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivityCommon.class.getName(), chat.getComponent().getClassName());
        assertEquals(pharmacist.uid, chat.getStringExtra("cid"));
        // The first hot-sale item opens the detail of drug "1004".
        hotSales.performItemClick(null, 0, 0);
        assertEquals("1004", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));

        // The header's right icon opens the share popup, and its first item shows a dialog.
        screen.findViewById(R.id.core_header_right_icon).performClick();
        ((ListView) screen.sharePopup.getContentView()).performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(R.id.drug_detail_more_comment_text).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        // The comments screen is built from the intent the detail page started.
        DrugMoreComment comments = Robolectric.buildActivity(DrugMoreComment.class, more).setup().get();
        // Comments come 20 to a page, so 20 of the 27 arrive first, with both pull directions
        // enabled.
        TestServer.await(() -> comments.comments.size() == 20);
        assertEquals(View.GONE, visibility(comments, R.id.layout_error_page));
        assertEquals(Mode.BOTH, comments.commentList.getMode());
        Gestures.pull(comments.commentList, true);
        // The second page brings the last 7; the 27th comment is not one added by this test, and
        // only pulling from the start remains.
        TestServer.await(() -> comments.comments.size() == 27);
        assertEquals("李先生", comments.comments.get(26).getUserName());
        assertEquals(Mode.PULL_FROM_START, comments.commentList.getMode());
    }
}
