/*
 * Main menu: loads every category from the shared database helper, pairs each one with a fixed
 * icon by list position, and shows them in a grid. Tapping a cell opens that category's title
 * list, and the favorites button opens the favorites screen. Back asks for confirmation before
 * finishing. Destroying this activity closes the database and ends the whole process.
 */
package com.quaretec.reference.unlimitedjokes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.quaretec.reference.unlimitedjokes.adapter.MyGridAdapter;
import com.quaretec.reference.unlimitedjokes.data.CategoryItem;
import com.quaretec.reference.unlimitedjokes.data.GridItem;
import com.quaretec.reference.unlimitedjokes.database.DBHelper;

import java.util.ArrayList;

public class CategoryActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private Button btnCategory = null;
    private Button btnFavorite = null;
    
    private GridView mGridView       = null;    
    private MyGridAdapter mGridAdapter = null;
    
    private DBHelper dbInstance = null;
    private ArrayList< CategoryItem > categoryItems = null;
    
    /**
     * One grid cell per category, in the same order as categoryItems.
     */
    private ArrayList< GridItem > mGridItems = new ArrayList< GridItem >();
    /**
     * Icons are matched to categories by index alone, so the i-th category from getCategory gets
     * the i-th drawable; the array holds 15 entries, and resId[i] throws
     * ArrayIndexOutOfBoundsException if there are more categories than that.
     */
    private int[] resId = {
      R.drawable.working,
      R.drawable.bar,
      R.drawable.blondes,
      R.drawable.business,
      R.drawable.chrismas,
      R.drawable.dirty,
      R.drawable.doctor,
      R.drawable.lawyers,
      R.drawable.madad_fact,
      R.drawable.marriage,
      R.drawable.man,
      R.drawable.military,
      R.drawable.political,
      R.drawable.woman,
      R.drawable.yomama
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        
        initData();
        initView();
    }

    private void initData() {
        dbInstance = DBHelper.getInstance();
        categoryItems = dbInstance.getCategory();
        
        // Each cell takes the category's id and name plus the icon at the same index.
        for( int i = 0; i< categoryItems.size(); i++ )
            mGridItems.add( new GridItem(categoryItems.get(i).getiCategoryId(), resId[i],categoryItems.get(i).getStrCategoryName() ));

        mGridAdapter = new MyGridAdapter( this, mGridItems );
    }

    private void initView() {
        btnCategory = (Button)findViewById(R.id.btnCategory);
        btnCategory.setOnClickListener(this);
        btnFavorite = (Button)findViewById(R.id.btnFavorite);
        btnFavorite.setOnClickListener(this);
        
        mGridView = (GridView)findViewById(R.id.mListView);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the favorites button acts here; btnCategory is wired to this listener but falls
        // through to default and does nothing.
        case R.id.btnFavorite:
            Intent intent =  new Intent( this,FavoriteActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    /**
     * The id argument, as reported by MyGridAdapter, is narrowed to int and sent as "category_id";
     * the position is not used.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =  new Intent( this,CategoryItemActivity.class);
        intent.putExtra("category_id", (int) id);
        startActivity(intent);
    }
    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
        // Back returns true, which consumes the key so the activity does not finish until the
        // dialog confirms; other keys return false and go on to normal handling.
        boolean flag = false;  
        if (keyCode == KeyEvent.KEYCODE_BACK)  
        {  
            flag = true;  
            new AlertDialog.Builder(this )
                    .setTitle(R.string.warning)
                    .setMessage(R.string.exit_msg)
                    .setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int whichButton) {
                            // finish is posted to run after the dialog's click callback has
                            // returned.
                            new Handler().post(new Runnable() {
                                public void run() {
                                    finish();
                                }
                            });
                        }
                   }).setNegativeButton(R.string.cancel, null).show();   
        }

        return flag;  
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the singleton database helper that the other screens share, then kills the
        // process, so any activity left in the task also ends; on the next launch Joke initializes
        // DBHelper again.
        dbInstance.close();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
