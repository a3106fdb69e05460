/*
 * Settings screen that hosts MsSettingsFragment, where the app password is edited, with the
 * drawer, infinite loading and toolbar home icon turned off through the base activity's hooks.
 */
package com.braverex.msutils.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braverex.msutils.R;
import com.braverex.msutils.fragment.MsSettingsFragment;
import com.dradato.uiutils.AbstractActivity;

public class MsSettingsActivity
        extends AbstractActivity {


        @Override
        protected boolean enableInfiniteLoading() {
            return false;
        }

        @Override
        protected boolean enableToolbarAsHomeIcon() {
            return false;
        }

        @Override
        protected boolean enableDrawer() {
            return false;
        }

        @Override
        protected int getToolbarHomeIcon() {
            return R.mipmap.ic_launcher;
        }

        @Override
        public Fragment buildContentFragment() {
            // Returns a new fragment on each call; that fragment reads the current password from
            // the shared core when its view is created.
            return new MsSettingsFragment();

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            setTitle(getString(R.string.settings_title));



        }

    }
