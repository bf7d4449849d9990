package com.lorlalor.profindo.config;

/**
 * Splash screen settings.
 */
public class SplashSettings {
	/** How long the splash screen stays before the login screen opens, in milliseconds. */
	public static int splashDelay = 1500;
}
