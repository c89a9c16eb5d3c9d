/*
 * Starts game analytics with UMGameAgent and forwards activity lifecycle and game events to it;
 * each public method passes its arguments straight through. It also keeps the most recently
 * created instance in a static field for callers without an activity reference.
 */
package com.ralrelio.epicdefense2;

import android.content.Context;
import android.os.Bundle;

import com.brivavan.util.CatAndroidApplication;
import com.ralrelio.epicdefense.UMGameHandler;
import com.umeng.analytics.game.UMGameAgent;

/**
 * The int constants are payment channel codes for the channels argument of pay.
 */
public abstract class UMGameAgentLayer extends CatAndroidApplication implements UMGameHandler
{
	//	支付渠道定义
	public static final int APP_STORE = 1;	//官网
	public static final int ZHI_FU_BAO = 2;	//支付宝
	public static final int WANG_YIN = 3;	//网银
	public static final int CAI_FU_TONG = 4; //财付通
	public static final int YI_DONG = 5; //移动通发短信
	public static final int LIAN_TONG = 6; //联通通发短信
	public static final int DIAN_XIN = 7; //电信通发短信
	public static final int PAYPAL = 8; //Paypal

	/**
	 * Set in onCreate, so getInstance returns null before the first onCreate and the latest
	 * created activity after it.
	 */
	private static UMGameAgentLayer instance;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 
		instance = this;
		// Analytics starts after super.onCreate; init(Context) below does the same for any other
		// context.
		UMGameAgent.init(this);
	}

	public static UMGameAgentLayer getInstance(){
		return instance;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The analytics pause and resume follow the activity's own lifecycle.
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UMGameAgent.onPause(this);
	}

	public void bonus(double coin, int trigger)
	{
		UMGameAgent.bonus(coin, trigger);
	}

	public void bonus(String item, int number, double price, int trigger)
	{
		UMGameAgent.bonus(item, number, price, trigger);
	}

	public void buy(String item, int number, double price)
	{
		UMGameAgent.buy(item, number, price);
	}

	public void failLevel(String level)
	{
		UMGameAgent.failLevel(level);
	}
	
	
	public void finishLevel(String level)
	{
		UMGameAgent.finishLevel(level);
	}

	public void init(Context context)
	{
		UMGameAgent.init(context);
	}

	public void pay(double money, double coin, int channels)
	{
		UMGameAgent.pay(money, coin, channels);
	}

	public void pay(double money, String item, int number, double price, int channels)
	{
		UMGameAgent.pay(money, item, number, price, channels);
	}

	public void setPlayerInfo(String id, int age, int gender, String channel)
	{
		UMGameAgent.setPlayerInfo(id, age, gender, channel);
	}

	public void setPlayerLevel(String level)
	{
		UMGameAgent.setPlayerLevel(level);
	}

	public void startLevel(String level)
	{
		UMGameAgent.startLevel(level);
	}

	public void use(String item, int number, double price)
	{
		UMGameAgent.use(item, number, price);
	}
}
