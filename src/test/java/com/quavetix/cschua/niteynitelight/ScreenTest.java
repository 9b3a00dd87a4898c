/*
 * Base for the screen tests: before each test it runs AsyncTask work inline, stores a known
 * screen-off timeout, then builds and shows NiteyNiteLight. The helpers view, click and menu act
 * on that activity, and click and menu idle the main looper afterwards. That way, work the app
 * posts, including the end of a load task, has finished before a test checks anything.
 */
package com.quavetix.cschua.niteynitelight;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the launcher activity as Robolectric does, with load tasks run in line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {
	/**
	 * Written before launch, so tests can tell a restored timeout from the -1 the app writes.
	 */
	protected static final int SAVED_TIMEOUT = 30000;
	protected ActivityController<NiteyNiteLight> controller;
	protected NiteyNiteLight activity;

	@Before
	public void launch() {
		// Makes AsyncTask background work run on the calling thread, so the work done after the
		// load is queued on the main looper, where idle() runs it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, SAVED_TIMEOUT);
		// setup() drives the activity through create, start and resume, and makes it visible.
		controller = Robolectric.buildActivity(NiteyNiteLight.class).setup();
		activity = controller.get();
		// Runs the work posted at start, including the default picture load, so tests begin with
		// pic0 shown.
		idle();
	}

	protected void idle() {
		shadowOf(getMainLooper()).idle();
	}

	protected <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	protected void click(int id) {
		view(id).performClick();
		idle();
	}

	protected void menu(int item) {
		shadowOf(activity).clickMenuItem(item);
		idle();
	}

	protected Bitmap shownBitmap() {
		// Throws if the picture view holds no BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) view(R.id.imgview)).getDrawable()).getBitmap();
	}

	protected String alertMessage() {
		// Reads the most recent dialog, so it throws if no alert has been shown since the last
		// reset.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
