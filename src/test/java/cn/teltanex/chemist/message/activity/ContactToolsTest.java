/*
 * Drives the pharmacist's chat-side screens against the server started by TestServer.start(),
 * checking what each screen shows and what ends up in its Store. The Store is shared by the whole
 * class, while logIn makes two fresh accounts before every test and signs in as the first. The
 * helpers start a screen, follow the intent it launched for a result, and hand that result back,
 * so each child screen runs as start, then next, then back. next only peeks at the pending launch
 * and back consumes it, so the two must be called in that order for each child.
 */
package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.Chats;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** The pharmacist's tools around a chat: quick-reply phrases, tagging a contact, a contact's profile. */
@RunWith(RobolectricTestRunner.class)
public class ContactToolsTest {
	/**
	 * Static, so one server and Store serve every test here; data seeded by one test stays visible
	 * to later ones, which is why logIn makes new accounts each time.
	 */
	static final Store store = TestServer.start();

	Users.Account me;
	Users.Account customer;

	@Before
	public void logIn() {
		Users users = store.area(Users.class);
		// A phone number is the prefix plus the last eight digits of nanoTime; e.g. a clock of
		// 5012345678901 gives "134" + "45678901". Each run against the shared Store therefore gets
		// new accounts.
		me = users.add("134" + System.nanoTime() % 100000000, "pw");
		customer = users.add("133" + System.nanoTime() % 100000000, "pw");
		// Read back later as the name the profile screen shows.
		customer.profile.put("userName", "李女士");
		// The screens read these preferences to act as me, with user type "2".
		PreferenceUtil.putString("pref_user_uid", me.uid);
		PreferenceUtil.putString("pref_user_usertype", "2");
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the activity from creation to resumed, so its views exist and its first
		// loads have started.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the next screen this one started for a result and returns it. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Peeking leaves the launch queued; back removes it later with
		// getNextStartedActivityForResult.
		ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		return start(screen, started.intent);
	}

	/** Hands the finished screen's result back to the one that started it. */
	static void back(Activity from, Activity finished) {
		assertTrue(finished.isFinishing());
		// Calls from's result handler with the launch intent, plus the finished screen's code and
		// data.
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
				shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	static String words(EditCommonLanguageListActivity list, int position) {
		// The pull-to-refresh view wraps the ListView that serves as the parent for building a
		// row.
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_common)).getRefreshableView();
		// Builds a fresh row with no recycled view, so the text matches the adapter's data at the
		// moment of the call.
		View row = list.adapter.getView(position, null, rows);
		return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
	}

	@Test
	public void quickReplyPhrasesOpenFromTheChatMenuAndAreAddedEditedAndDeleted() {
		// Two phrases are seeded for me, so the list opens with two entries and the second one
		// sits at position 1.
		store.area(Chats.class).addPhrase(me.uid, "问候", "您好，请问有什么可以帮您？");
		store.area(Chats.class).addPhrase(me.uid, "复诊", "请按时复诊");
		ChatActivityCommon chat = start(ChatActivityCommon.class, new Intent().putExtra("cid", customer.uid).putExtra("cName", "李女士"));
		// The more panel is opened before the quick-reply button is tapped.
		chat.findViewById(R.id.send_more_button).performClick();
		chat.findViewById(R.id.common_language_button).performClick();
		// The launch is awaited rather than assumed, then consumed by getNextStartedActivity
		// below.
		TestServer.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
		EditCommonLanguageListActivity list = start(EditCommonLanguageListActivity.class, shadowOf(chat).getNextStartedActivity());
		assertEquals(2, list.commonLanguages.size());
		assertEquals("请按时复诊", words(list, 1));

		list.findViewById(R.id.add_btn).performClick();
		EditCommonLanguageActivity create = next(list, EditCommonLanguageActivity.class);
		((TextView) create.findViewById(R.id.edit_title)).setText("用法");
		((TextView) create.findViewById(R.id.edit_new)).setText("饭后服用，一天三次");
		create.findViewById(R.id.button_save).performClick();
		// Saving goes to the server, and back requires the screen to have finished, so the test
		// waits for that first.
		TestServer.await(create::isFinishing);
		back(list, create);
		// The handed-back result makes the list reload; the new phrase lands at position 2, after
		// the two seeded ones.
		TestServer.await(() -> list.commonLanguages.size() == 3);
		assertEquals("饭后服用，一天三次", words(list, 2));

		list.adapter.getView(2, null, null).findViewById(R.id.txt_title).performClick();
		EditCommonLanguageActivity edit = next(list, EditCommonLanguageActivity.class);
		assertEquals("用法", ((TextView) edit.findViewById(R.id.edit_title)).getText().toString());
		((TextView) edit.findViewById(R.id.edit_new)).setText("饭后服用，一天两次");
		edit.findViewById(R.id.button_save).performClick();
		TestServer.await(edit::isFinishing);
		back(list, edit);
		// This is checked without waiting, so the edited text must show as soon as the result is
		// handed back.
		assertEquals("饭后服用，一天两次", words(list, 2));

		// A long press asks for confirmation; the dialog's second button confirms the delete,
		// which brings the count back to 2.
		list.adapter.getView(2, null, null).findViewById(R.id.txt_title).performLongClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_btn_second).performClick();
		TestServer.await(() -> list.commonLanguages.size() == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aContactIsTaggedWithCheckedAndSearchedTags() {
		List<String> made = new ArrayList<>();
		for (int i = 1; i <= 10; i++) {
			made.add("标签" + i);
		}
		// Ten tags are written under uid "90001"; the screen is then awaited until its tags list
		// holds 16 entries.
		store.area(Chats.class).setTags("90001", made);
		AddTagActivity tagging = start(AddTagActivity.class, new Intent().putExtra("cid", customer.uid).putExtra("type", "2"));
		TestServer.await(() -> tagging.tags.size() == 16);
		GridView grid = (GridView) tagging.findViewById(R.id.add_tag_list);
		// Taps the first 15 tags; at most 14 may be ticked, so the fifteenth is refused with the
		// toast checked below.
		for (int i = 0; i < 15; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.tag_frame).performClick();
		}
		// Idles the main looper so that a toast posted by the taps is shown before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("标签最多勾选14个", ShadowToast.getTextOfLatestToast());
		// Fourteen ticked tags are allowed, so the done row opens the tag search with them.
		grid.getAdapter().getView(16, null, grid).findViewById(R.id.tag_frame).performClick();
		// getNextStartedActivityForResult removes this launch from the queue; only 14 tags travel
		// in "choosedTag" because the fifteenth never stuck.
		ShadowActivity.IntentForResult full = shadowOf(tagging).getNextStartedActivityForResult();
		assertNotNull("the done row opens the tag search", full);
		assertEquals(14, ((List<?>) full.intent.getSerializableExtra("choosedTag")).size());
		// Tapping positions 2 to 13 again unticks those 12 tags, which leaves positions 0 and 1
		// ticked.
		for (int i = 2; i < 14; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.tag_frame).performClick();
		}
		assertTrue(((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tag_checkbox)).isChecked());

		// Position 16 lies past the last tags index, 15, and acts as the done row that opens the
		// tag search.
		grid.getAdapter().getView(16, null, grid).findViewById(R.id.tag_frame).performClick();
		SearchTagActivity search = next(tagging, SearchTagActivity.class);
		((TextView) search.findViewById(R.id.et_search_tag)).setText("孕");
		// Typing "孕" narrows the search to one tag; tapping that tag and then the right-hand text
		// confirms it and finishes the search screen.
		TestServer.await(() -> search.allTags.size() == 1);
		search.resultList.performItemClick(null, 0, 0);
		search.findViewById(R.id.right_tv).performClick();
		back(tagging, search);

		// The commit must finish with RESULT_OK; the Store then holds the two ticked grid tags
		// followed by the searched one, in that key order.
		tagging.findViewById(R.id.add_tag_commit_button).performClick();
		TestServer.await(tagging::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(tagging).getResultCode());
		Map<String, String> given = store.area(Chats.class).tagsOf(customer.uid);
		assertEquals(List.of("高血压", "糖尿病", "孕期"), new ArrayList<>(given.keySet()));
	}

	@Test
	public void aContactsProfileShowsTheirDetailsAndTags() {
		customer.profile.put("gender", "0");
		customer.profile.put("city", "杭州");
		customer.profile.put("birthday", "1990-05-01");
		store.area(Chats.class).setTags(customer.uid, List.of("高血压"));
		UserDetailActivity profile = start(UserDetailActivity.class, new Intent().putExtra("cid", customer.uid));
		// tagAdapter is set once loading is done, so it serves as the wait signal.
		TestServer.await(() -> profile.tagAdapter != null);
		assertEquals("李女士", profile.nameView.getText().toString());
		// The views are checked by what they show, not by their names: phoneView holds the gender
		// text, "女" for gender "0", and ageView holds the city.
		assertEquals("女", profile.phoneView.getText().toString());
		assertEquals("杭州", profile.ageView.getText().toString());
		assertEquals(View.VISIBLE, profile.levelView.getVisibility());
		View tag = profile.tagAdapter.getView(0, null, profile.tagList);
		// A tag row shows the tag name in its tv_time view.
		assertEquals("高血压", ((TextView) tag.findViewById(R.id.tv_time)).getText().toString());
	}
}
