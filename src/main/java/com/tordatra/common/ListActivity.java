package com.tordatra.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.InformationActivity;

/**
 * The Class ListActivity. This class replaces the default ListActivity class in
 * order to provide a more flexible look.
 */
public class ListActivity extends FormsActivity {

    /**
     * The shared preferences.
     */
    protected static SharedPreferences layoutPreferences;

    /**
     * The list view.
     */
    protected AbsListView listView;

    /**
     * The adapter.
     */
    protected ListAdapter adapter;

    // Instance variables

    /**
     * The layout resource.
     */
    protected int layoutResource = 0;

    /**
     * The layout name.
     */
    private String layoutName = null;

    /**
     * The default to list view.
     */
    protected boolean defaultToListView = true;

    /**
     * Whether the item adapter shows labels without icons.
     */
    protected boolean textOnly = false;

    /**
     * The use list view.
     */
    private boolean useListView = false;

    /**
     * The num columns.
     */
    private int numColumns = 3;

    /**
     * The layout mode.
     */
    // Default layout mode = 1 (list)
    private int layoutMode = 1;

    /**
     * The adapter applied.
     */
    private boolean adapterApplied = false;

    /**
     * The handler.
     */
    private Handler handler;

    /**
     * The layout runnable.
     */
    private Runnable layoutRunnable;

    /**
     * The item click listener.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Instantiates a new list activity.
     */
    public ListActivity() {
        // The Handler is bound to the thread constructing the activity, so layoutRunnable runs on
        // that thread's queue.
        super();
        handler = new Handler();

        layoutRunnable = new ListRefreshTask(this);

        itemClickListener = new ListItemClickListener(this);

    }

    /**
     * Sets the number of columns when in the GridView mode, while having no
     * effect when in the ListView mode.
     *
     * @param c the number of grid columns
     */
    private void setNumColumns(final int c) {
        numColumns = c;
    }

    /**
     * Sets the layout resource, refreshes the layout and applies the adapter.
     *
     * @param newAdapter the new adapter
     * @param newResource the layout resource to use, 0 for the default
     */
    private void applyAdapter(final ListAdapter newAdapter, final int newResource) {
        synchronized (this) {
            // layoutResource is set before refreshLayout so that any re-inflation uses it.
            // refreshLayout still inflates only when the layout preference changed or no list view
            // is bound.
            layoutResource = newResource;
            refreshLayout();
            adapter = newAdapter;
            ((AdapterView<ListAdapter>) listView).setAdapter(adapter);
        }
    }

    /**
     * Sets the layout mode. This method has to be called before the layout has
     * been set in order to work, normally in the onCreate.<br>
     * <i>1 for a list, 0 for a grid.</i> The default value is 1.
     *
     * @param layoutMode One of the following values: 1, 0, the default is 1.
     */
    private void setLayoutMode(final int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * Selects the position of the selected ListItem.
     *
     * @param position the selected position
     * @see android.widget.AbsListView#setSelection(int)
     */
    private void selectPosition(final int position) {
        listView.setSelection(position);
    }

    /**
     * Gets the list or grid view.
     */
    private AbsListView getListView() {
        return listView;
    }

    // Private methods
    private void refreshLayout() {
        if (layoutPreferences == null)
            layoutPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String newLayout = layoutPreferences.getString("layout",
                getResources().getString(R.string.layoutselectiondefault));

        // Check if the layout preference if changed OR if the list/gridView is destroyed
        if (layoutName == null || !layoutName.equals(newLayout) || listView == null) {
            layoutName = newLayout;
            // set the layout
            useListView = defaultToListView ? true : newLayout.equals("ListView");
            setContentView(layoutResource != 0 ? layoutResource : useListView ? R.layout.listlayout : R.layout.gridlayout);
        }
    }

    /**
     * Gets the position of the selected item.
     *
     * @return the selected item position
     */
    private int getSelectedItemPosition() {
        return listView.getSelectedItemPosition();
    }

    /**
     * Gets the id of the selected item.
     *
     * @return the selected item id
     */
    private long getSelectedItemId() {
        return listView.getSelectedItemId();
    }

    /**
     * Gets the adapter that is currently used by the current ListActivity.
     *
     * @return the adapter used by the current ListActivity
     */
    private ListAdapter getListAdapter() {
        return adapter;
    }

    protected void onItemClick(AbsListView parent, View view, int position, long id) {
    }

    /**
     * Refreshes the layout and applies the given adapter.
     */
    public final void setListAdapter(ListAdapter newAdapter) {
        // Locks on the activity, the same lock applyAdapter uses.
        synchronized (this) {
            refreshLayout();
            adapter = newAdapter;
            ((AdapterView<ListAdapter>) listView).setAdapter(newAdapter);
        }
    }

    /**
     * Returns true when ListView should be used.
     */
    public final boolean isListView() {
        return useListView;
    }

    /**
     * Binds the list or grid view after the content has been set.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        final View emptyView = findViewById(R.id.emptyView);
        // layoutMode alone decides the cast, independent of useListView. With mode 0, the inflated
        // R.id.listView must be a GridView.
        if (layoutMode == 0) {
            final GridView gridview = (GridView) findViewById(R.id.listView);
            gridview.setNumColumns(numColumns);
            listView = gridview;
        } else
            listView = (AbsListView) findViewById(R.id.listView);
        if (listView == null)
            throw new RuntimeException("Your content must have a AbsListView whose id attribute is 'R.id.listView'");
        if (emptyView != null)
            listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(itemClickListener);
        // adapterApplied is false only on the first content change. Later content changes rebind
        // the stored adapter to the newly inflated view.
        if (adapterApplied)
            setListAdapter(adapter);
        // The refresh task is posted rather than run, so it executes after the current content
        // change finishes.
        handler.post(layoutRunnable);
        adapterApplied = true;
    }

    /**
     * Inflates the menu for the current class.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Selects the option on a menu that belongs to the current class.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The help item is consumed with no action.
            case R.id.help:
                return true;
            case R.id.info:
                startActivity(new Intent(this, InformationActivity.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Changes the layout to the selected layout from the preference manager.
     */
    @Override
    protected void onRestart() {
        // The layout is refreshed before super.onRestart so that a layout chosen in Settings
        // applies on return.
        refreshLayout();
        super.onRestart();
    }

    /**
     * Reapplies the selected layout before the state is restored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // The layout is re-inflated before super restores state, so the saved view state lands on
        // the views that will be shown.
        refreshLayout();
        super.onRestoreInstanceState(state);
    }

}
