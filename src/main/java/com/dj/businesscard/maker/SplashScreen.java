package com.dj.businesscard.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * waitingForAd guards leaving the splash. goToStartActivity and onDestroy clear it, so after the
 * first exit the timers and the onAdLoaded() callback do nothing.
 */
public class SplashScreen extends Activity  {
		 	
	    private InterstitialAd interstitialAd;
	
	    boolean waitingForAd = false;
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	
	    	
	    	try {
	    		// requestWindowFeature must precede setContentView, or the framework throws.
	    		requestWindowFeature(Window.FEATURE_NO_TITLE);
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.splash);
	        
	        // We'll show the ad as soon as it's loaded and we're waiting for it to show.  This is
	        // set to false if we've already tried to show it. Set before the ad is made, so the
	        // timer below still leaves if making or loading the ad throws.
	        waitingForAd = true;
	        
	        // After 6 seconds we will give up on loading the ad and go to the main screen.
	        new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// This is the 6000 ms fallback: if still waiting, leave the splash without
					// showing the ad.
					if (waitingForAd) {
						goToStartActivity();
					}
				}
			}, 6000);
	        
	        // Create an interstitial ad
	        interstitialAd = new InterstitialAd(SplashScreen.this);
	        interstitialAd.setAdUnitId(AdUnitIds.ADMOB_INTERSTITIAL_ID);
			AdRequest adRequest = new AdRequest.Builder()     
            .build();
			
			interstitialAd.loadAd(adRequest);
			
			interstitialAd.setAdListener(new SplashAdListener());
		} catch (Exception e) {
			e.printStackTrace();			
		}
	    }
	    
	    class HomeDelayRunnable implements Runnable{

			@Override
			public void run() {
				if (waitingForAd) {
					goToStartActivity();
				}
			}
	    	
	    }
	    class SplashAdListener extends AdListener{
			// Called when the ad is loaded then we'll show it, if we 
	        // haven't already gone to the start activity.
	        @Override
	        public void onAdLoaded() {
	            // Clearing the flag before interstitialAd.show() stops the pending timer from also
	            // navigating.
	            if (interstitialAd.isLoaded() && waitingForAd) {
	                waitingForAd = false;
	                interstitialAd.show();
	            }
	        }
	        
	        @Override
			public void onAdFailedToLoad(int errorCode) {
				// Does not leave at once on error. The 6000 ms timer started in onCreate also
				// covers this case.
				new Handler().postDelayed(new HomeDelayRunnable(), 7000);
			}
	        @Override
	        public void onAdClosed() {
	        	// Navigates without checking waitingForAd.
	        	goToStartActivity();
	        }
	        
	        @Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}
	        
	        @Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		}

	    @Override
	    protected void onDestroy() {
	        // Once the splash is left, with back say, the pending timers must not open the start screen.
	        waitingForAd = false;
	        super.onDestroy();
	    }

	    private void goToStartActivity() {
	        waitingForAd = false;
	        
	        Intent intent = new Intent(SplashScreen.this, StartActivity.class);
	        startActivity(intent);
	        finish();
	    }

	}
