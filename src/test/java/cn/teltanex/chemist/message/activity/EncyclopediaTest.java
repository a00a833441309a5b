/*
 * Checks the disease and symptom encyclopedia screens against the test server. These are the
 * combined screen's disease tab with department lists and search, its switch to a symptom tab, and
 * the per-department disease and symptom lists that lead to web pages. Each test builds a screen
 * and waits with TestServer.await until an adapter or list shows data has arrived. It then taps
 * rows and checks the intent to CommonWebActivity or to the next list screen. The page helper
 * consumes the started intent and checks its title, and that its url contains the given path and
 * id.
 */
package cn.teltanex.chemist.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.TestServer;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.fragment.SymptomEncyclopediaFragmentNew;
import cn.teltanex.chemist.pubblico.activity.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {
    static {
        // Runs once when the class loads; the tests only read data the server already has, so the
        // returned Store is not kept.
        TestServer.start();
    }

    /** The text of a list row's TextView of that id. */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The web page screen the tap opened, checked to show the page of that file and id. */
    private static Intent page(android.app.Activity screen, String title, String address) {
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        // The url itself is the failure message, so a mismatch shows the address that was opened.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains(address));
        return page;
    }

    @Test
    public void encyclopediaBrowsesDepartmentsSearchesAndItsTabSwitchMakesTheSymptomPage() {
        // After setup the disease fragment has a view; the symptom fragment is not made yet.
        DesaseAndSymptomEncyclopediaActivity screen = Robolectric.buildActivity(DesaseAndSymptomEncyclopediaActivity.class).setup().get();
        View disease = screen.diseaseFragment.getView();
        ListView departments = disease.findViewById(R.id.department_list_view);
        ListView offices = disease.findViewById(R.id.sub_department_list_view);
        TestServer.await(() -> departments.getAdapter() != null);
        // The loading dialog must be closed once the departments have arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, departments.getAdapter().getCount());
        // The office list already has rows before any selection; selecting department 1 then
        // refills it with one office, id "21".
        assertEquals("消化内科", row(offices, 1, R.id.bigoffice_name));
        departments.getAdapter().getView(1, null, departments).findViewById(R.id.bigoffice_container).performClick();
        assertEquals(1, offices.getAdapter().getCount());
        offices.performItemClick(null, 0, 0);
        Intent office = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiseaseEncyclopediaActivityNew.class.getName(), office.getComponent().getClassName());
        assertEquals("21", office.getStringExtra("officeId"));

        EditText search = disease.findViewById(R.id.search_edit_text);
        assertEquals("搜索内容不能为空", Gestures.enter(search));
        search.setText("胃");
        // Unlike the symptom search below, this search runs only on enter.
        Gestures.enter(search);
        ListView results = disease.findViewById(R.id.list_view);
        // There are two matches, and the second one opens diseaseid=6.
        TestServer.await(() -> results.getAdapter().getCount() == 2);
        results.performItemClick(null, 1, 1);
        page(screen, "胃溃疡", "newDiseaseInfo.html?diseaseid=6");

        // This stays null until the second tab is tapped, so the fragment is built on demand.
        assertEquals(null, screen.symptomFragment);
        screen.findViewById(R.id.option2_btn).performClick();
        TestServer.await(() -> screen.symptomFragment != null && screen.symptomFragment.getView() != null);
        Fragment shown = screen.currentFragment;
        assertTrue(shown instanceof SymptomEncyclopediaFragmentNew && !shown.isHidden());
        // The tab switch hides the disease fragment rather than removing it.
        assertTrue(screen.diseaseFragment.isHidden());
        View symptom = shown.getView();
        ListView symptomOffices = symptom.findViewById(R.id.department_submenu);
        TestServer.await(() -> symptomOffices.getAdapter() != null);
        assertEquals("呼吸内科", row(symptomOffices, 0, R.id.office_name));
        ((EditText) symptom.findViewById(R.id.search_input)).setText("咳");
        ListView found = symptom.findViewById(R.id.search_result);
        TestServer.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        page(screen, "咳嗽", "newSymptomInfo.html?symptomid=1");
        // Office position 1 opens the symptom list for office "12".
        symptomOffices.performItemClick(null, 1, 1);
        Intent symptoms = shadowOf(screen).getNextStartedActivity();
        assertEquals(SymptomEncyclopediaActivityNew.class.getName(), symptoms.getComponent().getClassName());
        assertEquals("12", symptoms.getStringExtra("officeId"));
    }

    @Test
    public void diseasesOfADepartmentComeCommonThenByLetterAndOpenTheirPage() {
        DiseaseEncyclopediaActivityNew screen = Robolectric.buildActivity(DiseaseEncyclopediaActivityNew.class,
                new Intent().putExtra("officeId", "11").putExtra("title", "呼吸内科")).setup().get();
        ListView common = screen.findViewById(R.id.listview_disease);
        TestServer.await(() -> common.getAdapter() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());
        // The list title is the passed title followed by the common-diseases suffix.
        assertEquals("呼吸内科常见病", ((TextView) screen.findViewById(R.id.textview_listtitle_disease)).getText().toString());
        assertEquals(2, common.getAdapter().getCount());
        // The other diseases are grouped under a head letter; the test checks the first group's
        // letter and the second group's first entry.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_listtitle_other_disease).getVisibility());
        assertEquals("F", screen.otherDiseases.get(0).head);
        assertEquals("哮喘", screen.otherDiseases.get(1).diseaseList.get(0).diseaseName);
        // Common row 0 opens 感冒 at diseaseid=1.
        common.performItemClick(null, 0, 0);
        page(screen, "感冒", "newDiseaseInfo.html?diseaseid=1");
    }

    @Test
    public void symptomsOfADepartmentComeCommonThenByLetterAndOpenTheirPage() {
        SymptomEncyclopediaActivityNew screen = Robolectric.buildActivity(SymptomEncyclopediaActivityNew.class,
                new Intent().putExtra("officeId", "11").putExtra("title", "呼吸内科")).setup().get();
        // A non-empty symptoms list marks loading as done; the common list's adapter is already
        // set by then.
        TestServer.await(() -> !screen.symptoms.isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error_page).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_other_symptom_list).getVisibility());
        assertEquals("K", screen.otherSymptoms.get(0).head);
        assertEquals("咯血", screen.otherSymptoms.get(0).symptomList.get(0).symptomName);
        ListView common = screen.findViewById(R.id.lv_symptom_list);
        assertNotNull(common.getAdapter());
        // Common row 1 opens 发热 at symptomid=2.
        common.performItemClick(null, 1, 1);
        page(screen, "发热", "newSymptomInfo.html?symptomid=2");
    }
}
