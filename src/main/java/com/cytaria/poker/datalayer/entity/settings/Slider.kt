package com.cytaria.poker.datalayer.entity.settings

/** The raise slider's step: "bb" or "sb". */
data class Slider(val id: String?, val value: String?)
