// Stand-in for Facebook's login result; the new token is the current access token.
package com.facebook.login;

public final class LoginResult {
}
