/*
 * Lists the stored beneficiary names and, depending on the integer "command" extra in the
 * launching intent, either opens the edit form for the tapped name or asks to delete it. A tap
 * records selectedPosition and selectedName, which the confirmation dialog and
 * DeleteBeneficiaryListener read later. The list loads in onCreate and reloads from the database
 * on every onResume, so changes made in the edit screen show on return.
 */
package com.tordatra.etisalat.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.FontApplier;
import com.tordatra.common.IconItem;
import com.tordatra.common.IconItemAdapter;
import com.tordatra.common.ItemViewHolder;
import com.tordatra.common.ListActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.EditBeneficiaryActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectBeneficiaryActivity extends ListActivity
{

    final static int COMMAND_EDIT = 1;
    final static int COMMAND_DELETE = 2;
    final static int COMMAND_OPEN = 3;
    final static int DIALOG_CONFIRM_DELETE = 4;
    private String[] names;
    private int command;
    /**
     * Holds the IconItem rows shown by adapter; DeleteBeneficiaryListener removes from it
     * directly.
     */
    List beneficiaries;
    IconItemAdapter adapter;
    int selectedPosition;
    String selectedName;

    public SelectBeneficiaryActivity()
    {
    }

    @Override
    public final void onItemClick(AbsListView absListView, View view, int i, long l)
    {
        super.onItemClick(absListView, view, i, l);
        // Both selections are stored before the command switch so the dialog built afterwards can
        // use them.
        selectedPosition = i;
        // The name is read from the tapped row's label text rather than from names.
        selectedName = ((ItemViewHolder)view.getTag()).label.getText().toString();
        switch(command) {
            // Edit and open both start EditBeneficiaryActivity with the name as the "name" extra.
            case COMMAND_EDIT: 
                startActivity(new Intent(this, EditBeneficiaryActivity.class).putExtra("name", selectedName));
                break;
            case COMMAND_DELETE: 
                showDialog(DIALOG_CONFIRM_DELETE);
                break;
            case COMMAND_OPEN: 
                startActivity(new Intent(this, EditBeneficiaryActivity.class).putExtra("name", selectedName));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        names = DatabaseHelper.getBeneficiaryNames(this);

        List items = new ArrayList();
        Drawable drawable = getResources().getDrawable(R.drawable.mybenificiaries);
        for(int k = 0; k < names.length; k++)
        {
            items.add(new IconItem(names[k], drawable, k));
        }
        beneficiaries = items;
        adapter = new IconItemAdapter(this, beneficiaries, true);
        setListAdapter(adapter);
        // A missing "command" key reads as 0, which matches no case in onItemClick, so taps then
        // do nothing.
        command = getIntent().getExtras().getInt("command");
        TextView titleBar = (TextView)findViewById(R.id.titlebar);
        titleBar.setText(R.string.selectbeneficiaries);
        FontApplier.applyFonts(this, titleBar);
    }

    @Override
    protected Dialog onCreateDialog(int i)
    {
        Dialog dialog;
        AlertDialog.Builder builder;
label0:
        {
            builder = new AlertDialog.Builder(this);
            switch(i)
            {
            case DIALOG_CONFIRM_DELETE:
                builder.setTitle(R.string.notify);
                // The "<name>" placeholder in the confirm text is replaced by selectedName; for
                // example, "Delete <name>?" with "Home" becomes "Delete Home?".
                builder.setMessage(getResources().getString(R.string.confirmdelete).replace("<name>", selectedName));
                builder.setPositiveButton(R.string.ok, new DeleteBeneficiaryListener(this));
                builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
                dialog = builder.create();
                // show() runs here so that the message view exists before findViewById looks it up
                // for font styling.
                dialog.show();
                FontApplier.applyFonts(this, dialog.findViewById(android.R.id.message).getRootView());
                break label0;
            }
            dialog = super.onCreateDialog(i);
        }
        return dialog;
    }

    @Override
    protected void onResume()
    {
        // The list is emptied and refilled in place, and then the adapter is told to redraw.
        beneficiaries.clear();
        names = DatabaseHelper.getBeneficiaryNames(this);

        Drawable drawable = getResources().getDrawable(R.drawable.mybenificiaries);
        // Each item's index equals its position at load time.
        for(int k = 0; k < names.length; k++)
        {
            beneficiaries.add(new IconItem(names[k], drawable, k));
        }
        adapter.notifyDataSetChanged();
        super.onResume();
    }
}
