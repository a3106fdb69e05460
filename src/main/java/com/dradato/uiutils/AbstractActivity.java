/*
 * Builds a standard screen for subclasses. onCreate requests the optional progress feature, sets
 * the container layout, adds the tagged content fragment on a fresh start only, inflates the
 * toolbar into a placeholder, and then either wires a drawer toggle or locks the drawer closed.
 * Subclasses steer this through the boolean hooks and layout getters, not by overriding onCreate.
 * The drawer toggle made in configureDrawer is shared state that onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected forward to when it exists. The other lifecycle
 * callbacks report start and stop to Google Analytics and show or hide ads.
 */
package com.dradato.uiutils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.dradato.core.ads.AdsManager;

/**
 * Abstract help activity.
 */
public abstract class AbstractActivity extends ActionBarActivity {

    /**
     * findContentFragment finds the fragment by this tag, so every add or replace below must use
     * the same tag.
     */
    public static final String CONTENT_FRAGMENT_TAG = "content_fragment";

    protected ActionBarDrawerToggle mDrawerToggle;

    protected Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws, so this has
        // to stay ahead of it.
        if (enableInfiniteLoading()) {
            supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        }

        setContentView();

        // After a recreation the fragment manager restores the tagged fragment itself, so adding
        // it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            addDefaultContent();
        }

        if (enableToolbar()) { // configure toolbar
            configureToolbar();
        }

        // configureToolbar has to run first, because the drawer toggle is built with mToolbar,
        // which stays null when the toolbar is disabled or not found.
        if (enableDrawer()) {
            configureDrawer();
        } else {
            disableDrawer();
        }

    }

    protected void setContentView() {
        setContentView(R.layout.container);
    }

    protected Integer getToolbarLayout() {
        return R.layout.include_toolbar;
    }

    protected Integer getDrawerLayout() {
        return null;
    }

    protected void configureToolbar() {

        // If getToolbarLayout returns null, nothing is inflated, mToolbar stays null and no
        // support action bar is set.
        if (getToolbarLayout() != null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(getToolbarLayout(), null);
            FrameLayout toolbarPlaceholder = (FrameLayout) findViewById(R.id.toolbarPlaceholder);
            toolbarPlaceholder.addView(view);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);

            // If the inflated layout has no R.id.toolbar view, the action bar setup is skipped.
            if (mToolbar != null) {
                setSupportActionBar(mToolbar);

                if (enableToolbarAsHomeIcon()) { // use back button? or different icon
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    // With the default getToolbarHomeIcon this passes 0.
                    getSupportActionBar().setIcon(getToolbarHomeIcon());
                }
            }
        }
    }

    protected void configureDrawer() {
        if (getDrawerLayout() != null) {
            View view = getLayoutInflater().inflate(getDrawerLayout(), null);
            FrameLayout drawerContent = (FrameLayout) findViewById(R.id.drawerContent);
            drawerContent.addView(view);
        }

        // Unlike disableDrawer, this has no null check, so a subclass that enables the drawer
        // needs a layout with a DrawerLayout found by findDrawerLayout.
        DrawerLayout drawerLayout = findDrawerLayout();

        drawerLayout.setStatusBarBackground(R.color.material_color_primary_dark);

        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(mDrawerToggle);
    }

    protected DrawerLayout findDrawerLayout() {
        return (DrawerLayout) findViewById(R.id.drawer);
    }

    protected void disableDrawer() {
        DrawerLayout drawerLayout = findDrawerLayout();
        if (drawerLayout != null) {
            // Locked closed, so a swipe cannot open it; a layout with no drawer at all is accepted
            // here.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            // Sync the toggle state after onRestoreInstanceState has occurred.
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handledMenu = true;

        // The drawer toggle gets the first chance at the item. The home item finishes the activity
        // only when there is no toggle, or the toggle does not consume it, and
        // enableToolbarAsHomeIcon is true. Anything else goes to the superclass.
        if (mDrawerToggle == null || !mDrawerToggle.onOptionsItemSelected(item)) {

            if (enableToolbarAsHomeIcon() && (item.getItemId() == android.R.id.home)) {
                finish();
            } else {
                handledMenu = super.onOptionsItemSelected(item);
            }
        }

        return handledMenu;
    }

    @Deprecated
    protected void setActionBarIcon(int icon) {
        // Needs a toolbar found by configureToolbar, because mToolbar is otherwise null.
        mToolbar.setNavigationIcon(icon);
    }

    protected abstract boolean enableInfiniteLoading();

    /**
     * May return null, and then addDefaultContent and replaceWithDefaultFragment do nothing.
     */
    public abstract Fragment buildContentFragment();

    /*
    Add fill content fragment
     */
    protected void addDefaultContent() {
        Fragment container = buildContentFragment();

        if (container != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, container, CONTENT_FRAGMENT_TAG);
            // This commit still runs after the state has been saved. The change can then be lost
            // if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /*
    Replace current fragment using default content fragment.
     */
    protected void replaceWithDefaultFragment() {

        Fragment container = buildContentFragment();

        if (container != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, container, CONTENT_FRAGMENT_TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Puts the given fragment in place of whatever is in R.id.container, under the same tag. A
     * null fragment is ignored.
     */
    protected void replaceContent(Fragment fragment) {

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment, CONTENT_FRAGMENT_TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }


    public Fragment findContentFragment() {
        return getSupportFragmentManager().findFragmentByTag(CONTENT_FRAGMENT_TAG);
    }

    protected boolean enableToolbar() {
        return true;
    }

    protected boolean enableToolbarAsHomeIcon() {
        return true;
    }

    protected boolean enableAds() {
        return true;
    }

    protected boolean enableDrawer() {
        return true;
    }

    protected int getToolbarHomeIcon() {
        return 0;
    }


    @Override
    public void onStart() {
        super.onStart();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Called when the activity has become visible.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // activate ad
        if (enableAds()) {
            // The banner goes into R.id.adsLayout, while the interstitial zone gets no container
            // view.
            AdsManager.getInstance().showAd(AdsManager.BANNER_ZONE, this, R.id.adsLayout);
            AdsManager.getInstance().showAd(AdsManager.INTERSTIAL_ZONE, this, null);// lets check add for possible interstial
        }
    }

    @Override
    protected void onPause() {

        // deactivate ad
        if (enableAds()) {
            // Ads are hidden before super.onPause, the reverse of onResume, which shows them after
            // super.onResume.
            AdsManager.getInstance().hideAd(AdsManager.BANNER_ZONE, this, R.id.adsLayout);
            AdsManager.getInstance().hideAd(AdsManager.INTERSTIAL_ZONE, this, null);
        }

        super.onPause();

    }
}
