/*
 * Checks catalogue rules on the drug screens under Robolectric: a gift item hides its price,
 * promotions and quantity; an unknown drug and an empty class show the empty view; the medication
 * list holds at most ten drugs and refuses to send unpriced ones; and two screens fall back to
 * cached answers when the server fails. toastAfterClick clears the recorded toasts, clicks and
 * drains the main looper, so it returns only the toast raised by that click. offline swaps the
 * handler object kept in a system property for one that fails every request, and restores the
 * previous object afterwards.
 */
package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apiserver.TestServer;

import com.sun.net.httpserver.HttpHandler;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {
    static {
        // Starts the test server once, before any test runs in this class.
        TestServer.start();
    }

    private static String toastAfterClick(View view) {
        // Clearing first keeps a toast from an earlier step from being returned; if the click
        // raises no toast the result is null.
        ShadowToast.reset();
        view.performClick();
        // Runs the work posted to the main thread, so a toast shown from a posted task is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aGiftItemShowsNoPricePromotionsOrQuantity() {
        // The "gift" extra of "1" makes the screen show the gift text instead of indication, price
        // and quantity.
        DrugDetailActivity screen = Robolectric.buildActivity(DrugDetailActivity.class, new Intent()
                .putExtra("title", "维生素C片").putExtra("id", "1004").putExtra("gift", "1")).setup().get();
        // drugInfo is filled once the detail answer arrives; the text assertions below depend on
        // it.
        TestServer.await(() -> screen.drugInfo != null);
        assertEquals("赠品，不单独销售", ((TextView) screen.findViewById(R.id.drug_detail_indication)).getText().toString());
        assertEquals("暂无价格", ((TextView) screen.findViewById(R.id.drug_detail_price)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.drug_detail_quantity_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fg_activities_dispaly_layout).getVisibility());
    }

    @Test
    public void anUnknownDrugAndAnEmptyClassShowTheErrorView() {
        // The server has no drug with this id, so the screen shows its empty layout and drugInfo
        // stays null.
        DrugDetailActivity detail = Robolectric.buildActivity(DrugDetailActivity.class,
                new Intent().putExtra("id", "9999")).setup().get();
        TestServer.await(() -> detail.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertNull(detail.drugInfo);
        // This class id has no drugs, so the list stays empty and the empty layout is shown.
        DrugListBySymptomActivity list = Robolectric.buildActivity(DrugListBySymptomActivity.class,
                new Intent().putExtra("title", "无").putExtra("id", "999")).setup().get();
        TestServer.await(() -> list.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.drugs.size());
    }

    @Test
    public void theMedicationListHoldsAtMostTenDrugsAndSendsOnlyPricedOnes() {
        PreferenceUtil.putString("pref_user_storeid", "501");
        EmployeeSeeSelfDrugListActivity list = Robolectric.buildActivity(EmployeeSeeSelfDrugListActivity.class).setup().get();
        list.findViewById(R.id.add_drug_button).performClick();
        Intent choose = shadowOf(list).getNextStartedActivity();
        // The "size" extra tells the chooser that 9 drugs are already in the list, so checking two
        // more would make 11; the confirm button then shows the cap toast and the chooser stays
        // open.
        ChooseDrugActivity chooser = Robolectric.buildActivity(ChooseDrugActivity.class,
                new Intent(choose).putExtra("size", 9)).setup().get();
        TestServer.await(() -> chooser.drugs.size() >= 2);
        chooser.drugs.get(0).setCheck(true);
        chooser.drugs.get(1).setCheck(true);
        assertEquals("用药单最多只能添加10件商品", toastAfterClick(chooser.findViewById(R.id.core_text_header_button)));
        assertFalse(chooser.isFinishing());

        // Eleven drugs without prices, built directly so the result can bypass the chooser's own
        // cap.
        ArrayList<DrugList> eleven = new ArrayList<DrugList>();
        for (int i = 0; i < 11; i++) {
            DrugList drug = new DrugList();
            drug.setDrugId("30" + i);
            drug.setDrugName("药" + i);
            eleven.add(drug);
        }
        // The result is paired with the chooser's intent, so the list's onActivityResult sees the
        // request code it used.
        shadowOf(list).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("choosedDrug", eleven));
        // Only 10 of the 11 drugs are kept.
        assertEquals(10, list.selectedDrugs.size());
        // With 10 already in the list, the add button shows the cap toast and starts no chooser.
        assertEquals("用药单最多只能添加10件商品", toastAfterClick(list.findViewById(R.id.add_drug_button)));
        assertNull(shadowOf(list).getNextStartedActivity());
        // Sending checks prices in list order, so the toast names the first drug, 药0, and the
        // screen stays open.
        assertEquals("请填写药0的价格", toastAfterClick(list.findViewById(R.id.core_text_header_button)));
        assertFalse(list.isFinishing());
    }

    /** Runs the steps while the server answers every request with 503, as when it cannot be reached. */
    private static void offline(Runnable steps) {
        Object server = System.getProperties().get("chemist.server.handler");
        System.getProperties().put("chemist.server.handler", (HttpHandler) exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        try {
            steps.run();
        } finally {
            System.getProperties().put("chemist.server.handler", server);
        }
    }

    @Test
    public void offlineTheCategoriesAndTheActivitiesHomeShowTheirCachedAnswers() {
        // Both screens load once while the server answers normally, so there are answers to fall
        // back on later.
        DrugClassifyActivity online = Robolectric.buildActivity(DrugClassifyActivity.class).setup().get();
        TestServer.await(() -> online.categoryAdapter != null);
        OperationIndexActivity home = Robolectric.buildActivity(OperationIndexActivity.class).setup().get();
        TestServer.await(() -> home.listView.getRefreshableView().getHeaderViewsCount() == 3);
        offline(() -> {
            // A new categories screen opened while every request fails still gets 3 classes and
            // shows no error page.
            DrugClassifyActivity cached = Robolectric.buildActivity(DrugClassifyActivity.class).setup().get();
            TestServer.await(() -> cached.categoryAdapter != null);
            assertEquals(3, cached.classifies.size());
            assertEquals(View.GONE, cached.findViewById(R.id.layout_error_page).getVisibility());

            // A pull on the already open home screen first shows the error page, which then goes
            // away while the 3 header views are kept.
            Gestures.pull(home.listView, false);
            assertEquals(View.VISIBLE, home.findViewById(R.id.layout_error_page).getVisibility());
            TestServer.await(() -> home.findViewById(R.id.layout_error_page).getVisibility() == View.GONE);
            assertEquals(3, home.listView.getRefreshableView().getHeaderViewsCount());
        });
    }
}
