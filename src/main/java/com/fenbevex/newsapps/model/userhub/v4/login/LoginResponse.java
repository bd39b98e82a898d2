package com.fenbevex.newsapps.model.userhub.v4.login;

/**
 * The userhub's answer to a sign-in: an error flag and the response holding the AuthResult.
 */
public class LoginResponse {
  private final boolean error;

  private final Response response;

  public LoginResponse(boolean error, Response response) {
    this.error = error;
    this.response = response;
  }

  public boolean getError() {
    return error;
  }

  public Response getResponse() {
    return response;
  }

  public static class Response {
    private final AuthResult result;

    public Response(AuthResult result) {
      this.result = result;
    }

    public AuthResult getResult() {
      return result;
    }
  }
}
