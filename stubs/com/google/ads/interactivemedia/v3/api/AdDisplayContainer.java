// Stand-in for the IMA SDK (an ad service, not served here): see AdsLoader.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/** Where ads are shown: the view and the player that plays them. */
public class AdDisplayContainer {
  private ViewGroup adContainer;

  private VideoAdPlayer player;

  AdDisplayContainer() {
  }

  public void setAdContainer(ViewGroup adContainer) {
    this.adContainer = adContainer;
  }

  public VideoAdPlayer getPlayer() {
    return player;
  }

  public void setPlayer(VideoAdPlayer player) {
    this.player = player;
  }
}
