/*
 * Runs OrderCheckerClient against an OrderCheckerServer started on a free local port, by
 * repointing the client's static serverIP and serverPath before each test and putting the old
 * values back after. Each asynchronous call reports through a Callback that stores its code in an
 * AtomicInteger and counts down a latch, and the test waits up to ten seconds for it. A good order
 * is expected to answer 0, and a bad order or an unverifiable signature to answer 1. The last test
 * aims the client at a port nobody listens on, and checks that no callback runs and the
 * synchronous check refuses.
 */
package com.brivavan.billing.google.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.util.Callback;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** OrderCheckerClient against the stand-in order server on this machine. */
public class OrderCheckerClientTest {
	/**
	 * The client keeps its target in static fields, so these saved values must be restored or
	 * tests that follow would talk to a stopped server.
	 */
	private String oldServerIP;
	private String oldServerPath;
	private OrderCheckerServer server;

	@Before
	public void setUp() throws Exception {
		oldServerIP = OrderCheckerClient.serverIP;
		oldServerPath = OrderCheckerClient.serverPath;
		server = new OrderCheckerServer();
		// Port 0 is passed so the server can take any free port, which getPort then reports.
		server.start(0);
		pointClientAt(server.getPort());
	}

	@After
	public void tearDown() {
		server.stop();
		OrderCheckerClient.serverIP = oldServerIP;
		OrderCheckerClient.serverPath = oldServerPath;
	}

	private static void pointClientAt(int port) {
		OrderCheckerClient.serverIP = "127.0.0.1";
		// The port rides at the head of the path, so with port 5000 the path reads
		// :5000/GooglePlayOrderChecker/.
		OrderCheckerClient.serverPath = ":" + port + "/GooglePlayOrderChecker/";
	}

	/** A callback that keeps the code it gets and counts down the latch. */
	private static Callback recorder(final AtomicInteger code,
			final CountDownLatch latch) {
		return new Callback() {
			public void callback(int c) {
				code.set(c);
				latch.countDown();
			}
		};
	}

	private static int createOrder(String item, int points, double price)
			throws InterruptedException {
		// -1 only marks that no code has come yet; whether an answer came is decided by the latch.
		AtomicInteger code = new AtomicInteger(-1);
		CountDownLatch latch = new CountDownLatch(1);
		OrderCheckerClient.createOrder("EpicDefense2",
				"com.ralrelio.epicdefense2", 1, item, points, price,
				recorder(code, latch));
		// await returns false after ten seconds without a callback, which fails the test instead
		// of hanging it.
		assertTrue("no answer", latch.await(10, TimeUnit.SECONDS));
		return code.get();
	}

	@Test
	public void createOrderAcceptsAGoodOrderAndRefusesABadOne()
			throws Exception {
		assertEquals(0, createOrder("crystal_100", 100, 0.99));
		// An empty item with zero points is expected to be refused.
		assertEquals(1, createOrder("", 0, 0.99));
	}

	@Test
	public void checkSignRefusesASignatureItCannotVerify() throws Exception {
		AtomicInteger code = new AtomicInteger(-1);
		CountDownLatch latch = new CountDownLatch(1);
		OrderCheckerClient.checkSign("EpicDefense2", "{\"orderId\":\"1\"}",
				"c2lnbmF0dXJl", recorder(code, latch));
		assertTrue("no answer", latch.await(10, TimeUnit.SECONDS));
		assertEquals(1, code.get());
	}

	@Test
	public void checkSignAsyncRefusesASignatureItCannotVerify() {
		assertFalse(OrderCheckerClient.checkSignAsync("EpicDefense2",
				"{\"orderId\":\"1\"}", "c2lnbmF0dXJl"));
	}

	@Test
	public void aServerThatDoesNotAnswerCallsNoCallbackAndRefuses()
			throws Exception {
		// Binding port 0 on loopback and closing it at once gives a port that nothing listens on.
		ServerSocket socket = new ServerSocket(0, 1,
				InetAddress.getLoopbackAddress());
		int closedPort = socket.getLocalPort();
		socket.close();
		pointClientAt(closedPort);

		AtomicInteger code = new AtomicInteger(-1);
		// One count per callback; if the count is still two after the wait, neither callback ran.
		CountDownLatch latch = new CountDownLatch(2);
		OrderCheckerClient.createOrder("EpicDefense2",
				"com.ralrelio.epicdefense2", 1, "crystal_100", 100, 0.99,
				recorder(code, latch));
		OrderCheckerClient.checkSign("EpicDefense2", "{\"orderId\":\"1\"}",
				"c2lnbmF0dXJl", recorder(code, latch));
		assertFalse(OrderCheckerClient.checkSignAsync("EpicDefense2",
				"{\"orderId\":\"1\"}", "c2lnbmF0dXJl"));
		assertFalse(latch.await(1, TimeUnit.SECONDS));
		assertEquals(2, latch.getCount());
	}
}
