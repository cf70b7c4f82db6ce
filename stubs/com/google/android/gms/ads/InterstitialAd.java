// Stand-in for the ad service's interstitial (no registry serves it, and no ad is fetched or
// shown here): a load request is written to the log and never completes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) { adUnitId = pAdUnitId; }

	public void loadAd(AdRequest pAdRequest) {
		Log.i("Ads", "interstitial load requested for " + adUnitId);
	}
}
