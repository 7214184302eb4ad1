/*
 * Turns an alarm broadcast into a status-bar notification that reopens the game activity, unless
 * the game reports that it is running. The title and text come from the intent's Title and Msg
 * extras. A wake lock turns the screen on while the notification is built and posted, and
 * vibration is added only in vibrate ringer mode. The static self field is set through setActivity
 * but never read here.
 */
package jp.quatenex.SJLGDASHG;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;

public class TimeAlarm extends BroadcastReceiver
{
    public static Activity self = null;
	
	NotificationManager nm;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Only notify while the game is not in the foreground
		if(gameActivity.bIsRunning )
		{
			return;
		}
		
		// Resets the shared counter once it passes 500, so 501 becomes 0 while 500 stays.
		if(gameActivity.nReferenceCount>500)
			gameActivity.nReferenceCount=0;
		
		nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		CharSequence from = intent.getStringExtra("Title");
		CharSequence message = intent.getStringExtra("Msg");
		
		Intent notificationIntent = new Intent(context,gameActivity.class);
	    notificationIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
		        PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "exemple");
			wakeLock.acquire();
		   
		
		
		// Request code 0 with FLAG_UPDATE_CURRENT means every alarm shares and updates one
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0 , notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notif = new Notification(R.drawable.icon, message, System.currentTimeMillis());
		notif.setLatestEventInfo(context, from, message, contentIntent);
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		notif.defaults |= Notification.DEFAULT_SOUND;
		
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		
		if(audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
		{
			notif.defaults |= Notification.DEFAULT_VIBRATE;
		}
		
		
		// Id 0 makes each new alarm replace the previous notification instead of stacking.
		nm.notify(0, notif);
		wakeLock.release();
	}
	
	public void setActivity(Activity activity)
	{
		self =activity;
		
	}

}
