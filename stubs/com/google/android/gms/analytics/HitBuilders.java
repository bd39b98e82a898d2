// Stand-in for Google Analytics' HitBuilders (play-services-analytics is not served here): builds
// an event hit as the parameter map that a Tracker sends.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
  public static class EventBuilder {
    private final Map<String, String> hit = new HashMap<>();

    public EventBuilder(String category, String action) {
      hit.put("&t", "event");
      hit.put("&ec", category);
      hit.put("&ea", action);
    }

    public Map<String, String> build() {
      return new HashMap<>(hit);
    }
  }
}
