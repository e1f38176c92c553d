package com.galnovex.ebroker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.Ui;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.data.prefs.MsgPrefs;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.setting.SettingsActivity;
import com.galnovex.ebroker.ui.adapter.OfficePagerAdapter;
import com.galnovex.ebroker.ui.fragment.AbsDataSetRecyclerFragment;
import com.galnovex.ebroker.util.LanguageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs of the main screen: J05-J09, J06, J13, J16, J17. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Before
    public void signedInInShanghai() throws Exception {
        LoginPrefs.getInstance().clearLoginState();
        AppPrefs.getInstance().updateLanguage("");
        LanguageUtil.setLanguage("CN");
        DataModule.instance().logout();
        LoginPrefs.getInstance().updateLocalLoginPrefs(DataModule.instance().login("13800000001",
                com.galnovex.ebroker.util.Base64.encode("secret123".getBytes()), false));
        pickCity("310000", "上海");
    }

    @Test
    public void theBuildingsTabShowsAgencyProjectsAndCommercialBuildingsInEnglishAndInChinese() {
        for (int language : new int[]{R.id.english, R.id.chinese}) {
            MainActivity2 main = chooseLanguage(language);
            ((TextView) main.findViewById(R.id.tab_office)).performClick();
            CommonTabLayout tabs = main.findViewById(R.id.office_tabs);
            assertEquals(main.getString(R.string.main_broker_project), tabs.getTitleView(0).getText().toString());
            OfficePagerAdapter pages = (OfficePagerAdapter) ((ViewPager) main.findViewById(R.id.office_pager)).getAdapter();
            assertRows("agency projects of Shanghai", pages.fragment1, 1);
            assertRows("commercial buildings of Shanghai", pages.fragment2, 2);
        }
        assertEquals("Commercial Buildings", chooseLanguage(R.id.english).getString(R.string.main_commercial_building));
    }

    /** Opens the settings from the Mine tab, picks a language and returns the main screen it restarts. */
    private static MainActivity2 chooseLanguage(int button) {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((TextView) main.findViewById(R.id.tab_mine)).performClick();
        main.findViewById(R.id.settings).performClick();
        SettingsActivity settings = open(main, SettingsActivity.class);
        settings.findViewById(R.id.tv_langage).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag("LanguageDialogFragment");
        dialog.getView().findViewById(button).performClick();
        return open(settings, MainActivity2.class);
    }

    private static void assertRows(String what, AbsDataSetRecyclerFragment<?> list, int rows) {
        Ui.waitFor(what, () -> list.recyclerView() != null && list.recyclerView().getAdapter().getItemCount() == rows);
    }

    private static void pickCity(String id, String name) {
        TypeItem city = new TypeItem();
        city.id = id;
        city.codeName = name;
        MsgPrefs.getInstance().setCity(name);
        DataModule.instance().setSelectedCity(city);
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
