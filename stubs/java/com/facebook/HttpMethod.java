// Stand-in for the Facebook SDK's HttpMethod of a GraphRequest.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
