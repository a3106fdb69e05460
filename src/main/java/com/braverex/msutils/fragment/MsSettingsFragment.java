/*
 * Edits the stored app password. The view is pre-filled with the current password. The apply image
 * saves whatever is typed, where an empty value clears the password, then shows a confirmation.
 * The cancel image closes the activity without saving. Both images come from overridable getters.
 */
package com.braverex.msutils.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.braverex.msutils.MSAppCore;
import com.braverex.msutils.R;

public class MsSettingsFragment
    extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.settings, container, false);

        ImageView apply = (ImageView)view.findViewById(R.id.apply);
        ImageView cancel = (ImageView)view.findViewById(R.id.cancel);
        EditText passwordInput = (EditText)view.findViewById(R.id.passwordInput);

        // Because the field is pre-filled, applying without edits stores the same value again.
        passwordInput.setText(MSAppCore.getInstance().getPassword());

        apply.setImageResource(getApplyImage());
        cancel.setImageResource(getCancelImage());


        apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                apply();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                finish();

            }
        });



        return view;
    }


    protected void apply(){
        // getView() is non-null only while the fragment's view exists; this runs from the apply
        // click handler, so the view is present.
        EditText passwordInput = (EditText)getView().findViewById(R.id.passwordInput);
        MSAppCore.getInstance().setPassword("" + passwordInput.getText());
        Toast.makeText(getActivity(), getString(R.string.settings_updated), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * Closes the host activity and discards the typed text.
     */
    protected void finish(){
        getActivity().finish();
    }


    /**
     * Subclasses override this and getCancelImage to change the button images.
     */
    protected int getApplyImage(){
        return R.drawable.apply;
    }

    protected int getCancelImage(){
        return R.drawable.cancel;
    }

}
