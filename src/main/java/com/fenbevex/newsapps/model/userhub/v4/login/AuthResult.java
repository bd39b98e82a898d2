/*
 * Its five values are fixed by the constructor and only read back through getters. The userhub
 * exposes it as currentSession, and a non-null session is what the ad check and the settings
 * repository treat as signed in.
 */
package com.fenbevex.newsapps.model.userhub.v4.login;

/**
 * The tokens of a signed-in user; the app keeps it as the current session.
 */
public class AuthResult {
  private final String accessToken;

  private final int expiresIn;

  private final String tokenType;

  private final String refreshToken;

  private final String idToken;

  public AuthResult(String accessToken, int expiresIn, String tokenType, String refreshToken,
      String idToken) {
    this.accessToken = accessToken;
    this.expiresIn = expiresIn;
    this.tokenType = tokenType;
    this.refreshToken = refreshToken;
    this.idToken = idToken;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public int getExpiresIn() {
    return expiresIn;
  }

  public String getTokenType() {
    return tokenType;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public String getIdToken() {
    return idToken;
  }
}
