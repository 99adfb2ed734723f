/*
 * Checks that Notifications sets one RTC_WAKEUP alarm per call, the given number of days ahead.
 * Its broadcast posts a notification that opens GallaTiaOriginal. ClearAllNotifications removes
 * posted notifications. Both scheduling and clearing do nothing unless the Play services package
 * is installed.
 */
package gallatia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class NotificationsTest extends GameTest {

	private static void installPlayServices() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// isGooglePlayServicesAvailable only looks up this package name, so an installed
		// PackageInfo is enough.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
	}

	private static NotificationManager notifications(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static List<ScheduledAlarm> alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	@Test
	public void scheduledNotificationIsPostedWhenItsAlarmFires() throws Exception {
		installPlayServices();
		GallaTiaOriginal activity = launch();
		// This is taken before scheduling. The alarm must fall within a minute of now plus three
		// days.
		long now = System.currentTimeMillis();

		Notifications.ScheduleNotification(1, "Soon", "Tomorrow");
		Notifications.ScheduleNotification(3, "Title", "Message");

		assertEquals(2, alarms(activity).size());
		// Index 1 is the alarm from the second call, set for 3 days ahead.
		ScheduledAlarm alarm = alarms(activity).get(1);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(Math.abs(alarm.getTriggerAtMs() - (now + 3 * AlarmManager.INTERVAL_DAY)) < 60_000);
		// Sending the PendingIntent delivers the broadcast to NotificationPublisher. Idling the
		// main looper lets onReceive run before the check.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		// The notification is found under ID 1, although the call passed 3 days.
		Notification posted = shadowOf(notifications(activity)).getNotification(1);
		assertEquals("Title", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Message", posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.ic_launcher, posted.getSmallIcon().getResId());
		Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(GallaTiaOriginal.class.getName(), opens.getComponent().getClassName());
		assertTrue(opens.getBooleanExtra("fromNotification", false));
	}

	@Test
	public void clearAllRemovesPostedNotifications() {
		installPlayServices();
		GallaTiaOriginal activity = launch();
		// The notification is posted directly, so only clearing is tested here.
		notifications(activity).notify(1, new Notification());

		Notifications.ClearAllNotifications();

		assertEquals(0, shadowOf(notifications(activity)).size());
	}

	@Test
	public void withoutPlayServicesNothingIsScheduledOrCleared() {
		GallaTiaOriginal activity = launch();
		notifications(activity).notify(1, new Notification());

		Notifications.ScheduleNotification(3, "Title", "Message");
		Notifications.ClearAllNotifications();

		assertTrue(alarms(activity).isEmpty());
		// The earlier notification stays, so ClearAllNotifications returned without acting.
		assertEquals(1, shadowOf(notifications(activity)).size());
	}
}
