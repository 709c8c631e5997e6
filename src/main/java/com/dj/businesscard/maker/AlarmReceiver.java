/*
 * Runs when a broadcast arrives and, except on the 1st and 7th day of the month, posts a
 * notification whose text cycles through a fixed list of messages; tapping it opens StartActivity
 * with its parent stack. The position in the list is kept in default SharedPreferences under
 * "counter", so it carries over from one broadcast to the next.
 */
package com.dj.businesscard.maker;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {
 	
	
	/**
	 * Four entries; the saved counter wraps back to 0 once it equals this length.
	 */
	String[] messages = {"Open New Updated Video Status", "Download Latest Video Status", "Update Your Status", "Download And share Videos status"};
	
	int savedCounter;
	int messageIndex;
	
	SharedPreferences preferences;
	
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	Calendar calendar = GregorianCalendar.getInstance();
    	int day = calendar.get(Calendar.DATE);
    	
    	preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	    	
    	savedCounter = preferences.getInt("counter",0);
    	    	
    	messageIndex = savedCounter;
    	
    	// Example: a stored counter of 3 shows messages[3] and saves 4; the next broadcast reads
    	// 4, resets it to 0, shows messages[0] and saves 1.
    	if (messageIndex == messages.length) {
    		messageIndex = 0;
		}
    	
    	// Calendar.DATE is the day of the month, so on those two days nothing is posted and the
    	// counter is not advanced.
    	if (day != 1 && day!=7) {
    		 NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
    	        .setSmallIcon(R.mipmap.ic_launcher)
    	        .setContentTitle(context.getResources().getString(R.string.app_name))
    	        .setContentText(messages[messageIndex]);
    	        Intent resultIntent = new Intent(context, StartActivity.class);
    	        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    	        stackBuilder.addParentStack(StartActivity.class);
    	        stackBuilder.addNextIntent(resultIntent);
    	        PendingIntent resultPendingIntent =
    	            stackBuilder.getPendingIntent(
    	                0,
    	                PendingIntent.FLAG_UPDATE_CURRENT
    	            );
    	        builder.setContentIntent(resultPendingIntent);
    	        NotificationManager mNotificationManager =
    	            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	        // Fixed id 1, so each new notification replaces the previous one instead of
    	        // stacking.
    	        mNotificationManager.notify(1, builder.build());
    	        
    	        messageIndex++;
    	        
    	        SharedPreferences.Editor editor = preferences.edit();
    	        editor.putInt("counter", messageIndex);
    	        // commit() writes synchronously before onReceive returns.
    	        editor.commit();
		}
    	    
    }
}
