/*
 * Shows one joke at a time from a list picked by the launching intent: one category, the current
 * day's jokes of a category, or the favorites. The user can step through the list, add or remove
 * the current joke as a favorite, and share it by mail. initData must run before initView, because
 * it fills textItems and MAX_LENGTH, which initView and the step handlers index with
 * currentPosition. The favorite control adds in category and current-day modes and deletes in
 * favorites mode, matching the label and icon that initData sets.
 */
package com.quaretec.reference.unlimitedjokes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaretec.reference.unlimitedjokes.data.TextItem;
import com.quaretec.reference.unlimitedjokes.database.DBHelper;

import java.util.ArrayList;

/**
 * Started with the extras SHOW (one of the three mode constants), "category_id" and KEY_POSITION;
 * CategoryItemActivity passes all three.
 */
public class BrowseActivity extends Activity implements View.OnClickListener{
    /**
     * Mode values for the SHOW extra; in initData they choose the data source and how the title
     * bar and favorite control look.
     */
    public static final int CATEGORY = 1;
    public static final int CURRENT_DAY = 2;
    public static final int FAVORITE = 3;
    public static final String SHOW = "show";
    
    /**
     * Extra key for the starting index into textItems; callers pass a tapped list row, so their
     * row order must match the order the database returns here.
     */
    public static String KEY_POSITION = "position";

    private TextView tvTitle = null;
    private LinearLayout layoutFavorite = null;
    private LinearLayout layoutShare = null;
    private Button     btnPrevious  = null;
    private Button     btnNext      = null;
    private TextView   tvJokeContent= null;

    private int categoryId   = 0;
    private DBHelper dbInstance = null;
    private ArrayList<TextItem> textItems  = null;
    /**
     * Index of the joke on screen; Next and Previous keep it within 0 to MAX_LENGTH - 1.
     */
    private int currentPosition = 0;
    /**
     * Size of textItems, read once in initData and not recomputed after a favorite is deleted.
     */
    private int MAX_LENGTH      = 0;
    /**
     * Stays CATEGORY when the intent carries no SHOW extra.
     */
    private int show            = CATEGORY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        
        initData();
        initView();
    }
    
    private void initData() {
        Intent intent   = getIntent();    
        show            = intent.getIntExtra(SHOW,CATEGORY);
        // The fallback reuses the constant CURRENT_DAY, so a missing extra means category id 2.
        categoryId      = intent.getIntExtra("category_id", CURRENT_DAY);
        // With no position extra, browsing starts at the first joke.
        currentPosition = intent.getIntExtra(KEY_POSITION, 0);
       
        dbInstance      = DBHelper.getInstance();
        
        // Each mode loads its own list and sets the title background, favorite label and favorite
        // icon to match.
        switch( show )
        {
            case CATEGORY:
                textItems   = dbInstance.getText(categoryId);
                ( (LinearLayout) findViewById(R.id.layoutTitle) ).setBackgroundResource(R.drawable.bg_categories_content);
                ((TextView) findViewById(R.id.favorite)).setText(R.string.add);
                ( (ImageView) findViewById(R.id.ivFavorite) ).setBackgroundResource(R.drawable.icon_add_favorites);
                break;
            case CURRENT_DAY:
                textItems = dbInstance.getCurrentDayTextByCategoryId( categoryId );
                ( (LinearLayout) findViewById(R.id.layoutTitle) ).setBackgroundResource(R.drawable.bg_categories_content);
                ((TextView) findViewById(R.id.favorite)).setText(R.string.add);
                ( (ImageView) findViewById(R.id.ivFavorite) ).setBackgroundResource(R.drawable.icon_add_favorites);
                break;
            case FAVORITE:
                textItems   = dbInstance.getFavorites();
                ( (LinearLayout) findViewById(R.id.layoutTitle) ).setBackgroundResource(R.drawable.bg_favorites_content);
                ((TextView) findViewById(R.id.favorite)).setText(R.string.delete);
                ( (ImageView) findViewById(R.id.ivFavorite) ).setBackgroundResource(R.drawable.icon_delete);
                break;
        }
        
        // Read after the switch so it reflects whichever list was loaded; initView then reads
        // textItems at currentPosition, so the list must be non-empty and the position must be
        // below this size.
        MAX_LENGTH  = textItems.size();
    }
    
    private void initView() {
        tvTitle  = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(textItems.get(currentPosition).getTitle());
        
        btnPrevious = (Button) findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);
        
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
               
        tvJokeContent = (TextView) findViewById(R.id.tvJokeContent);
        tvJokeContent.setText(textItems.get(currentPosition).getText());
        
        layoutFavorite = (LinearLayout) findViewById(R.id.layoutFavorite);
        layoutFavorite.setOnClickListener(this);
        
        layoutShare = (LinearLayout) findViewById(R.id.layoutShare);
        layoutShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four clickable views share this activity as their listener, so the action is chosen
        // by view id.
        switch (v.getId()) {
        case R.id.btnPrevious:
            Previous();
            break;
        case R.id.btnNext:
            Next();
            break;
        case R.id.layoutFavorite:
            // In favorites mode the joke is removed from storage, but this activity does not
            // reload textItems, so the joke stays browsable until the screen is reopened.
            if( show == FAVORITE )
            {
                dbInstance.deleteFromFavorites( textItems.get(currentPosition) );
                Toast.makeText(this, R.string.delete_from_favorite, Toast.LENGTH_SHORT).show();
            }
            else
            {
                dbInstance.addToFavorite( textItems.get(currentPosition) );
                Toast.makeText(this, R.string.add_to_favorite, Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.layoutShare:
            // Builds a mail-style send: the subject is the joke title, the body is its text, and
            // the To and CC arrays each hold one empty address; the chooser lets the user pick the
            // app that handles the text/plain intent.
            final String body = textItems.get(currentPosition).getText();
            final Uri mUri  = Uri.parse("mailto:");
            Intent sendIntent = new Intent(Intent.ACTION_SEND,mUri);
            sendIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{""});
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
                    textItems.get(currentPosition).getTitle());
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            sendIntent.putExtra(Intent.EXTRA_CC,new String[]{""});
            startActivity(Intent.createChooser(sendIntent,"Choose Email Client"));
            break;
        default:
            break;
        }
    }
    
    private void Next() {
        // Moves forward only while another item exists; with 5 jokes at position 4, 4 < 4 fails
        // and the "last" toast shows instead.
        if( currentPosition < MAX_LENGTH - 1 )
        {
            currentPosition += 1;
            tvJokeContent.setText(textItems.get(currentPosition).getText());
            tvTitle.setText(textItems.get(currentPosition).getTitle());
        }
        else
            Toast.makeText(this,R.string.the_last,Toast.LENGTH_SHORT).show();
    }
    
    private void Previous() {
        // Moves back unless already at index 0, where the "first" toast shows instead.
        if( currentPosition > 0 )
        {
            currentPosition -= 1;
            tvJokeContent.setText(textItems.get(currentPosition).getText());
            tvTitle.setText(textItems.get(currentPosition).getTitle());
        }
        else
            Toast.makeText(this,R.string.the_first,Toast.LENGTH_SHORT).show();
    }
}
