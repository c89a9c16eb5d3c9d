/*
 * Sends order requests to a remote checker as HTTP POSTs whose binary body is written with
 * DataOutputStream: an int type code, then UTF strings and numbers. Each request goes to protocal
 * + serverIP + serverPath + "OrderChecker", buffers the whole reply and reads one boolean from it.
 * createOrder and checkSign work on a new thread and report 0 for true and 1 for false through the
 * callback, while checkSignAsync works on the calling thread and returns the boolean. Constructing
 * an instance starts a background probe of serverDomain that can replace the shared static
 * serverIP.
 */
package com.brivavan.billing.google.utils;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.util.Callback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

public class OrderCheckerClient {
	/**
	 * Written as the first int of each body; this class's methods send only TYPE_CREATE_ORDER and
	 * TYPE_CHECK_ORDER_SIGN.
	 */
	public static final int TYPE_CREATE_ORDER = 0;
	public static final int TYPE_PAY_ORDER = 1;
	public static final int TYPE_SEND_POINTS = 2;
	public static final int TYPE_CHECK_ORDER_SIGN = 3;

	public Callback callback;

	public static String protocal = "http://";
	/**
	 * Static and shared by every request; initServerIP overwrites it, so requests started before
	 * the probe finishes use this value.
	 */
	public static String serverIP = "203.0.113.32";
	public static String serverPath = ":8080/GooglePlayOrderChecker/";

	public String[] serverDomain = { "order.example",
			"order2.example" };

	public boolean serverReturned = false;

	/**
	 * Set by the first probe thread that finds its host reachable while this is still null, and
	 * polled by _initServerIP.
	 */
	public String connectedServer = null;

	public static void createOrder(String game_name, String package_name,
			int version_code, String order_item, int order_points,
			double order_price, final Callback callback) {

		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;

				try {
					conn = connect(protocal + serverIP + serverPath
							+ "OrderChecker");
					dou = getDataOutputStream(conn);
					// 协议
					dou.writeInt(TYPE_CREATE_ORDER);
					dou.writeUTF(game_name);
					dou.writeUTF(package_name);
					dou.writeInt(version_code);
					dou.writeUTF(order_item);
					dou.writeInt(order_points);
					dou.writeDouble(order_price);
					dou.flush();

					din = getDataInputStream(conn);
					// If any step throws, the catch only prints the error and the callback is
					// never called.
					boolean success = din.readBoolean();
					if (success)
						callback.callback(0);
					else
						callback.callback(1);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The connection is disconnected before its streams are closed; each closer
					// skips null, so a failure before a stream opened still passes through here.
					close(conn);
					close(dou);
					close(din);
				}

			}
		}).start();
	}

	public static void checkSign(String game_name, String signedData,
			String signature, final Callback callback) {

		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;

				try {
					conn = connect(protocal + serverIP + serverPath
							+ "OrderChecker");
					dou = getDataOutputStream(conn);
					// 协议
					dou.writeInt(TYPE_CHECK_ORDER_SIGN);
					dou.writeUTF(game_name);
					dou.writeUTF(signedData);
					dou.writeUTF(signature);

					dou.flush();

					din = getDataInputStream(conn);
					boolean success = din.readBoolean();
					if (success)
						callback.callback(0);
					else
						callback.callback(1);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					close(conn);
					close(dou);
					close(din);
				}

			}
		}).start();
	}

	/**
	 * Sends the same request as checkSign but blocks the caller until the reply is read; any
	 * exception returns false, so an error and a rejected signature look the same.
	 */
	public static boolean checkSignAsync(final String game_name,
			final String signedData, final String signature) {

		HttpURLConnection conn = null;
		DataOutputStream dou = null;
		DataInputStream din = null;

		try {
			conn = connect(protocal + serverIP + serverPath + "OrderChecker");
			dou = getDataOutputStream(conn);
			// 协议
			dou.writeInt(TYPE_CHECK_ORDER_SIGN);
			dou.writeUTF(game_name);
			dou.writeUTF(signedData);
			dou.writeUTF(signature);

			dou.flush();

			din = getDataInputStream(conn);
			boolean success = din.readBoolean();
			return success;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			close(conn);
			close(dou);
			close(din);
		}
	}

	protected static void close(DataInputStream din) {
		if (din != null) {
			try {
				din.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	protected static void close(DataOutputStream dou) {
		if (dou != null) {
			try {
				dou.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	protected static void close(HttpURLConnection conn) {
		if (conn != null)
			conn.disconnect();
	}

	public OrderCheckerClient() {
		initServerIP(new Callback());
	}

	/**
	 * Sets a 20-second connect timeout and no read timeout, and connects before the caller asks
	 * for the output stream.
	 */
	public static HttpURLConnection connect(String urlStr) throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection httpUrlConnection = (HttpURLConnection) url
				.openConnection();
		httpUrlConnection.setRequestMethod("POST");
		httpUrlConnection.setConnectTimeout(20000);
		httpUrlConnection.setDoOutput(true);
		httpUrlConnection.setDoInput(true);
		httpUrlConnection.connect();
		return httpUrlConnection;
	}

	public static DataOutputStream getDataOutputStream(
			HttpURLConnection conn) throws IOException {
		OutputStream out = conn.getOutputStream();
		DataOutputStream dou = new DataOutputStream(out);
		return dou;
	}

	public static DataInputStream getDataInputStream(HttpURLConnection conn)
			throws IOException {
		// Reading stops only at end of stream, so the reply is complete only once the server ends
		// it; the returned stream reads an in-memory copy and stays usable after the connection is
		// closed.
		InputStream in = conn.getInputStream();
		DataInputStream din = new DataInputStream(in);

		// 先把整个响应读入内存
		int count = 0, rb = 0;
		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		while (rb != -1) {
			byte[] b = new byte[1024];
			rb = din.read(b);
			if (rb != -1) {
				bou.write(b, 0, rb);
				count = count + rb;
			}
		}
		return new DataInputStream(new ByteArrayInputStream(
				bou.toByteArray()));

	}

	public void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getServerUrl() {
		return protocal + serverIP + serverPath;
	}

	/**
	 * Stores the probe result in static serverIP, then calls back with 0 whatever the outcome.
	 */
	public void initServerIP(final Callback callback) {
		new Thread(new Runnable() {
			public void run() {
				serverIP = _initServerIP();
				callback.callback(0);
			}
		}).start();

	}

	public String _initServerIP() {
		try {
			// Each domain is resolved on this thread; if resolving one throws, the outer catch
			// ends the loop and later domains are not probed.
			for (int i = 0; i < serverDomain.length; i++) {
				final int index = i;
				final InetAddress[] address = InetAddress
						.getAllByName(serverDomain[index]);
				// 每个服务器单独探测可达性（超时 5 秒），最先响应的被选用
				new Thread(new Runnable() {

					public void run() {
						try {
							long startMM = System.currentTimeMillis();
							// Only the first resolved address of each domain is tested.
							boolean status_OK = InetAddress.getByName(
									address[0].getHostAddress()).isReachable(
									5000);
							if (status_OK && connectedServer == null) {
								Gdx.app.debug(
										"cat-engine",
										"\u9286\u612f\ue179\u9357\u66df\u6e47\u9354\u2033\u6ad2\u9286\u6189se server " + index + " with ip "
												+ address[0].getHostAddress()
												+ " in "
												+ (System.currentTimeMillis() - startMM));
								connectedServer = address[0].getHostAddress();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 最多等待 5 秒，否则沿用当前 serverIP
		for (int i = 0; i < 50; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (connectedServer != null) {
				serverReturned = true;
				return connectedServer;
			}
		}
		serverReturned = true;
		return serverIP;
	}

}
