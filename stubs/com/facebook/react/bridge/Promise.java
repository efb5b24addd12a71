// Stand-in for React Native's Promise: how an async native method answers JS.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
