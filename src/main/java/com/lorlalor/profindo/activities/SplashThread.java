/*
 * Sleeps for SplashSettings.splashDelay milliseconds, then starts ActStartup from ActSplash with a
 * fade transition and finishes the splash. A failed sleep is only printed, so the switch still
 * happens.
 */
package com.lorlalor.profindo.activities;

import android.content.Intent;

import com.lorlalor.profindo.config.SplashSettings;

class SplashThread extends Thread {

	final ActSplash splash;

	SplashThread(ActSplash splash) {
		this.splash = splash;
	}

	public void run() {
		 try {
	            Thread.sleep(SplashSettings.splashDelay);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        } 
	 
	        splash.intent = new Intent(splash, ActStartup.class);
	 
	        splash.startActivity(splash.intent);
	        splash.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	 
	        splash.finish(); 
		
	}

}
