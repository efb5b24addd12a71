/*
 * Two plain constants; no address or setting is attached to either.
 */
package com.cytaria.application;

/** The server the SDK talks to: TEST is the "PP" environment, PROD the live one. */
public enum MODE {
    TEST, PROD
}
