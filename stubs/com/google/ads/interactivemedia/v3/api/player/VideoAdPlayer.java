// Stand-in for the IMA SDK (an ad service, not served here): see AdsLoader.
package com.google.ads.interactivemedia.v3.api.player;

/** The app's ad player, which the ad service drives. */
public interface VideoAdPlayer {
  void loadAd(String url);

  void playAd();

  void pauseAd();

  void resumeAd();

  void stopAd();

  int getVolume();

  VideoProgressUpdate getAdProgress();

  void addCallback(VideoAdPlayerCallback callback);

  void removeCallback(VideoAdPlayerCallback callback);

  /** What the ad player tells the ad service. */
  interface VideoAdPlayerCallback {
    void onPlay();

    void onVolumeChanged(int volume);

    void onPause();

    void onLoaded();

    void onResume();

    void onEnded();

    void onError();

    void onBuffering();
  }
}
