/*
 * Checks the guide screen as a user sees it: the drawer's titles and their order, the loaded page
 * with an anchor before each record's heading, a title tap that scrolls to its anchor and closes
 * the drawer, and the two menu entries that open other screens. A fresh MainActivity is set up
 * before each test.
 */
package com.braverex.app.bjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.braverex.app.bjguide.activity.MainActivity;
import com.braverex.msutils.activity.MsAboutActivity;
import com.braverex.msutils.activity.MsSettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private MainActivity guide;

    @Before
    public void openGuide() {
        // setupActivity creates, starts and resumes the activity, so its views and content
        // fragment exist.
        guide = Robolectric.setupActivity(MainActivity.class);
    }

    private WebView page() {
        // The content fragment's WebView is the first child of the container.
        return (WebView) ((ViewGroup) guide.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void showsTheSeededGuideWithAnAnchorPerRecordAndItsTitlesInTheDrawer() {
        ListView titles = (ListView) guide.findViewById(R.id.titles);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < titles.getCount(); i++) {
            shown.add("" + titles.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("The Goal", "Hard Totals", "Soft Totals", "Doubling Down", "Splitting Pairs", "Insurance"), shown);

        String html = shadowOf(page()).getLastLoadDataWithBaseURL().data;
        // goal == 0 means the page begins with the first record's anchor. insurance > goal means
        // the last record comes after it.
        int goal = html.indexOf("<a name=\"the_goal\"> </a><h1>The Goal</h1><p>Beat the dealer");
        int insurance = html.indexOf("<a name=\"insurance\"> </a><h1>Insurance</h1><p>Never take insurance");
        assertTrue(goal == 0 && insurance > goal);
    }

    @Test
    public void tappedTitleJumpsToItsAnchorAndClosesTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) guide.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        ListView titles = (ListView) guide.findViewById(R.id.titles);

        // Position 4 is "Splitting Pairs", and genLink turns it into the anchor "splitting_pairs".
        shadowOf(titles).performItemClick(4);
        // Without finishing the slide, the drawer would still count as open.
        Screens.finishSlide(drawer);

        assertEquals("javascript:document.getElementsByName('splitting_pairs')[0].scrollIntoView()", shadowOf(page()).getLastLoadedUrl());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void menuOpensSettingsAndAbout() {
        Screens.clickMenu(guide, "Settings");
        // Screens.next returns the activity started last. Both taps are made on the guide itself.
        assertTrue(Screens.next() instanceof MsSettingsActivity);

        Screens.clickMenu(guide, "About");
        assertTrue(Screens.next() instanceof MsAboutActivity);
    }
}
