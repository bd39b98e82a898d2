// Stand-in for the IMA SDK (an ad service, not served here): see AdsLoader.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
  VideoProgressUpdate getContentProgress();
}
