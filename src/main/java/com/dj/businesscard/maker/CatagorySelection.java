/*
 * Shows a grid of 22 categories, each a name with an icon, and opens LogoEditor with the index of
 * the tapped cell. On creation it also loads a Facebook interstitial that shows itself as soon as
 * it loads. Back returns to StartActivity, and the Home key ends the whole process.
 */
package com.dj.businesscard.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.dj.businesscard.maker.adapter.LabelledGridAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class CatagorySelection extends Activity {
	
	/**
	 * Parallel to categoryIcons: entry i of each array describes the same cell, so both must keep
	 * the same length and order when a category is added or moved.
	 */
	String[] categoryNames = {
			"Agriculture",
			"Animal",
			"Art",
			"Beauty",
			"Birthday",
			"Communication",
			"Business",
			"Education",
			"Fashion",
			"Finance",
			"food",
			"Fruit",
			"Holiday",
			"Medical",
			"Party",
			"Property",
			"Restorant",
			"Science",
			"Toy",
			"Travel",
			"Vehicle",
			"Other"
	};
	
	int[] categoryIcons = {
			R.drawable.agri,
			R.drawable.animal,
			R.drawable.art,
			R.drawable.beaaty,
			R.drawable.birthday,
			R.drawable.communication,
			R.drawable.business,
			R.drawable.education,
			R.drawable.fashion,
			R.drawable.finance,
			R.drawable.food,
			R.drawable.fruit,
			R.drawable.holiday,
			R.drawable.medical,
			R.drawable.party,
			R.drawable.property,
			R.drawable.restorent,
			R.drawable.science,
			R.drawable.toy,
			R.drawable.travel,
			R.drawable.vehicle,
			R.drawable.other
	};
	
	 private InterstitialAd interstitialAd;
	    
	    /**
	     * Creates a new instance on every call. interstitialAd.show() runs only from the
	     * onAdLoaded() callback; every other callback does nothing.
	     */
	    public void loadFacebookAd(){
	    	interstitialAd = new InterstitialAd(getApplicationContext(), AdUnitIds.FACEBOOK_INTERSTITIAL_ID);
	        interstitialAd.loadAd(); 
	        interstitialAd.setAdListener(new InterstitialAdListener() {
				
				@Override
				public void onAdLoaded(Ad ad) {
					
						interstitialAd.show();
					
				}
				
				@Override
				public void onInterstitialDismissed(Ad ad) {
					
					
				}
				
				@Override
				public void onError(Ad ad, AdError error) {
					
					
				}
				
				@Override
				public void onInterstitialDisplayed(Ad ad) {
					
					
				}
				
				@Override
				public void onLoggingImpression(Ad ad) {
								
				}
				
				@Override
				public void onAdClicked(Ad ad) {
				
								
				}
			});
	    }

	   Boolean pressedBack;
	 
	GridView gridView;
	
	@Override
	public void onBackPressed() {
		pressedBack = false;
		Intent intent=new Intent(getApplicationContext(), StartActivity.class);				
		startActivity(intent);
		// The animation applies to the switch to StartActivity started just above; finish() then
		// removes this screen from the stack.
		overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or the window rejects it with an
		// exception.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		loadFacebookAd();
		
		gridView = (GridView) findViewById(R.id.grid);
		
		LabelledGridAdapter adapter = new LabelledGridAdapter(CatagorySelection.this, categoryNames, categoryIcons);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getApplicationContext(), LogoEditor.class);
				// position is the tapped cell's place in the grid, 0 for the first, passed under
				// the key "posOfCatagory", which the receiving screen must use to read it.
				intent.putExtra("posOfCatagory", position);
				startActivity(intent);
				// Slide transition for entering LogoEditor; this screen stays on the back stack
				// because finish() is not called here.
				overridePendingTransition(R.anim.right_in, R.anim.left_out);		
			}
		});
		
		HomeKeyWatcher kw = new HomeKeyWatcher(this);
		kw.setOnHomePressedListener(new HomeKeyWatcher.HomeKeyListener() {
			
			@Override
			public void onHomeLongPressed() {
							
			}
			
			@Override
			public void onHomePressed() {
				Log.e("Home::", "On Home Called...");
	            moveTaskToBack(true);
	            finish();
	            // Killing the process and then calling System.exit(0) ends every activity and any
	            // pending work of the app, not only this screen, so the app is not left running
	            // behind the home screen.
	            android.os.Process.killProcess(android.os.Process.myPid());
	            System.exit(0);
			}
		});
		kw.startWatch();
	}

	@Override
	public void onPause() {
       // onPause and onResume only defer to the superclass.
       super.onPause();
    }

    @Override
    protected void onResume() {
       super.onResume();
    }

}
