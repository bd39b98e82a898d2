package com.fenbevex.newsapps.model.userhub.v4.logout;

/**
 * The userhub's answer to a sign-out.
 */
public class LogoutResponse {
  private final boolean error;

  public LogoutResponse(boolean error) {
    this.error = error;
  }

  public boolean getError() {
    return error;
  }
}
