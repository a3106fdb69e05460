/*
 * Password gate built on the shared activity base. Its content is a DefaultLoginFragment that
 * shows the launcher icon. When that fragment accepts the password it calls doLoginPassed, which
 * subclasses override to move on; the base version does nothing.
 */
package com.braverex.msutils.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braverex.msutils.MSAppCore;
import com.braverex.msutils.R;
import com.braverex.msutils.fragment.MsLoginFragment;
import com.dradato.uiutils.AbstractActivity;
import com.dradato.uiutils.staggeredgridview.ImageLoader;

public class MsLoginActivity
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
        DefaultLoginFragment defaultLoginFragment = new DefaultLoginFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this key in its onCreate, so the arguments must be set before it is
        // attached; without them, getArguments() there returns null.
        bundle.putInt(MsLoginFragment.LOGIN_IMAGE_RESOURCE, R.mipmap.ic_launcher);
        defaultLoginFragment.setArguments(bundle);
        return defaultLoginFragment;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate so they are in place before the base activity's own
        // setup.
        ImageLoader.setUseSDCard(true);
        MSAppCore.getInstance().init(getApplicationContext());


        super.onCreate(savedInstanceState);

        setTitle(R.string.login);



    }

    protected void doLoginPassed() {

    }


    public static class DefaultLoginFragment extends MsLoginFragment {

        @Override
        protected void loginPassed() {
            // The cast requires the host to be an MsLoginActivity; any other host throws
            // ClassCastException.
            MsLoginActivity activity =  (MsLoginActivity)getActivity();
            activity.doLoginPassed();
        }
    }


}
