// Stand-in for the IMA SDK (an ad service, not served here): see AdsLoader.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/** Where ads are shown: the view (which nothing draws into here) and the player that plays them. */
public class AdDisplayContainer {
  private VideoAdPlayer player;

  AdDisplayContainer() {
  }

  public void setAdContainer(ViewGroup adContainer) {
  }

  public VideoAdPlayer getPlayer() {
    return player;
  }

  public void setPlayer(VideoAdPlayer player) {
    this.player = player;
  }
}
