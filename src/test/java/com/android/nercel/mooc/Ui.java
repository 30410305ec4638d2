/*
 * until drains the main looper and checks its condition up to 400 times, with 25 ms between tries,
 * giving about ten seconds before it fails with "timed out". started peeks without consuming while
 * it polls, then takes the intent.
 */
package com.android.nercel.mooc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a screen's worker threads have answered. */
public final class Ui {

	private Ui() {
	}

	public static void until(BooleanSupplier done) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the screen an activity starts and takes its intent. */
	public static Intent started(Activity activity) {
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}
}
