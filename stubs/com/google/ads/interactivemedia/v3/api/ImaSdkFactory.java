// Stand-in for the IMA SDK (an ad service, not served here): see AdsLoader.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public final class ImaSdkFactory {
  private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

  public static ImaSdkFactory getInstance() {
    return INSTANCE;
  }

  public AdDisplayContainer createAdDisplayContainer() {
    return new AdDisplayContainer();
  }

  public AdsLoader createAdsLoader(Context context) {
    return new AdsLoader();
  }

  public AdsRequest createAdsRequest() {
    return new AdsRequest();
  }
}
