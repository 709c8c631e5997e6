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
import com.facebook.ads.h;

public class CatagorySelection extends Activity {
	
	/**
	 * Parallel to categoryIcons: entry i of both arrays forms grid cell i, so both must keep the
	 * same order and the same length (22).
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
	
	 private com.facebook.ads.g interstitialAd;
	    
	    /**
	     * Creates a new instance on every call. interstitialAd.b() runs only from the c()
	     * callback; every other callback does nothing.
	     */
	    public void loadFacebookAd(){
	    	interstitialAd = new com.facebook.ads.g(getApplicationContext(), AdUnitIds.FACEBOOK_INTERSTITIAL_ID);
	        interstitialAd.a(); 
	        interstitialAd.a(new h() {
				
				@Override
				public void c(com.facebook.ads.a_2 arg0) {
					
						interstitialAd.b();
					
				}
				
				@Override
				public void b(com.facebook.ads.a_2 arg0) {
					
					
				}
				
				@Override
				public void a(com.facebook.ads.a_2 arg0, com.facebook.ads.c arg1) {
					
					
				}
				
				@Override
				public void a(com.facebook.ads.a_2 arg0) {
					
					
				}
				
				@Override
				public void e(com.facebook.ads.a_2 arg0) {
								
				}
				
				@Override
				public void d(com.facebook.ads.a_2 arg0) {
				
								
				}
			});
	    }

	   Boolean pressedBack;
	 
	GridView gridView;
	
	@Override
	public void onBackPressed() {
		pressedBack = false;
		// Back always goes to StartActivity with its own transition and finishes this screen,
		// whatever the back stack holds.
		Intent intent=new Intent(getApplicationContext(), StartActivity.class);				
		startActivity(intent);
		overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the framework throws.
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
				// Only the grid position is sent, so reordering categoryNames changes which
				// category each index means.
				intent.putExtra("posOfCatagory", position);
				startActivity(intent);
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
	            android.os.Process.killProcess(android.os.Process.myPid());
	            System.exit(0);
			}
		});
		kw.startWatch();
	}

	@Override
	public void onPause() {
       super.onPause();
    }

    @Override
    protected void onResume() {
       super.onResume();
    }

}
