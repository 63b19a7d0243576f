/*
 * Stand-in for Google Mobile Ads' AdListener: the stand-in ads never load or close, so nothing
 * calls these.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
