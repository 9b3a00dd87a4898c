/*
 * Tests loading a picture from a typed URL, against an HttpServer on a loopback port. Before each
 * test the server starts serving a 1000×600 PNG at /big.png and non-image bytes at /junk, and
 * after each test it stops. loadUrl opens the URL panel through menu item 4, types the address and
 * presses load. The tests then check the shown bitmap, the error alert text, and how rotation
 * works across a new load.
 */
package com.quavetix.cschua.niteynitelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoadImageTaskTest extends ScreenTest {
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system pick a free port, and address() reads it back through
		// getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/big.png", png.toByteArray());
		serve("/junk", "not a picture".getBytes(StandardCharsets.UTF_8));
		server.start();
	}

	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			// The response length is set to the exact body length before the body is written, and
			// close() ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void loadUrl(String url) {
		menu(4);
		((EditText) view(R.id.url_tx)).setText(url);
		click(R.id.loadImg_button);
	}

	private String address(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void urlLoadShowsPictureSampledDown() {
		menu(4);
		assertEquals("http://www.", ((EditText) view(R.id.url_tx)).getText().toString());
		loadUrl(address("/big.png"));
		assertEquals(View.INVISIBLE, view(R.id.loadImgLayout).getVisibility());
		// The 1000×600 source is shown halved, at 500×300.
		assertEquals(500, shownBitmap().getWidth());
		assertEquals(300, shownBitmap().getHeight());
	}

	@Test
	public void urlPresetOrShortShowsTypeErrorAndLoadsNothing() {
		Bitmap before = shownBitmap();
		// Pressing load with only the preset text gives the type error, and so does the bare
		// "http:" below.
		click(R.id.loadImg_button);
		assertEquals(activity.getString(R.string.loaderr0_msg), alertMessage());
		loadUrl("http:");
		assertEquals(activity.getString(R.string.loaderr0_msg), alertMessage());
		// The same Bitmap object is still shown, so neither failed attempt replaced the picture.
		assertEquals(before, shownBitmap());
		click(R.id.cancelurl_button);
		assertEquals(View.INVISIBLE, view(R.id.loadImgLayout).getVisibility());
	}

	@Test
	public void urlThatIsNoPictureShowsDownloadError() {
		loadUrl(address("/junk"));
		assertEquals(activity.getString(R.string.loaderr1_msg), alertMessage());
	}

	@Test
	public void undecodableResourceShowsResourceError() {
		// A layout resource id is passed as the source, and decoding it fails, giving the resource
		// error.
		activity.loadImage(String.valueOf(R.layout.main), 2);
		idle();
		assertEquals(activity.getString(R.string.loaderr3_msg), alertMessage());
	}

	@Test
	public void rotateTurnsLoadedPictureAndNewLoadStartsAtZero() {
		Bitmap loaded = shownBitmap();
		click(R.id.rotate_button);
		// Each rotate swaps width and height, and the loop below completes four turns, which must
		// give back identical pixels.
		assertEquals(loaded.getHeight(), shownBitmap().getWidth());
		assertEquals(loaded.getWidth(), shownBitmap().getHeight());
		for (int i = 0; i < 3; i++) {
			click(R.id.rotate_button);
		}
		assertTrue(shownBitmap().sameAs(loaded));

		click(R.id.rotate_button);
		// A picture is loaded while turned by one rotation; the next single rotate gives 300×500,
		// so the new load starts unturned.
		loadUrl(address("/big.png"));
		click(R.id.rotate_button);
		assertEquals(300, shownBitmap().getWidth());
		assertEquals(500, shownBitmap().getHeight());
	}
}
