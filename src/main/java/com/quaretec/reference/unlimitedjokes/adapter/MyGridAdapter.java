/*
 * Fills the category grid's cells from GridItem objects and reuses cells that the grid hands back.
 * The ids it reports come from the items, not from their positions.
 */
package com.quaretec.reference.unlimitedjokes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretec.reference.unlimitedjokes.R;
import com.quaretec.reference.unlimitedjokes.data.GridItem;

import java.util.ArrayList;

/**
 * The category grid: a cell shows the icon and the name, and its id is the category's.
 */
public class MyGridAdapter extends ArrayAdapter<GridItem> {
    public MyGridAdapter(Context context, ArrayList<GridItem> items) {
        super(context, R.layout.gridview_item, items);
    }

    @Override
    public long getItemId(int position) {
        // Returning the item's own id makes the id passed to an OnItemClickListener the category
        // id. In CategoryActivityTest, cell 4 ("Christmas") reports 5.
        return getItem(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is only rebound. Otherwise the layout is inflated against parent without
        // being attached, so its layout params apply and the grid adds the cell itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.gridview_item, parent, false);
        GridItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.imageview_item)).setImageResource(item.getImageRes());
        ((TextView) view.findViewById(R.id.tvCategory)).setText(item.getImageName());
        return view;
    }
}
