/*
 * Shows the current day's titles for one category in a list and opens the browse screen at the
 * tapped row. onCreate sets the layout, then initData reads the category id from the launching
 * intent, loads the titles through the shared DBHelper and wraps them in the adapter. Then
 * initView fills the header with the category name and attaches the adapter and click listener.
 * This activity receives each row tap through onItemClick.
 */
package com.quaretec.reference.unlimitedjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretec.reference.unlimitedjokes.adapter.CategoryItemAdapter;
import com.quaretec.reference.unlimitedjokes.database.DBHelper;

import java.util.ArrayList;

public class LatestActivity extends Activity implements AdapterView.OnItemClickListener{
	private TextView tvTitle = null;
	private ListView mListView = null;
	private CategoryItemAdapter categoryItemAdapter = null;
	private DBHelper dbInstance = null;
	private ArrayList<String> titles = null;
	private int categoryId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latest);
		// initData must run first because initView reads dbInstance and categoryItemAdapter, which
		// are null until initData sets them.
		initData();
		initView();
	}
	
	private void initData(){
		 // When the launching intent carries no "category_id" extra, category 2 is used.
		 categoryId =getIntent().getIntExtra("category_id", 2);
		 dbInstance = DBHelper.getInstance();
		 titles = dbInstance.getCurrentDayTitlesByCategoryId(categoryId);
		 categoryItemAdapter = new CategoryItemAdapter(this, titles);
	}
	
	private void initView(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(dbInstance.getCategoryNameById(categoryId));
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setAdapter(categoryItemAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,BrowseActivity.class);
		// Sends the CURRENT_DAY mode, the same category id and the tapped row position, matching
		// the query this list was built from.
		intent.putExtra(BrowseActivity.SHOW, BrowseActivity.CURRENT_DAY);
		intent.putExtra("category_id", categoryId);
		intent.putExtra(BrowseActivity.KEY_POSITION, position);
		startActivity(intent);
	}
}
