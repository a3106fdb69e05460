/*
 * About screen built on the shared activity base. Its hook methods turn off the drawer, infinite
 * loading and the toolbar home icon, and its content comes from MsAboutFragment. A "legal" toolbar
 * action opens a dialog, inflated from the legal layout, that has a single OK button.
 */
package com.braverex.msutils.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.braverex.msutils.R;
import com.braverex.msutils.fragment.MsAboutFragment;
import com.dradato.uiutils.AbstractActivity;

public class MsAboutActivity
    extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.about_applicaiton));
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
    protected boolean enableInfiniteLoading() {
        return false;
    }

    @Override
    public Fragment buildContentFragment() {
        return new MsAboutFragment();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is always shown in the toolbar rather than moved to the overflow menu.
        MenuItem menuItem = menu.add(getString(R.string.legal));
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // MsAboutActivity.this is needed because inside the listener, this refers to the
                // anonymous class.
                AlertDialog.Builder dialog = new AlertDialog.Builder(MsAboutActivity.this);
                dialog.setTitle(R.string.legal);
                LayoutInflater inflater = MsAboutActivity.this.getLayoutInflater();
                // The view is inflated with a null parent because the dialog takes ownership of
                // it, so layout params on the XML root are not applied.
                View view = inflater.inflate(R.layout.legal, null);
                dialog.setView(view);

                dialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    // The OK handler is empty because AlertDialog dismisses itself after a button
                    // click.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                AlertDialog alert = dialog.create();
                alert.show();

                // Returning true marks the click as handled.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
