/*
 * Checks WidgetActivity as a home-screen widget provider under Robolectric, with ShadowWidgetHost
 * passing an update sent for the provider to each of its widgets. Tests place a widget through the
 * shadow AppWidgetManager, click its button and read the activity it started, and check that the
 * close timer cancels an alarm scheduled earlier.
 */
package com.ralrelio.epicdefense2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetHost.class)
public class WidgetActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

	/** Clicks the widget's button and returns what it started. */
	private Intent click(int widgetId) {
		// The view is the host's current rendering of the widget; null comes back when the click
		// started nothing.
		shadowOf(manager).getViewFor(widgetId).findViewById(R.id.btn).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	private static void assertOpensTheGame(Intent intent) {
		assertEquals(EpicDefenseActivity.class.getName(), intent.getComponent().getClassName());
		// Masked, so other flags on the intent don't matter.
		assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}

	@Test
	public void updateBindsTheButtonToTheGame() {
		// Placing the widget calls onUpdate.
		int id = shadowOf(manager).createWidget(WidgetActivity.class, R.layout.widgetlayout);
		assertOpensTheGame(click(id));
	}

	@Test
	public void updateBroadcastBindsTheButtonToTheGame() {
		int id = shadowOf(manager).createWidget(WidgetActivity.class, R.layout.widgetlayout);
		// With views recreated on each update, a fresh layout with no click binding leaves the
		// button bound to nothing.
		shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
		manager.updateAppWidget(id, new RemoteViews(app.getPackageName(), R.layout.widgetlayout));
		assertNull(click(id));
		// The update broadcast alone must bind the button again.
		new WidgetActivity().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		assertOpensTheGame(click(id));
	}

	@Test
	public void closeTimerInAFreshProcessStopsTheAlarm() {
		WidgetActivity.setNewAlarmTimer(app, 60000);
		WidgetActivity.pendingIntent = null; // a fresh process: the alarm lives on, the field is gone
		// closeTimer still has to cancel the alarm scheduled above, so none is left.
		WidgetActivity.closeTimer(app);
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
