// Stand-in for the IMA SDK (an ad service, not served here): see AdsLoader. Plays one linear ad:
// init loads it into the ad player, start asks the app to pause its content and plays the ad, and
// the ad player's callbacks become ad events; the ad's end asks the app to resume its content.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {
  private final String adUrl;

  private final VideoAdPlayer player;

  private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();

  private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

  private final VideoAdPlayer.VideoAdPlayerCallback callback = new VideoAdPlayer.VideoAdPlayerCallback() {
    @Override
    public void onPlay() {
      fire(AdEventType.STARTED);
    }

    @Override
    public void onVolumeChanged(int volume) {
    }

    @Override
    public void onPause() {
      fire(AdEventType.PAUSED);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onResume() {
      fire(AdEventType.RESUMED);
    }

    @Override
    public void onEnded() {
      fire(AdEventType.COMPLETED);
      fire(AdEventType.CONTENT_RESUME_REQUESTED);
      fire(AdEventType.ALL_ADS_COMPLETED);
    }

    @Override
    public void onError() {
      AdErrorEvent event = new AdErrorEvent();
      for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
        listener.onAdError(event);
      }
    }

    @Override
    public void onBuffering() {
    }
  };

  AdsManager(String adUrl, VideoAdPlayer player) {
    this.adUrl = adUrl;
    this.player = player;
  }

  public void addAdEventListener(AdEvent.AdEventListener listener) {
    eventListeners.add(listener);
  }

  public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.add(listener);
  }

  public void init() {
    player.addCallback(callback);
    player.loadAd(adUrl);
    fire(AdEventType.LOADED);
  }

  public void start() {
    fire(AdEventType.CONTENT_PAUSE_REQUESTED);
    player.playAd();
  }

  public void pause() {
    player.pauseAd();
  }

  public void resume() {
    player.resumeAd();
  }

  public void destroy() {
    player.removeCallback(callback);
    eventListeners.clear();
    errorListeners.clear();
  }

  private void fire(AdEventType type) {
    AdEvent event = new AdEvent(type);
    for (AdEvent.AdEventListener listener : new ArrayList<>(eventListeners)) {
      listener.onAdEvent(event);
    }
  }
}
