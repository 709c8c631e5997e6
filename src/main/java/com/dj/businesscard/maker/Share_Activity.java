/*
 * Shows the image at the content Uri passed in as the "contentUri" extra and lets the user send it
 * to other apps through ACTION_SEND intents of type image/png. onCreate starts three ad loads: a
 * native ad placed into the layout when it loads, a Facebook interstitial shown as soon as it
 * loads, and a Google Mobile Ads interstitial that the four share buttons check first. Each button
 * tap shows that ad while it reports loaded and shares otherwise. The buttons get listeners only
 * if contentUri opens as a stream, and any share failure surfaces as a toast.
 */
package com.dj.businesscard.maker;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Share_Activity extends AppCompatActivity {

	ImageButton facebookButton, instagramButton, hikeButton,multipleButton;
	ImageView shareImageView;
	/**
	 * Set once in onCreate from the launching intent and read by every share method as the
	 * EXTRA_STREAM payload.
	 */
	Uri contentUri;

	private com.facebook.ads.InterstitialAd facebookInterstitialAd;   
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;

	boolean adShown = false;

    /**
     * The container is looked up and the layout inflated only inside the onAdLoaded() callback.
     * Each call of onAdLoaded() appends another nativeAdView to the container.
     */
    private void loadNativeAd(){
    	nativeAd = new NativeAd(getApplicationContext(), "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {
		    @Override
		    public void onAdLoaded(Ad ad) {
		        // Create native UI using the ad metadata.
		    	
		    	nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container_share);
		    	// attachToRoot is false, so the inflated view takes the container's layout
		    	// parameters but is attached only by the addView call below.
		    	nativeAdView = (LinearLayout) LayoutInflater.from(Share_Activity.this).inflate(R.layout.nativeads_lay, nativeAdContainer, false);
		    	nativeAdContainer.addView(nativeAdView);
		    	ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
		    	TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
		    	MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
		    	TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
		    	TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
		    	Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
		        
		    	
		    	
		    	nativeAdTitle.setText(nativeAd.getAdTitle());
		        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		        nativeAdBody.setText(nativeAd.getAdBody());
		        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		        
		        
		        // The SDK helper fetches the icon into the ImageView; the media view is bound to
		        // the whole ad.
		        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
		        nativeAdMedia.setNativeAd(nativeAd);

		        // Add adChoices icon
		        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		        // The AdChoices view goes into a separate container of the activity layout, not
		        // into nativeAdView, so it sits outside the inflated ad layout.
		        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
		        adChoicesContainer.addView(adChoicesView);

		        // Only the title and the call-to-action are put in the list passed to
		        // nativeAd.registerViewForInteraction along with the container.
		        List<View> clickableViews = new ArrayList<>();
		        clickableViews.add(nativeAdTitle);
		        clickableViews.add(nativeAdCallToAction);		       
		        nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
		        
		        
		    }

		    @Override
		    public void onError(Ad ad, AdError error) {
		        // Native ad failed to load
		    }

		    @Override
		    public void onAdClicked(Ad ad) {
		        
		      
		    }

		    @Override
		    public void onLoggingImpression(Ad ad) {
		    }
		});

		// Request an ad
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }


	/**
	 * Starts the first activity whose class name contains "facebook". With none nothing happens.
	 */
	public void Facebook(View v){
    	
    	try{
    	
    	Intent shareIntent = new Intent("android.intent.action.SEND");  
    	shareIntent.setType("text/plain");  
    	shareIntent.putExtra("android.intent.extra.TITLE", getString(R.string.app_name));  
    	shareIntent.putExtra("android.intent.extra.SUBJECT", "Greating Cards");          
    	// Replaces the text/plain type set above, so apps are matched as image/png receivers.
    	shareIntent.setType("image/png");  
    	shareIntent.putExtra("android.intent.extra.STREAM", contentUri);  

    	// Asks the package manager for every activity that accepts this SEND intent with its type;
    	// when none match the list is empty and the loop does nothing.
    	List<ResolveInfo> localList = getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);  
    	 for (int i = 0; i < localList.size(); i++){  
    		 ResolveInfo localResolveInfo = localList.get(i);  
    		 // Case-sensitive substring test on the activity class name: a name containing
    		 // "facebook" matches, one containing only "Facebook" does not.
    		 if (localResolveInfo.activityInfo.name.contains("facebook")){  
    			 ActivityInfo localActivityInfo = localResolveInfo.activityInfo;  
    	         ComponentName localComponentName = new ComponentName(localActivityInfo.applicationInfo.packageName, localActivityInfo.name);  
    	         shareIntent.addCategory("android.intent.category.LAUNCHER");  
    	         // setComponent makes the intent explicit, so startActivity goes straight to the
    	         // matched activity with no chooser.
    	         shareIntent.setComponent(localComponentName);  
    	         startActivity(shareIntent);
    	         // Stops at the first match; later matching activities are ignored.
    	         break;
    		 }
    	 }
    		
    	}
    	catch(Exception e){
    		// Any exception, such as no activity able to handle the intent, is shown to the user
    		// as a toast instead of crashing the screen.
    		Toast.makeText(getApplicationContext(), "Error=" + e.toString(), Toast.LENGTH_LONG).show();    		
    	} 
	
    }

	public void Instagram(View v){
    	
    	try{
    		
    		PackageManager pm = getPackageManager();  
	        // getLaunchIntentForPackage returns null when the package is not installed or has no
	        // launcher activity; that null check picks between sharing and opening the store page.
	        Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");  
	        if (launchIntent != null){  
	        
	        Intent localIntent = new Intent();  
	    	localIntent.setAction("android.intent.action.SEND");  
	    	// setPackage limits resolution to that one package; if it has no SEND activity for
	    	// image/png, startActivity throws and the catch shows a toast.
	    	localIntent.setPackage("com.instagram.android");
	    	localIntent.putExtra("android.intent.extra.STREAM", contentUri);  
	    	localIntent.setType("image/png");  
	    	startActivity(localIntent);
	        }
	        
	        else{
	        // If Instagram is not installed, open its Play Store page
	        Intent shareIntent = new Intent(Intent.ACTION_VIEW);  
	        // A market: link needs a store app to handle it; with none, startActivity throws
	        // ActivityNotFoundException, caught below.
	        shareIntent.setData(Uri.parse("market://details?id=com.instagram.android"));  
	        startActivity(shareIntent);
	        }
	        
    	}
    	catch(Exception e){
    		Toast.makeText(getApplicationContext(), "Error=" + e.toString(), Toast.LENGTH_LONG).show();
    		
    	}   
    	
    }
    public void ShareImage(View v){
    	
    	try {
			Intent localIntent = new Intent("android.intent.action.SEND");  
			localIntent.setType("image/png");  
			localIntent.putExtra("android.intent.extra.STREAM", contentUri);  
			localIntent.putExtra("android.intent.extra.TEXT", getString(R.string.app_name));  
			localIntent.putExtra("android.intent.extra.SUBJECT", "Greating Card");
			// createChooser always shows the picker, even if an app was set as default for this
			// kind of intent.
			startActivity(Intent.createChooser(localIntent, "Wedding Card"));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error=" + e.toString(), Toast.LENGTH_LONG).show();
		}   	
    	
    }
    
    public void hike(View v){
    	
    	try{
    		
    		PackageManager pm = getPackageManager();  
	        // Same flow as Instagram(View) with a different package: share directly when it has a
	        // launch intent, otherwise open its store page.
	        Intent launchIntent = pm.getLaunchIntentForPackage("com.bsb.hike");  
	        if (launchIntent != null){  
	        
	        Intent localIntent = new Intent();  
	    	localIntent.setAction("android.intent.action.SEND");  
	    	localIntent.setPackage("com.bsb.hike");
	    	localIntent.putExtra("android.intent.extra.STREAM", contentUri);  
	    	localIntent.setType("image/png");  
	    	startActivity(localIntent);
	        }
	        
	        else{
	        // If Hike is not installed, open its Play Store page
	        Intent shareIntent = new Intent(Intent.ACTION_VIEW);  
	        shareIntent.setData(Uri.parse("market://details?id=com.bsb.hike"));  
	        startActivity(shareIntent);
	        }
    		
    	}
    	catch(Exception e){
    		Toast.makeText(getApplicationContext(), "Error=" + e.toString(), Toast.LENGTH_LONG).show();
    		
    	}   
    	
    }
    
    public void loadInterstitialAd(){
    	// A fresh instance on each call. The listener calls facebookInterstitialAd.show() only
    	// from onAdLoaded(); the other callbacks do nothing.
    	facebookInterstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), AdUnitIds.FACEBOOK_INTERSTITIAL_ID);
    	facebookInterstitialAd.loadAd();          
    	facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdClicked(Ad ad) {
				
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				facebookInterstitialAd.show();
				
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
    	});
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_);
		
		loadNativeAd();      
       
		// The Facebook interstitial shows itself on load, so it can appear over this screen
		// without any tap.
		loadInterstitialAd();
		
		// Its listener does nothing; this ad is shown only from the share button listeners, after
		// isLoaded() is checked.
		interstitialAd = new InterstitialAd(Share_Activity.this);
		interstitialAd.setAdUnitId(AdUnitIds.ADMOB_INTERSTITIAL_ID);
		interstitialAd.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
			  
		  }
		  @Override
		  public void onAdFailedToLoad(int errorCode) {
			  
		  }
		});
		
		AdRequest adRequest = new AdRequest.Builder()     
	    .build();    
	    // Load the interstitial ad
		interstitialAd.loadAd(adRequest);

		// Precondition: the starting intent must carry a "contentUri" string extra; Uri.parse of a
		// null string throws, ending onCreate here.
		contentUri = Uri.parse(getIntent().getStringExtra("contentUri"));

	    facebookButton = (ImageButton) findViewById(R.id.facebook);
		instagramButton = (ImageButton) findViewById(R.id.instagram_1);
		hikeButton = (ImageButton) findViewById(R.id.hike);
		multipleButton = (ImageButton) findViewById(R.id.multiple);
		
		shareImageView = (ImageView) findViewById(R.id.shareimageview);
		// The view loads the image itself from the Uri, independent of the stream checks below.
		shareImageView.setImageURI(contentUri);

		InputStream shareInput = null;

		try {
			// This first open is only a probe and is closed at once; a FileNotFoundException,
			// being an IOException, is caught and logged.
			shareInput = getContentResolver().openInputStream(contentUri);
			shareInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

        try {
			// Reopened for the check that decides whether the buttons are wired; a missing file
			// leaves shareInput null.
			shareInput = getContentResolver().openInputStream(contentUri);
		} catch (FileNotFoundException e) {
			shareInput = null;
			e.printStackTrace();
		}

		if (shareInput != null) {
			// The decoded bitmap is not kept; decoding only reads the stream through before it is
			// closed.
			BitmapFactory.decodeStream(shareInput);
			try {
				shareInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			

			// Listeners are attached only inside this branch; when the Uri cannot be opened none
			// are set here.
			facebookButton.setOnClickListener(new FacebookShareListener());
			instagramButton.setOnClickListener(new InstagramShareListener());
			hikeButton.setOnClickListener(new HikeShareListener());
			multipleButton.setOnClickListener(new ShareImageListener());

		}		
		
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
	            // Same Home handling as the category screen: the process is killed and the VM
	            // exits, so nothing of the app keeps running.
	            android.os.Process.killProcess(android.os.Process.myPid());
	            System.exit(0);
			}
		});
		kw.startWatch();
	}

	/**
	 * When interstitialAd.isLoaded() is true, the tap calls interstitialAd.show() and does not
	 * share. The share runs only on a tap where isLoaded() is false. The other three listeners
	 * follow the same rule.
	 */
	class FacebookShareListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}else{
			Facebook(v);
			}

		}
	}

	/**
	 * Same ad-first rule; the share step opens the system chooser through ShareImage(View).
	 */
	class ShareImageListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}else{
			ShareImage(v);
			}

		}
	}
	
	/**
	 * Same ad-first rule; the share step is Instagram(View), a direct send or the store page.
	 */
	class InstagramShareListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}else{
			Instagram(v);
			
			}
		}
	}	
	
	/**
	 * Same ad-first rule; the share step is hike(View), which behaves like Instagram(View) with
	 * another package.
	 */
	class HikeShareListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}else{
			hike(v);
			}
			
		}
		
		
	}
}
