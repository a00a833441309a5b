/*
 * Drives two pharmacist chat flows end to end under Robolectric, against the test server started
 * when the class loads. Before each test, a pharmacist's identity is stored in preferences and the
 * chat client is logged in. Each test opens ChatActivityEmployee and follows each screen it starts
 * for a result with follow. It feeds each finished screen's result back with answer, then checks
 * the last chat message. follow and answer work as a pair: follow writes the started intent into a
 * one-slot array, and answer needs that intent to route the result.
 */
package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.TestServer;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.SMessage;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.view.AddAndSubView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedicationListTest {
    static {
        // A static block runs once when the class loads, so the server is up before any @Before
        // method or test runs.
        TestServer.start();
    }

    @Before
    public void logInAsAPharmacistOfStore501() {
        // The uid set here matches the chat login below and the "to" address of the incoming card
        // in the second test.
        PreferenceUtil.putString("pref_user_uid", "20001");
        PreferenceUtil.putString("pref_user_usertype", "2");
        PreferenceUtil.putString("pref_user_realname", "王药师");
        PreferenceUtil.putString("pref_user_storeid", "501");
        PreferenceUtil.putString("pref_user_storetype", "1");
        // All three callbacks are empty, so the login result is neither awaited nor checked here.
        EMChatManager.getInstance().login("20001", "md5", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The screen started for a result from screen, checked to be of that class and request code. */
    private static <T extends Activity> T follow(Activity screen, Class<T> type, int requestCode, IntentForResult[] started) {
        // If the screen started nothing, next is null and the following line fails with a
        // NullPointerException.
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // The one-slot array acts as a second return value, because answer later needs this
        // IntentForResult.
        started[0] = next;
        // setup() takes the new screen through create, start, resume and visible, so its views can
        // be clicked at once.
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity caller, IntentForResult started, Activity finished) {
        // A screen that has not finished has no final result, so this check stops the test from
        // delivering a half-set one.
        assertTrue(finished.isFinishing());
        // receiveResult matches the started intent to its request code and calls the caller's
        // onActivityResult with the finished screen's code and data.
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static IMessage last(ChatActivityEmployee chat) {
        // Throws IndexOutOfBoundsException when the chat holds no messages.
        return chat.messages.get(chat.messages.size() - 1);
    }

    @Test
    public void pharmacistChoosesDrugsPricesThemAndSendsTheListToTheChatAsADrugCard() {
        ChatActivityEmployee chat = Robolectric.buildActivity(ChatActivityEmployee.class,
                new Intent().putExtra("cid", "30001").putExtra("cName", "张三")).setup().get();
        IntentForResult[] started = new IntentForResult[1];
        // The test expects this button to start the pharmacist's own drug list for request 1444.
        chat.findViewById(R.id.drug_list_button).performClick();
        EmployeeSeeSelfDrugListActivity list = follow(chat, EmployeeSeeSelfDrugListActivity.class, 1444, started);
        // This intent is kept aside because the next follow overwrites started[0].
        IntentForResult toList = started[0];

        list.findViewById(R.id.add_drug_button).performClick();
        ChooseDrugActivity chooser = follow(list, ChooseDrugActivity.class, 1443, started);
        // Drugs load asynchronously from the test server, so await polls until the list is filled.
        TestServer.await(() -> !chooser.drugs.isEmpty());
        assertEquals(View.GONE, chooser.findViewById(R.id.layout_error_page).getVisibility());
        ((EditText) chooser.findViewById(R.id.search_edit)).setText("胶囊");
        chooser.findViewById(R.id.search_button).performClick();
        // The search for "胶囊" is expected to narrow the choices to exactly two drugs.
        TestServer.await(() -> chooser.drugs.size() == 2);
        ListView choices = chooser.findViewById(R.id.drug_listview);
        for (int i = 0; i < 2; i++) {
            // getView with a null convertView builds a fresh row for that position, and clicking
            // its check box selects that drug.
            choices.getAdapter().getView(i, null, choices).findViewById(R.id.choose_drug_check).performClick();
        }
        chooser.findViewById(R.id.core_text_header_button).performClick();
        answer(list, started[0], chooser);

        assertEquals(2, list.selectedDrugs.size());
        ListView rows = list.findViewById(R.id.drug_listview);
        View first = rows.getAdapter().getView(0, null, rows);
        ((EditText) first.findViewById(R.id.item_drug_number)).setText("16.8");
        ((AddAndSubView) first.findViewById(R.id.item_drug_counter)).getChildAt(2).performClick();
        ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.item_drug_number)).setText("9.9");
        // Worked total: the first drug is priced 16.8 and its count is raised to 2, and the second
        // is 9.9 times 1. That gives 16.8*2 + 9.9 = 43.50 for 3 items.
        assertEquals("共3件，合计：￥43.50", ((TextView) list.findViewById(R.id.summary_text)).getText().toString());
        list.findViewById(R.id.core_text_header_button).performClick();
        // toList is the intent saved from the first follow, so the result reaches the chat and not
        // the chooser.
        answer(chat, toList, list);

        IMessage card = last(chat);
        assertEquals(14, card.getType());
        assertEquals(2, card.getDrugList().size());
        assertEquals("2", card.getDrugList().get(0).getDrugnumber());
        // The typed 16.8 comes back formatted to two decimals.
        assertEquals("16.80", card.getDrugList().get(0).getDrugprice());
        // Idling the main looper runs the posted send callback, after which the card should read
        // as sent (1).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sent", 1, card.getIssuccess());
    }

    @Test
    public void aPriceSetForTheDrugOfAUsersCardGoesBackAsACardAndConfirmsTheAskingOne() {
        ChatActivityEmployee chat = Robolectric.buildActivity(ChatActivityEmployee.class,
                new Intent().putExtra("cid", "30002").putExtra("cName", "李四")).setup().get();
        // Builds the customer's asking card: type 14 from 30002 to the logged-in pharmacist, with
        // one drug that has no price.
        SMessage ask = new SMessage();
        ask.setFrom("30002");
        ask.setTo("20001");
        ask.setType(14);
        DrugList drug = new DrugList();
        drug.setDrugId("1006");
        drug.setDrugName("蒙脱石散");
        drug.setPack("3g*10袋");
        drug.setDrugNum("1");
        ArrayList<DrugList> drugs = new ArrayList<DrugList>();
        drugs.add(drug);
        ask.setDrugList(drugs);
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        incoming.setFrom("30002");
        incoming.setChatType(EMMessage.ChatType.Chat);
        // The SMessage's string form travels as the text body of an ordinary incoming text
        // message.
        incoming.addBody(new TextMessageBody(ask.toString()));
        EMChatManager.getInstance().deliverIncoming(incoming);
        // Delivery is handled on the main looper, so idling it lets the chat screen append the
        // card.
        shadowOf(Looper.getMainLooper()).idle();
        IMessage asking = last(chat);
        assertEquals(14, asking.getType());

        ListView bubbles = chat.listView.getRefreshableView();
        int position = chat.messages.size() - 1;
        // The last bubble is built fresh, and clicking its profile view is expected to open the
        // pricing screen for request 1214.
        chat.messageAdapter.getView(position, null, bubbles).findViewById(R.id.dialog_pharmacist_profile).performClick();
        IntentForResult[] started = new IntentForResult[1];
        EmployeeSeeCommonDrugListActivity price = follow(chat, EmployeeSeeCommonDrugListActivity.class, 1214, started);
        assertEquals("蒙脱石散", ((TextView) price.findViewById(R.id.drug_name)).getText().toString());
        // A price of 0 is rejected with a toast and the screen stays open, so the test can retry
        // on the same screen.
        price.priceEdit.setText("0");
        price.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        price.priceEdit.setText("19.8");
        price.findViewById(R.id.confirm_button).performClick();
        answer(chat, started[0], price);

        IMessage card = last(chat);
        assertEquals(14, card.getType());
        assertEquals("19.80", card.getDrugList().get(0).getDrugprice());
        // asking is the same object as the received card, so this shows pricing marked the
        // original card as confirmed.
        assertEquals(1, asking.getIsconfirm());
    }
}
