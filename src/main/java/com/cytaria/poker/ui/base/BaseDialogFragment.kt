package com.cytaria.poker.ui.base

import androidx.fragment.app.DialogFragment

/** The base of the lobby's pop-up dialogs (navigation dialog destinations). */
open class BaseDialogFragment : DialogFragment()
