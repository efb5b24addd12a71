/*
 * Applies a cgPofButton4 modification to the views. A non-null value replaces the button-4 field's
 * text and moves the cursor to its end. Otherwise the field is limited to maxTextSize characters
 * and the style label shows modifiedText. Any toast message is then shown. It touches views, so it
 * must run on the main thread, as modifyCgPofButton4 calls it.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.settings.EditTextModification

internal fun SettingsFragment.updateCgPofButton4View(modifiedEditText: EditTextModification) {

    if(modifiedEditText.editTextValue != null) {
        requireView().findViewById<EditText>(R.id.mtt_button4_value).setText(modifiedEditText.editTextValue, TextView.BufferType.EDITABLE)
        requireView().findViewById<EditText>(R.id.mtt_button4_value).setSelection(requireView().findViewById<EditText>(R.id.mtt_button4_value).text.length)
    } else {
        requireView().findViewById<EditText>(R.id.mtt_button4_value).filters = arrayOf(InputFilter.LengthFilter(modifiedEditText.maxTextSize))

        requireView().findViewById<TextView>(R.id.mtt_text_button1_style).text = modifiedEditText.modifiedText
    }

    // The toast shows whichever branch ran, and it is skipped when the message is null.
    val toastMsg = modifiedEditText.toastMsg
    if(toastMsg != null) {

        Toast.makeText(requireContext(), toastMsg, Toast.LENGTH_SHORT).show()
    }
}
