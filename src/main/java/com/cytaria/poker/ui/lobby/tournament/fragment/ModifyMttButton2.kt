/*
 * Trims the input and has the view model build an edit-text modification for the mttButton2
 * setting. Then, on the main thread, one of two things happens: a returned value replaces the text
 * of the button-2 field, or, with no value, the field gets a length limit and the style label gets
 * the modified text. Any toast message is shown last.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.poker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsFragment.modifyMttButton2(input: String) {

    val modifiedEditText = getViewModelAccess().getModifiedEditText("mttButton2", input.trim())

    // The view-model call above runs in the caller's coroutine context, but View and Toast calls
    // need the main thread.
    withContext(Dispatchers.Main) {

        if(modifiedEditText.editTextValue != null) {
            requireView().findViewById<EditText>(R.id.mtt_button2_value).setText(modifiedEditText.editTextValue, TextView.BufferType.EDITABLE)
            // Puts the cursor after the last character of the text just set.
            requireView().findViewById<EditText>(R.id.mtt_button2_value).setSelection(requireView().findViewById<EditText>(R.id.mtt_button2_value).text.length)
        } else {
            requireView().findViewById<EditText>(R.id.mtt_button2_value).filters = arrayOf(InputFilter.LengthFilter(modifiedEditText.maxTextSize))

            requireView().findViewById<TextView>(R.id.mtt_text_button1_style).text = modifiedEditText.modifiedText
        }

        val toastMsg = modifiedEditText.toastMsg
        if(toastMsg != null) {

            Toast.makeText(requireContext(), toastMsg, Toast.LENGTH_SHORT).show()
        }
    }
}
