package com.ralrelio.epicdefense2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Test support: Robolectric's widget host, plus what a launcher does that it lacks: an update
 * sent for a provider reaches each of that provider's widgets.
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetHost extends ShadowAppWidgetManager {
	@RealObject
	private AppWidgetManager manager;

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		for (int id : manager.getAppWidgetIds(provider))
			manager.updateAppWidget(id, views);
	}
}
