/*
 * Base class for the TowerDwellers tests. Before each test it clears recorded analytics events,
 * builds the activity and drains the main looper; after each test it resets Jpay, whose static
 * paid flag would otherwise carry into the next test.
 */
package com.obvilor.towerdwellersgold;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import aa.Jpay;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts TowerDwellers (MainApplication as the application) and leaves the billing stand-in unpaid after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class TowerDwellersStarted {
	protected TowerDwellers activity;

	@Before
	public void start() {
		TalkingDataGA.EVENTS.clear();
		activity = Robolectric.buildActivity(TowerDwellers.class).setup().get();
		idle();
	}

	@After
	public void unpaid() {
		Jpay.setPaid(false);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
