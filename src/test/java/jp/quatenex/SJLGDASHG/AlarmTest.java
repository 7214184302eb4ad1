/*
 * Checks the alarms gameActivity schedules and what happens when a reminder's broadcast fires. It
 * inspects the results through Robolectric's shadow alarm, notification and power managers.
 */
package jp.quatenex.SJLGDASHG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

public class AlarmTest extends GameTestBase {
    @Test
    public void remindersKeepTheirTextsAndCancelTheLatest() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The reminders are set 2.5 s and 60 s ahead, so their trigger times differ by 57500 ms.
        gameActivity.setOneTimeAlarm(2.5f, "T1", "M1");
        gameActivity.setOneTimeAlarm(60, "T2", "M2");
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertEquals("T2", shadowOf(scheduled.get(1).operation).getSavedIntent().getStringExtra("Title"));
        assertEquals(57500, scheduled.get(1).triggerAtTime - scheduled.get(0).triggerAtTime);
        // After cancelling, exactly one alarm remains: taking it leaves none, and it is an
        // RTC_WAKEUP alarm carrying the first reminder's intent.
        gameActivity.OneTimeAlarmCancel();
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(AlarmManager.RTC_WAKEUP, first.type);

        ShadowNotificationManager notes = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        Intent fired = shadowOf(first.operation).getSavedIntent();
        // While the activity is in the foreground, the fired reminder posts no notification.
        activity.sendBroadcast(fired);
        idle();
        assertEquals(0, notes.size());
        // After pause and stop, the same broadcast posts a notification titled T1 with text M1
        // that opens gameActivity, and the latest wake lock is no longer held.
        controller.pause().stop();
        activity.sendBroadcast(fired);
        idle();
        Notification note = notes.getNotification(0);
        assertEquals("T1 M1", note.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + note.extras.getCharSequence(Notification.EXTRA_TEXT));
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(gameActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void repeatingAlarmEveryFiveSecondsOutlivesACancelledReminder() {
        gameActivity.nReferenceCount = 0;
        gameActivity.setRepeatingAlarm();
        // Cancelling the reminder leaves the repeating alarm scheduled every 5000 ms and aimed at
        // TimeAlarm.
        gameActivity.OneTimeAlarmCancel();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(5000, alarm.interval);
        assertEquals(TimeAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
