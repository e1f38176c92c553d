/*
 * Drives one launch in a single test, moving between screens by taking the intent each activity
 * started and building that activity itself, since Robolectric records starts but launches
 * nothing. shot renders each window's decor view into a bitmap, numbering the files in capture
 * order.
 */
package com.galnovex.ebroker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.activity.ad.AdActivity2;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start of the program (README): Robolectric hosts the app, the server stand-in runs on
 * 127.0.0.1 (TestEBrokerApplication), the launcher AdActivity2 starts as on a first run, and the
 * app's own first path is followed - guide, splash, working-city picker (Hong Kong), main screen
 * and its tabs - writing a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /**
     * Counts screenshots so the file names sort in capture order, for example
     * 01-AdActivity2-guide.png.
     */
    private int shots;

    @Test
    public void start() throws IOException {
        AdActivity2 ad = Robolectric.buildActivity(AdActivity2.class).setup().get();
        shot(ad, "guide");
        ViewPager guide = ad.findViewById(R.id.home_banner_pager);
        // Jumps to the guide's last page; the wait below passes once the enter button is visible.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        Ui.waitFor("the enter button", () -> ad.findViewById(R.id.linkMan).getVisibility() == View.VISIBLE);
        shot(ad, "guide-last");
        ad.findViewById(R.id.linkMan).performClick();

        Activity splash = next(ad);
        Activity cities = next(splash);
        ListView list = cities.findViewById(R.id.list_view);
        Ui.waitFor("the city list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shot(cities, "city");
        // Only the row whose id is "810000" is clicked, and the loop stops at the first match; if
        // none matches, next(cities) fails because nothing was started.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TypeItem city = (TypeItem) list.getAdapter().getItem(i);
            if ("810000".equals(city.id)) {
                // getView with a null convertView builds a fresh row, and its name_text carries
                // the click listener the adapter set.
                list.getAdapter().getView(i, null, list).findViewById(R.id.name_text).performClick();
                break;
            }
        }

        Activity main = next(cities);
        assertEquals(MainActivity2.class, main.getClass());
        for (int tab : new int[]{R.id.tab_home, R.id.tab_office, R.id.tab_map, R.id.tab_mine}) {
            main.findViewById(tab).performClick();
            // The condition is always true, so this just idles the main looper once to let the
            // tab's posted work run before the shot.
            Ui.waitFor("the tab's first data", () -> true);
            shot(main, main.getResources().getResourceEntryName(tab));
        }
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call follows exactly one start;
     * a null intent fails with the starting screen's class name.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started from " + from.getClass().getSimpleName(), intent != null);
        return Robolectric.buildActivity(loadClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            // The intent's explicit component gives the class to build.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void shot(Activity activity, String name) throws IOException {
        Ui.waitFor("the screen", () -> true);
        View decor = activity.getWindow().getDecorView();
        // The decor view's size comes from the w360dp-h640dp qualifier, and native graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The return value is ignored because the directory may already exist from an earlier
        // shot.
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s-%s.png", ++shots, activity.getClass().getSimpleName(), name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }
}
