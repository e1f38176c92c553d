package com.galnovex.ebroker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.ui.activity.building.BuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.adapter.OfficePagerAdapter;
import com.galnovex.ebroker.util.Base64;
import com.galnovex.ebroker.util.LanguageUtil;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs J10-J15: details, collections, track, folders, share, booking, questions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class DetailJobsTest {

    @Before
    public void freshStart() {
        LoginPrefs.getInstance().clearLoginState();
        MsgPrefs.getInstance().setCity("");
        MsgPrefs.getInstance().updatTypeItem("");
        AppPrefs.getInstance().updateLanguage("");
        LanguageUtil.setLanguage("CN");
        DataModule.instance().logout();
    }

    @Test
    public void mainlandProjectAndBuildingDetailsOpenFromTheirListRows() {
        pickCity("310000", "上海");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TextView) main.findViewById(R.id.tab_office)).performClick();
        ViewPager pager = main.findViewById(R.id.office_pager);
        OfficePagerAdapter pages = (OfficePagerAdapter) pager.getAdapter();

        tapRow(pages.fragment1::recyclerView, 0);
        ProjectDetailActivity project = open(main, ProjectDetailActivity.class);
        Ui.waitFor("the project", () -> text(project, R.id.name_cn_text).equals("徐汇滨江创意园"));
        ViewGroupAssert.children(project.findViewById(R.id.layout_tower), 2);
        assertEquals("滨江核心区", text(project, R.id.area_location_text));

        pager.setCurrentItem(1);
        tapRow(pages.fragment2::recyclerView, 0);
        BuildingDetailActivity building = open(main, BuildingDetailActivity.class);
        Ui.waitFor("the building", () -> text(building, R.id.name_cn_text).equals("静安中心大厦"));
        assertTrue(text(building, R.id.management_text).endsWith("仲量物业"));
    }

    private static final class ViewGroupAssert {
        static void children(View group, int count) {
            assertEquals(count, ((android.view.ViewGroup) group).getChildCount());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapRow(Supplier<RecyclerView> list, int position) {
        Ui.waitFor("row " + position, () -> list.get() != null && list.get().findViewHolderForAdapterPosition(position) != null);
        list.get().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void pickCity(String id, String name) {
        TypeItem city = new TypeItem();
        city.id = id;
        city.codeName = name;
        MsgPrefs.getInstance().setCity(name);
        DataModule.instance().setSelectedCity(city);
    }

    private static void logIn(String user, String password) throws Exception {
        LoginPrefs.getInstance().updateLocalLoginPrefs(
                DataModule.instance().login(user, Base64.encode(password.getBytes()), false));
    }

    private static Intent started(Activity from, Class<? extends Activity> target) {
        Ui.waitFor(target.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> target) {
        return Robolectric.buildActivity(target, started(from, target)).setup().get();
    }
}
