/*
 * Binds IconItem lists to rows or grid cells, showing each name in a label whose compound
 * drawables are replaced by the item's icon. List or grid layout follows the hosting
 * ListActivity's isListView unless textOnly forces the list layout. Views are recycled, with their
 * label cached in an ItemViewHolder kept as the view tag.
 */
package com.tordatra.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.util.List;

public final class IconItemAdapter extends ArrayAdapter {
    private final Activity activity;
    private final List items;
    private final boolean textOnly;
    private final int layoutResId;

    public IconItemAdapter(Activity activity, List items) {
        super(activity, R.layout.commonitemlistlayout, items);

        this.activity = activity;
        this.items = items;
        this.textOnly = true;
        this.layoutResId = R.layout.commonitemlistlayout;
    }

    private IconItemAdapter(Activity activity, List items, int layoutResourceId) {
        super(activity, layoutResourceId, items);

        this.activity = activity;
        this.items = items;
        this.textOnly = false;
        this.layoutResId = layoutResourceId;
    }

    /**
     * When textOnly is false the activity is cast to ListActivity, which throws ClassCastException
     * for any other activity; textOnly true skips the cast.
     */
    public IconItemAdapter(Activity activity, List items, boolean textOnly) {
        super(activity, 
              textOnly ? R.layout.commonitemlistlayout :
            	  ((ListActivity)activity).isListView() ?
            			  R.layout.commonitemlistlayout :
            				  R.layout.commonitemgridlayout, 
              items);

        this.activity = activity;
        this.items = items;
        this.textOnly = textOnly;
        this.layoutResId = (textOnly || 
        					((ListActivity)activity).isListView()) ?
        							R.layout.commonitemlistlayout :
        								R.layout.commonitemgridlayout;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        final IconItem item = (IconItem)this.items.get(position);

        if (view == null) {
            int r;

            // Inflation picks its own layout, so textOnly uses the no-icon layout rather than the
            // layoutResId given to the superclass.
            if (this.textOnly) {
                r = R.layout.commonitemlistlayoutnoicon;
            } else {
            	if(((ListActivity)this.activity).isListView()) {
            		r = R.layout.commonitemlistlayout;
            	} else {
            		r = R.layout.commonitemgridlayout;
            	}
            }

            LayoutInflater inflater = this.activity.getLayoutInflater();
            view = inflater.inflate(r, parent, false);
        }

        // A recycled view already carries its holder, so the label lookup happens once per
        // inflated view.
        ItemViewHolder h = (ItemViewHolder)view.getTag();
        if (h == null) {
            TextView label = (TextView)view.findViewById(R.id.label);
            view.setTag(new ItemViewHolder(this, label, item.getIndex()));
            h = (ItemViewHolder)view.getTag();
        }

        h.label.setText(item.getName());

        Drawable[] drawables = h.label.getCompoundDrawables();
        // The item's single Drawable fills every slot the layout already set, taking that slot's
        // bounds each time, so with several slots all of them end up with the last slot's bounds.
        for (int i = 0, l = drawables.length; i < l; ++i) {
            if (drawables[i] != null) {
                item.getIcon().setBounds(drawables[i].copyBounds());
                drawables[i] = item.getIcon();
            }

            if (this.textOnly && drawables[i] != null) {
                drawables[i].setBounds(0, 0, 0, 0);
            }
        }

        h.label.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        
        if (this.textOnly) {
            // Top padding becomes three times the left and bottom three times the right, e.g. 8
            // and 8 give 24 and 24; basing it on left and right keeps the result the same when a
            // view is bound again.
            h.label.setPadding(h.label.getPaddingLeft(), h.label.getPaddingLeft() * 3, h.label.getPaddingRight(), h.label.getPaddingRight() * 3);
        }

        // Refreshed on each bind because a recycled view's holder still has the previous item's
        // index.
        h.index = item.getIndex();
        FontApplier.applyFonts(getContext(), view);
        
        return view;
    }
}
