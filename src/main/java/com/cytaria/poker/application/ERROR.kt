/*
 * Lists the errors the client reports; INVALID_TOKEN comes from a blank token.
 */
package com.cytaria.poker.application

/** What the poker client reports through IPokerListener.onPokerError. */
enum class ERROR {
    INVALID_TOKEN
}
