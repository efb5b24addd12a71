package com.cytaria.poker.ui.base

import androidx.fragment.app.DialogFragment

/** The base of the lobby's dialogs. */
open class BaseDialogFragment : DialogFragment()
