/*
 * Fetches an XML quote over HTTP on its own thread and picks the price, change and percent change
 * out of matching field lines. It formats them and hands them, with a time stamp, to ActStartup's
 * three index views on the UI thread. ActStartup.onCreate starts it.
 */
package com.lorlalor.profindo.activities;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches the index quote off the UI thread and shows it in the login screen's index header.
 */
class IhsgQuoteThread extends Thread {
	
	final ActStartup startup;
	
	IhsgQuoteThread(ActStartup act) {
		startup = act;
	}
	
	public void run() {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet();
			httpget.setURI(new URI("http://finance.yahoo.com/webservice/v1/symbols/%5EJKSE/quote?format=xml&view=detail"));
			HttpResponse httpResponse = httpClient.execute(httpget);
			String line;
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			double last = 0.0, change = 0.0, pct = 0.0;
			Calendar calendar = Calendar.getInstance();
			// The time shown is five minutes before now and is taken before the response is read:
			// at 10:03 it shows "09:58".
			calendar.add(Calendar.MINUTE, -5); 
			SimpleDateFormat dt = new SimpleDateFormat("HH:mm");
			String date = dt.format(calendar.getTime());
			while ((line = reader.readLine()) != null) {
				String ln = line.trim();
				if (ln.startsWith("<field name=\"price\">")) {
					// Takes the text between the first '>' and the first '<' after index 3:
					// '<field name="price">7012.5</field>' gives 7012.5. A field that never
					// appears stays 0.0.
					last = Double.parseDouble(ln.substring(ln.indexOf(">", 3) + 1, ln.indexOf("<", 3)));
				} else if (ln.startsWith("<field name=\"change\">")) {
					change = Double.parseDouble(ln.substring(ln.indexOf(">", 3) + 1, ln.indexOf("<", 3)));
				} else if (ln.startsWith("<field name=\"chg_percent\">")) {
					pct = Double.parseDouble(ln.substring(ln.indexOf(">", 3) + 1, ln.indexOf("<", 3)));
				}
			}
			final String big = new DecimalFormat("#,##0.00").format(last);
			// A change of -12.3 with pct -0.176 gives "-12.30 (-0.18%)"; large values get grouping
			// separators.
			final String chg = new DecimalFormat("#,##0.00").format(change) + " (" + new DecimalFormat("0.00").format(pct) + "%)";
			final String time = date;
			// Views may only be changed on the UI thread.
			startup.runOnUiThread(new Runnable() {
				public void run() {
					startup.ihsgBig.setText(big);
					startup.ihsgChg.setText(chg);
					startup.ihsgTime.setText(time);
				}
			});
		} catch (Exception e) {
				// Any network or parse failure is printed and leaves the header unchanged.
				e.printStackTrace();
		}
	}
}
