package com.brivavan.billing.google.utils;

import com.brivavan.engine.util.Callback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the maker's order server that OrderCheckerClient talks to (the
 * GooglePlayOrderChecker service at protocal + serverIP + serverPath + "OrderChecker"), which
 * can't be had. It listens on this machine only (127.0.0.1), reads each POST body in the layout
 * the client writes with DataOutputStream (an int type, then the fields of that type) and
 * answers one boolean, as the client reads it with DataInputStream.readBoolean().
 *
 * TYPE_CREATE_ORDER records the order and answers true when it is well formed (non-empty names,
 * points and price above zero). TYPE_CHECK_ORDER_SIGN answers false: the real server verifies
 * the signed purchase data with the game's Google Play public key; no such key can be had here,
 * so this stand-in holds none and refuses every signature, as a billing service refuses an
 * unpaid order. Any other or malformed request answers false.
 */
public class OrderCheckerServer {
	public static final String PATH = "/GooglePlayOrderChecker/OrderChecker";

	private HttpServer server;

	/** The orders that TYPE_CREATE_ORDER accepted. */
	private final List<Order> orders = new ArrayList<Order>();

	private record Order(String gameName, String packageName, int versionCode,
			String item, int points, double price) {
	}

	/** Starts listening on 127.0.0.1 at the given port (0 = any free port). */
	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		boolean answer = false;
		try {
			InputStream body = exchange.getRequestBody();
			byte[] request = body.readAllBytes();
			if ("POST".equals(exchange.getRequestMethod())
					&& PATH.equals(exchange.getRequestURI().getPath()))
				answer = answer(request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		DataOutputStream dou = new DataOutputStream(bou);
		dou.writeBoolean(answer);
		dou.flush();
		byte[] response = bou.toByteArray();
		exchange.sendResponseHeaders(200, response.length);
		OutputStream out = exchange.getResponseBody();
		out.write(response);
		out.close();
	}

	private boolean answer(byte[] request) {
		ByteArrayInputStream bin = new ByteArrayInputStream(request);
		DataInputStream din = new DataInputStream(bin);
		try {
			int type = din.readInt();
			switch (type) {
			case OrderCheckerClient.TYPE_CREATE_ORDER: {
				String game_name = din.readUTF();
				String package_name = din.readUTF();
				int version_code = din.readInt();
				String order_item = din.readUTF();
				int order_points = din.readInt();
				double order_price = din.readDouble();
				if (bin.available() != 0)
					return false;
				return createOrder(game_name, package_name, version_code,
						order_item, order_points, order_price);
			}
			case OrderCheckerClient.TYPE_CHECK_ORDER_SIGN: {
				din.readUTF(); // game_name
				din.readUTF(); // signedData
				din.readUTF(); // signature
				// No Google Play public key can be had here: nothing can be verified.
				return false;
			}
			default:
				return false;
			}
		} catch (IOException e) {
			// truncated or garbled body
			return false;
		}
	}

	private boolean createOrder(String game_name, String package_name,
			int version_code, String order_item, int order_points,
			double order_price) {
		if (isBlank(game_name) || isBlank(package_name) || isBlank(order_item)
				|| order_points <= 0 || !(order_price > 0)
				|| Double.isInfinite(order_price))
			return false;
		synchronized (orders) {
			orders.add(new Order(game_name, package_name, version_code,
					order_item, order_points, order_price));
		}
		return true;
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * Starts the stand-in on a free port, points OrderCheckerClient at it, runs the client's three
	 * calls and prints what each answered.
	 */
	public static void main(String[] args) throws Exception {
		OrderCheckerServer server = new OrderCheckerServer();
		server.start(0);
		OrderCheckerClient.serverIP = "127.0.0.1";
		OrderCheckerClient.serverPath = ":" + server.getPort()
				+ "/GooglePlayOrderChecker/";
		try {
			final int[] code = { -1 };
			final CountDownLatch created = new CountDownLatch(1);
			OrderCheckerClient.createOrder("EpicDefense2",
					"com.ralrelio.epicdefense2", 1, "crystal_100", 100, 0.99,
					new Callback() {
						public void callback(int c) {
							code[0] = c;
							created.countDown();
						}
					});
			System.out.println("createOrder -> "
					+ (created.await(10, TimeUnit.SECONDS) ? code[0] : "no answer"));

			final CountDownLatch checked = new CountDownLatch(1);
			OrderCheckerClient.checkSign("EpicDefense2",
					"{\"orderId\":\"1\"}", "c2lnbmF0dXJl", new Callback() {
						public void callback(int c) {
							code[0] = c;
							checked.countDown();
						}
					});
			System.out.println("checkSign -> "
					+ (checked.await(10, TimeUnit.SECONDS) ? code[0] : "no answer"));

			System.out.println("checkSignAsync -> "
					+ OrderCheckerClient.checkSignAsync("EpicDefense2",
							"{\"orderId\":\"1\"}", "c2lnbmF0dXJl"));
		} finally {
			server.stop();
		}
	}
}
