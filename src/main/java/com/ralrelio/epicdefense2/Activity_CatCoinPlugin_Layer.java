/*
 * Adds a coin shop on top of the parent activity. Six packs are described by parallel arrays. On
 * creation an audit flag is either set directly or read from a line-based text file fetched on a
 * background thread. enterPlugin builds an order for one pack index, pays through AliPayPlugin,
 * and then either credits that pack's coins or shows a failure toast on the UI thread.
 */
package com.ralrelio.epicdefense2;

import android.os.Bundle;
import android.widget.Toast;

import com.brivavan.engine.util.Callback;
import com.brivavan.util.alipay.AliPayPlugin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class Activity_CatCoinPlugin_Layer extends Activity_Facebook_Layer {
	public static final int TYPE_CHOOSE_UI = 0;
	public static final int TYPE_APP_STORE = 1;
	public static final int TYPE_ZHI_FU_BAO = 2;
	public static final int TYPE_WANG_YIN = 3;
	public static final int TYPE_CAI_FU_TONG = 4;
	public static final int TYPE_YI_DONG = 5;
	public static final int TYPE_LIAN_TONG = 6;
	public static final int TYPE_DIAN_XIN = 7;
	public static final int TYPE_PAYPAL = 8;	
	
	public String channel = "GooglePlay";//这里可根据安卓商城切换
	private boolean appAuditing = true;//应用审核标记
	public String appId = "史诗塔防2";
	public String coinsName = "金币";
	/**
	 * name, price, priceValue, description and amount are parallel arrays: index id picks one pack
	 * in each, so all must keep six entries in the same order.
	 */
	public String[] name = { 
			"3000" + coinsName , "10000" + coinsName , "20000" +  coinsName, "45000" +  coinsName, "72000" +  coinsName, "150000" +  coinsName
	};	
	public String[] price = { 
			"2.00", "6.00", "10.00", "20.00", "30.00", "60.00"
	};	
	public double[] priceValue = {2, 6, 10, 20, 30, 60};
	String description[] = {
			"购买3000金币用于升级炮塔",
			"购买10000金币用于升级炮塔",
			"购买20000金币用于升级炮塔", 
			"购买45000金币用于升级炮塔", 
			"购买72000金币用于升级炮塔", 
			"购买150000金币用于升级炮塔"
	};
	public int amount[] = {
			3000, 10000, 20000, 45000, 72000, 150000
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPaymentType();
	}
	
	public void initPaymentType(){
		// For the default channel no request is made and the flag is cleared at once; other
		// channels keep the initial true until the fetch answers.
		if(channel.equals("GooglePlay")){
			this.appAuditing = false;
		} else {
			// 从服务器读取当前渠道各应用的审核状态
			new Thread(new Runnable() {
				public void run() {
		    		try {
		    			URL url = new URL("http://203.0.113.10" + "/tools/" + channel + ".htm");
						HttpURLConnection hc = (HttpURLConnection)url.openConnection();
						hc.connect();
						DataInputStream din = new DataInputStream(hc.getInputStream());			
						ByteArrayOutputStream bout = new ByteArrayOutputStream();
						byte[] buf = new byte[1024];
						int len;
						while((len = din.read(buf)) != -1){
							bout.write(buf, 0, len);
						}
						byte[] b = bout.toByteArray();
						hc.disconnect();
						// The response is split into CRLF lines of the form "<appId> <flag>". A
						// matching line with "true" sets the flag, any other value clears it, and
						// a later matching line overrides an earlier one.
						String str[] = new String(b).split("\r\n");
			    		for(int i = 0; i < str.length; i++){
			    			System.out.println(str[i].split(" ")[0]);
			    			if(str[i].split(" ")[0].equals(appId)){
			    				System.out.println(str[i].split(" ")[1]);
			    				if(str[i].split(" ")[1].equals("true")){
			    					appAuditing = true;
			    				} else {
			    					appAuditing = false;
			    				}
			    			}
			    		}
			    		
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}		
	}
	
	class KeyPair{
		public String appId = "";
		public String tradeNo = "000000000000000";
		public int value;
		public int itemId;
	}		

	public void enterPlugin(final int type, final int id) {
		// 调用这个方法进入支付宝充值
		final int points = amount[id];
		// Either package prefix is stripped and the millisecond time is appended, so this package
		// gives "epicdefense2-" followed by the current millis.
		String tradeNo = this.getPackageName().replace("com.brivavan.", "").replace("com.ralrelio.", "") + "-" + System.currentTimeMillis();
		String payInfo = AliPayPlugin.init(this).getOrderInfo(tradeNo, name[id], description[id], price[id]);
				
		AliPayPlugin.init(this).pay(payInfo, new Callback(){
			@Override
			public void callback(final int code) {
				// Code 0 means success, and the reward is added on the callback's own thread; the
				// toast is posted to the UI thread instead.
				if(code == 0){
					addRewardPoints(points); 
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Activity_CatCoinPlugin_Layer.this, "支付失败！", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		});
	}

}
