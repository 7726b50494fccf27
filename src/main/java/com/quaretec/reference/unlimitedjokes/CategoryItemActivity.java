/*
 * Lists the joke titles of one category, received as "category_id" (default 2), with the category
 * name as the heading. Tapping a title opens BrowseActivity in CATEGORY mode at that row, so the
 * row order here must match the joke order BrowseActivity gets from getText for the same category.
 * The latest button opens LatestActivity for the same category.
 */
package com.quaretec.reference.unlimitedjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretec.reference.unlimitedjokes.adapter.CategoryItemAdapter;
import com.quaretec.reference.unlimitedjokes.database.DBHelper;

import java.util.ArrayList;

public class CategoryItemActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener{
    private TextView tvTitle = null;
    private ListView mListView = null;
    private Button btnLatest = null;
    private CategoryItemAdapter categoryItemAdapter = null;
    private DBHelper dbInstance = null;
    private ArrayList<String> titles = null;
    private int categoryId = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("category_id", 2);
        dbInstance = DBHelper.getInstance();
        titles = dbInstance.getTitlesById(categoryId);
        categoryItemAdapter = new CategoryItemAdapter(this,titles);
    }

    private void initView() {
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        // The heading is fetched with its own query, separate from the titles.
        tvTitle.setText(dbInstance.getCategoryNameById(categoryId));
        btnLatest = (Button)findViewById(R.id.btnLatest);
        btnLatest.setOnClickListener(this);
        mListView = (ListView)findViewById(R.id.mListView);
        mListView.setAdapter(categoryItemAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =  new Intent( this,BrowseActivity.class);
        intent.putExtra(BrowseActivity.SHOW, BrowseActivity.CATEGORY);
        intent.putExtra("category_id", categoryId);
        // The tapped row index becomes BrowseActivity's starting position in its list.
        intent.putExtra(BrowseActivity.KEY_POSITION, position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnLatest:
            Intent intent =  new Intent( this,LatestActivity.class);
            intent.putExtra("category_id", categoryId);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
}
