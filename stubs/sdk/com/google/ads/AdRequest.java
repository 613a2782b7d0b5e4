package com.google.ads;

/**
 * Stand-in for the AdMob ad request: no ad network is asked, so the mediation extras are
 * accepted and not used.
 */
public class AdRequest {
	public AdRequest setNetworkExtras(Object extras) {
		return this;
	}
}
