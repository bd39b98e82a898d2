// Stand-in for the IMA SDK, the ad service, which is not served here and is not rebuilt: it serves
// one linear ad for each request, whose media is at the ad tag's address (no VAST is fetched), and
// its AdsManager drives the app's ad player through the VideoAdPlayer interface until the ad ends.
// An empty ad tag answers with an ad error.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
  private final Handler handler = new Handler(Looper.getMainLooper());

  private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

  private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

  AdsLoader() {
  }

  public void addAdsLoadedListener(AdsLoadedListener listener) {
    loadedListeners.add(listener);
  }

  public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.add(listener);
  }

  /** Answers on the main looper, as the ad service does once its response arrives. */
  public void requestAds(AdsRequest request) {
    handler.post(() -> {
      String adTagUrl = request.getAdTagUrl();
      if (adTagUrl == null || adTagUrl.isEmpty()) {
        AdErrorEvent event = new AdErrorEvent();
        for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
          listener.onAdError(event);
        }
        return;
      }
      AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(
          new AdsManager(adTagUrl, request.getAdDisplayContainer().getPlayer()));
      for (AdsLoadedListener listener : new ArrayList<>(loadedListeners)) {
        listener.onAdsManagerLoaded(event);
      }
    });
  }

  public interface AdsLoadedListener {
    void onAdsManagerLoaded(AdsManagerLoadedEvent event);
  }
}
