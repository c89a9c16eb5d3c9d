/*
 * Home-screen widget provider that shows widgetlayout on every placed instance and wires its btn
 * to open EpicDefenseActivity. onUpdate and the update branch of onReceive build the same
 * RemoteViews, so an update broadcast from the system or from the repeating alarm refreshes the
 * button either way. The static helpers setNewAlarmTimer and closeTimer schedule and cancel that
 * alarm and share the static pendingIntent field. closeTimer rebuilds that field when it is still
 * null. The remaining callbacks only log and defer to the base class.
 */
package com.ralrelio.epicdefense2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

public class WidgetActivity extends AppWidgetProvider{
	/**
	 * Broadcast PendingIntent of the repeating alarm, written by setNewAlarmTimer and read by
	 * closeTimer; the local variables of the same name in onUpdate and onReceive shadow it and
	 * leave it untouched.
	 */
	public static PendingIntent pendingIntent;

	/**  
	 *  这个方法在APPWIDGET_UPDATE时会被调用 
	 *  作用就是把启动游戏的PendingIntent和remoteView中的btn关联起来 
	 */  
	@Override  
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {  
		System.out.println("onUpdate");
		// 获取一个Intent跳转到EpicDefenseActivity  
		Intent intent = new Intent(context, EpicDefenseActivity.class);

		/** 
		 * Intent.FLAG_ACTIVITY_SINGLE_TOP 如果要启动的Activity已经在最前端，此时该Activity不会被重启 
		 */  
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  

		/**  
		 * PendingIntent.FLAG_UPDATE_CURRENT:   创建新PI对象前，系统中有和他同样的PI则更新他 
		 */  
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);  

		// 获取AppWidget对应的视图  
		/** 
		 * 视图所在的包名 
		 * 以及具体的布局 
		 */  
		RemoteViews myRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);

		// 关联启动Activity的PendingIntent到 btn这个Button上  
		myRemoteViews.setOnClickPendingIntent(R.id.btn, pendingIntent); 

		// 获取AppWidget对应的组件  
		ComponentName myComponentName = new ComponentName(context, WidgetActivity.class); 
		// 将RemoteView更新到AppWidget上  
		AppWidgetManager myAppWidgetManager = AppWidgetManager.getInstance(context);  
		// Updating by ComponentName instead of looping over appWidgetIds gives all instances of
		// this provider the same views.
		myAppWidgetManager.updateAppWidget(myComponentName, myRemoteViews);  
	}  

	/**
	 * 设置widget定时器
	 * 
	 * @param context
	 * @param updateTime
	 */
	public static void setNewAlarmTimer(Context context, int updateTime) {
		Intent newIntent = new Intent();
		newIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");

		// Request code 0 and no extras, so this broadcast PendingIntent matches any earlier one
		// built the same way, so closeTimer can cancel it even from a fresh process.
		pendingIntent = PendingIntent.getBroadcast(context, 0, newIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager localAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Used as the first trigger time, so the first broadcast is due at once; ELAPSED_REALTIME
		// counts from boot and does not wake a sleeping device.
		long now = SystemClock.elapsedRealtime();
		// updateTime is the repeat interval in milliseconds, e.g. 60000 gives one APPWIDGET_UPDATE
		// broadcast a minute; a second call replaces the earlier alarm because its PendingIntent
		// matches.
		localAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, now,
				updateTime, pendingIntent);
	}

	/**
	 * 关闭widget定时器
	 * 
	 * @param context
	 */
	public static void closeTimer(Context context) {

		AlarmManager localAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// In a fresh process the field is still null: the same broadcast built again matches the
		// alarm an earlier process set.
		if (pendingIntent == null)
			pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(
					"android.appwidget.action.APPWIDGET_UPDATE"), PendingIntent.FLAG_UPDATE_CURRENT);
		// Cancelling removes any alarm set with a matching PendingIntent, whichever process set
		// it.
		localAlarmManager.cancel(pendingIntent);
	}

	@Override  
	public void onDeleted(Context context, int[] appWidgetIds) {  
		// appWidget被删除时的回调  
		System.out.println("onDeleted");
		super.onDeleted(context, appWidgetIds);  
	}  

	@Override  
	public void onEnabled(Context context) {  
		// appWidget第一次被创建时的回调  
		System.out.println("onEnabled");
		super.onEnabled(context);  
	}  

	@Override  
	public void onDisabled(Context context) {  
		System.out.println("onDisabled");
		super.onDisabled(context);  
	}  

	@Override  
	public void onReceive(Context context, Intent intent) {  
		// 该方法最先接收通过添加的到Intent，然后再转到相应的回调方法。如果不想处理该Intent可以不用写  
		System.out.println("onReceive");
		super.onReceive(context, intent);  
		// Runs after the base class has dispatched to the callbacks above, so this branch rebuilds
		// the views for every update broadcast, including the alarm's, which carries no widget
		// ids.
		if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {  
			// 获取一个Intent跳转到EpicDefenseActivity  
			Intent widgetIntent = new Intent(context, EpicDefenseActivity.class);  

			/** 
			 * Intent.FLAG_ACTIVITY_SINGLE_TOP 如果要启动的Activity已经在最前端，此时该Activity不会被重启 
			 */  
			widgetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  

			/**  
			 * PendingIntent.FLAG_UPDATE_CURRENT:   创建新PI对象前，系统中有和他同样的PI则更新他 
			 */  
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT);  

			// 获取AppWidget对应的视图  
			/** 
			 * 视图所在的包名 
			 * 以及具体的布局 
			 */  
			RemoteViews myRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);

			// 关联启动Activity的PendingIntent到 btn这个Button上  
			myRemoteViews.setOnClickPendingIntent(R.id.btn, pendingIntent); 

			// 获取AppWidget对应的组件  
			ComponentName myComponentName = new ComponentName(context, WidgetActivity.class); 
			// 将RemoteView更新到AppWidget上  
			AppWidgetManager myAppWidgetManager = AppWidgetManager.getInstance(context);  
			myAppWidgetManager.updateAppWidget(myComponentName, myRemoteViews); 
		}  
	}  
}
