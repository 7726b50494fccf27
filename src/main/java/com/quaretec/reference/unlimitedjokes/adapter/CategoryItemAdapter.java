/*
 * Binds joke titles to rows of list_item_category through ArrayAdapter's default binding, which
 * needs that layout's root to be a TextView.
 */
package com.quaretec.reference.unlimitedjokes.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quaretec.reference.unlimitedjokes.R;

import java.util.ArrayList;

/**
 * One joke title a row.
 */
public class CategoryItemAdapter extends ArrayAdapter<String> {
    public CategoryItemAdapter(Context context, ArrayList<String> titles) {
        super(context, R.layout.list_item_category, titles);
    }
}
