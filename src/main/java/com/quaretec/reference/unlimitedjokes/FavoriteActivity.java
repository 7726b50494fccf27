/*
 * Shows the titles of the jokes marked favorite and, on a tap, opens BrowseActivity in its
 * FAVORITE mode at the tapped row. The adapter is built in onResume rather than onCreate, so it is
 * replaced each time the screen comes back to the front. DBHelper.initialize must have run first,
 * because getInstance returns null until then and onResume would throw.
 */
package com.quaretec.reference.unlimitedjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaretec.reference.unlimitedjokes.adapter.CategoryItemAdapter;
import com.quaretec.reference.unlimitedjokes.database.DBHelper;

public class FavoriteActivity extends Activity implements AdapterView.OnItemClickListener {
    private ListView mListView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        mListView = (ListView) findViewById(R.id.mListView);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time, so that a joke deleted in Browse is gone on return.
        mListView.setAdapter(new CategoryItemAdapter(this, DBHelper.titles(DBHelper.getInstance().getFavorites())));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BrowseActivity.class);
        intent.putExtra(BrowseActivity.SHOW, BrowseActivity.FAVORITE);
        // The position is the row index in getFavorites order, which DBHelper sorts by joke id.
        intent.putExtra(BrowseActivity.KEY_POSITION, position);
        startActivity(intent);
    }
}
