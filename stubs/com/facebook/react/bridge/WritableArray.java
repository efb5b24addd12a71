// Stand-in for React Native's WritableArray: an array handed to JS.
package com.facebook.react.bridge;

public interface WritableArray {
}
