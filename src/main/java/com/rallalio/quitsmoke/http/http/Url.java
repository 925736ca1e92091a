/*
 * Declares no members, so it holds no state or behavior.
 */
package com.rallalio.quitsmoke.http.http;

public class Url {
}
