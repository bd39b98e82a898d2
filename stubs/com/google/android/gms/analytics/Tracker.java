// Stand-in for Google Analytics' Tracker: nothing is sent anywhere; it keeps the hits it is sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
  private final List<Map<String, String>> sentHits = new ArrayList<>();

  public void send(Map<String, String> hit) {
    sentHits.add(hit);
  }

  /** The hits sent so far, oldest first. */
  public List<Map<String, String>> getSentHits() {
    return sentHits;
  }
}
