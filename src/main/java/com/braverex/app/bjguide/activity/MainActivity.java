/*
 * Shows the whole guide as one HTML page in a WebView, with a drawer list of the record titles
 * that Core supplies. Tapping a title turns it into an anchor name with Utils.genLink, and
 * GuideFragment scrolls the page to that anchor by running JavaScript. The drawer then closes. The
 * anchors must match the ones Core.listAllAsHTML writes, because both sides go through the same
 * genLink rule. The options menu adds Settings and About entries, and each one opens its own
 * screen.
 */
package com.braverex.app.bjguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braverex.app.bjguide.Core;
import com.braverex.app.bjguide.R;
import com.braverex.msutils.activity.MsSettingsActivity;
import com.dradato.core.utils.Utils;
import com.dradato.uiutils.AbstractActivity;

/**
 * The guide: every record on one page, with a drawer of titles that jump to their sections.
 */
public class MainActivity
    extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call comes first, so the screen's views exist by the time the titles list is
        // looked up.
        super.onCreate(savedInstanceState);

        ListView titles = (ListView) findViewById(R.id.titles);
        // Drawer rows follow the order of Core's titles; in the seeded guide, position 4 is
        // "Splitting Pairs".
        titles.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Core.getInstance().listTitles()));
        titles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is turned into a string; for example, tapping position 4 calls
                // showSection("Splitting Pairs"), which jumps to the anchor "splitting_pairs".
                showSection("" + parent.getItemAtPosition(position));
            }
        });
    }

    /**
     * Jumps the page to the title's anchor and closes the drawer.
     */
    protected void showSection(String title) {
        ((GuideFragment) findContentFragment()).jumpTo(Utils.genLink(title));
        // The drawer closes only after the scroll has been asked for, so the page is already
        // moving when the drawer slides away.
        findDrawerLayout().closeDrawers();
    }

    @Override
    protected boolean enableInfiniteLoading() {
        return false;
    }

    @Override
    protected Integer getDrawerLayout() {
        return R.layout.drawer;
    }

    @Override
    public Fragment buildContentFragment() {
        // showSection casts the content fragment to GuideFragment, so this method has to keep
        // returning one, or taps in the drawer will throw.
        return new GuideFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tests find these entries by their title text through Screens.clickMenu, so the strings'
        // values are what tests match against.
        menu.add(R.string.settings_title).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(MainActivity.this, MsSettingsActivity.class));
                return true;
            }
        });
        menu.add(R.string.about_applicaiton).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Core.getInstance().showMsAbout();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Android recreates fragments by reflection, which needs a static nested class with a public
     * no-argument constructor.
     */
    public static class GuideFragment extends Fragment {

        protected WebView webView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            webView = new WebView(getActivity());
            // JavaScript has to be on, because jumpTo scrolls the page through a javascript: URL.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, Core.getInstance().listAllAsHTML(), "text/html", "UTF-8", null);
            return webView;
        }

        /**
         * Scrolls to the anchor that Core.listAllAsHTML wrote for a record.
         */
        public void jumpTo(String anchor) {
            // Needs onCreateView to have run first, or webView is null. The anchor goes inside
            // single quotes, and genLink output holds only a-z, 0-9 and '_', so it cannot break
            // the string.
            webView.loadUrl("javascript:document.getElementsByName('" + anchor + "')[0].scrollIntoView()");
        }
    }
}
