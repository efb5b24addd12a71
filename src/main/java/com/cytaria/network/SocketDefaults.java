package com.cytaria.network;

/** Defaults of a table connection registered by name only. */
class SocketDefaults {
    /** The origin of such a connection: a table played on. */
    static final String DEFAULT_ORIGIN = "play";
}
