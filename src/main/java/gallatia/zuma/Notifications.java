/*
 * Schedules and clears local notifications, but acts only when the activity in
 * GallaTiaOriginal._activity reports Google Play services as available. ScheduleNotification
 * builds the notification up front and wraps it in a broadcast to NotificationPublisher. It then
 * sets an alarm to send that broadcast a whole number of days later. Tapping the notification
 * relaunches GallaTiaOriginal with a fromNotification extra.
 */
package gallatia.zuma;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

@SuppressLint("NewApi")
public class Notifications {

	public static void AskPermission()
	{
	}

	public static void ScheduleNotification(int days,String title,String msg)
	{		
		if(GallaTiaOriginal._activity.isGooglePlayServicesAvailable())
		{
		 
			Notification.Builder notificationBuilder = new Notification.Builder(GallaTiaOriginal._activity);
			
			notificationBuilder.setContentTitle(title);
		    notificationBuilder.setContentText(msg);
		    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(GallaTiaOriginal._activity.getResources(), R.drawable.ic_launcher));
		    
		    notificationBuilder
		    // Set Icon
		    .setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
		    
		    // Creates an Intent for the Activity  
		    Intent notifyIntent = new Intent(GallaTiaOriginal._activity, GallaTiaOriginal.class);  
		     
		    // The extra lets the launched activity tell a notification tap from a normal launch.
		    notifyIntent.putExtra("fromNotification", true);
		    notifyIntent.setAction(Intent.ACTION_MAIN);
		    // Sets the Activity to start in a new, empty task  
		    notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
		    notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		     
		  
		    // Creates the PendingIntent  
		    TaskStackBuilder stackBuilder = TaskStackBuilder.create(GallaTiaOriginal._activity);  
		     
		  
		    // Adds the back stack to the PendingIntent  
		    stackBuilder.addNextIntent(notifyIntent);  
		    
		    // Request code 0 with FLAG_UPDATE_CURRENT means every scheduled notification shares
		    // one tap intent, and its extras are refreshed on each call.
		    PendingIntent resultPendingIntent =   
		            PendingIntent.getActivity(GallaTiaOriginal._activity, 0, notifyIntent,  
		                    PendingIntent.FLAG_UPDATE_CURRENT);  
		   
		 
		    notificationBuilder.setContentIntent(resultPendingIntent);  
		 
		    Notification notification = notificationBuilder.build();
		    
		    // Schedule the notification to be published after the given number of days
		    Intent notificationIntent = new Intent(GallaTiaOriginal._activity, NotificationPublisher.class);
		    notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
		    notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
		    // The day count doubles as the request code, so two calls with the same days replace
		    // each other's alarm while different day counts coexist; every one carries
		    // notification ID 1.
		    PendingIntent pendingIntent = PendingIntent.getBroadcast(GallaTiaOriginal._activity, days, 
		    		notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		    // The multiplication is done in long arithmetic, so large day counts don't overflow
		    // int; for example, days = 3 fires 3 × 86,400,000 = 259,200,000 ms from now.
		    long futureInMillis = System.currentTimeMillis() + (days * AlarmManager.INTERVAL_DAY);
		    AlarmManager alarmManager = (AlarmManager)GallaTiaOriginal._activity.getSystemService(Context.ALARM_SERVICE);
		    // RTC_WAKEUP uses wall-clock time and may wake the device to deliver the broadcast.
		    alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
		    
		    Log.i("Dana","Dana ScheduleNotification");
		}
	}
	
	// Clear Notifications
	public static void ClearAllNotifications()
	{
		
		if(GallaTiaOriginal._activity.isGooglePlayServicesAvailable())
		{
			NotificationManager notificationManager = (NotificationManager) GallaTiaOriginal._activity.getSystemService(Context.NOTIFICATION_SERVICE); 
			notificationManager.cancelAll();
		}
	}
}
