/*
 * Makes the sandbox check return false for every context and intent, so pages started through
 * LocalActivityManager go ahead as ordinary activity starts.
 */
package com.android.nercel.mooc;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the SDK sandbox check that every LocalActivityManager start passes on SDK 35: the
 * host has no system context or package service to answer it, and no page of this app is a
 * sandbox activity.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
