// Stand-in for the IMA SDK (an ad service, not served here): see AdsLoader.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
  private String adTagUrl;

  private AdDisplayContainer adDisplayContainer;

  AdsRequest() {
  }

  public String getAdTagUrl() {
    return adTagUrl;
  }

  public void setAdTagUrl(String adTagUrl) {
    this.adTagUrl = adTagUrl;
  }

  public AdDisplayContainer getAdDisplayContainer() {
    return adDisplayContainer;
  }

  public void setAdDisplayContainer(AdDisplayContainer adDisplayContainer) {
    this.adDisplayContainer = adDisplayContainer;
  }

  /** Only a pre-roll is served here, so the content's progress is never asked for. */
  public void setContentProgressProvider(ContentProgressProvider contentProgressProvider) {
  }
}
