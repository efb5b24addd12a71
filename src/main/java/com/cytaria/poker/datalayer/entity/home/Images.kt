/*
 * Plain holders for the lobby banner list and the tap details passed to the host. Every field is
 * nullable except openInLobby and position.
 */
package com.cytaria.poker.datalayer.entity.home

/** A lobby banner: its image, and a deep link run in the lobby or a link the host opens. */
class Images(var img_url: String?, var openInLobby: Boolean, var deepLink: DeepLink?, var on_click_url: String?)

class LobbyBanners(val images: List<Images>?)

/** What the host is told about a tapped banner. */
class AppParams(val position: Int, val on_click_url: String?, val deepLink: DeepLink?)
