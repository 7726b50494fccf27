/*
 * Launch splash: starts the ad services helper and initializes the DBHelper singleton that the
 * other screens reach through getInstance. It then shows the startup image and, two seconds later,
 * plays the start animation. When that animation ends, it opens the category screen and finishes
 * itself, so back does not return here.
 */
package com.quaretec.reference.unlimitedjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.syberel.ads.util.ServicesHelper;
import com.quaretec.reference.unlimitedjokes.database.DBHelper;

public class Joke extends Activity {
    
    private ImageView ivStartup = null;
    private Animation mAnimation = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joke);
        
        ServicesHelper.start(this);
        DBHelper.initialize(this);
        initView();
        
        // After 2000 ms the image is hidden and the start animation begins.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                ivStartup.setVisibility(android.view.View.INVISIBLE);
                ivStartup.startAnimation(mAnimation);
            }
        }, 2000);
    }
    
    private void initView() {
        ivStartup = (ImageView)findViewById(R.id.ivStart);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.start);
        mAnimation.setAnimationListener( mAnimationListener );
    }

    private final Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation p_animation) {}
		@Override
		public void onAnimationRepeat(Animation p_animation) {}
		@Override
		public void onAnimationEnd(Animation p_animation) {
			// Moves on only if the finished animation is the one loaded in initView.
			if (mAnimation == p_animation) {
				startActivity( new Intent(Joke.this, CategoryActivity.class) );
				finish();
			}
		}
    };
}
