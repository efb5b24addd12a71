/*
 * Handles the mttPofButton2 field: the trimmed input goes to the view model, and the result is
 * then written to the screen inside the switch to the main dispatcher.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.poker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.updateMttPofButton2(input : String) {
    val modifiedEditText = viewModel.getModifiedEditText("mttPofButton2", input.trim())
    withContext(Dispatchers.Main){
        // When the view model supplies a value, that value replaces the typed text, and
        // setSelection at the text length leaves the cursor at the end for further typing.
        if (modifiedEditText.editTextValue!=null){
            view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).setText(modifiedEditText.editTextValue, TextView.BufferType.EDITABLE)
            view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).setSelection(view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).text.length)
        }else{
            // Without a replacement, the field is capped at the returned maxTextSize and the
            // styled preview label shows the returned text.
            view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(modifiedEditText.maxTextSize))
            view!!.findViewById<TextView>(R.id.mtt_pof_text_button1_style).text = modifiedEditText.modifiedText
        }
        if (modifiedEditText.toastMsg !=null) Toast.makeText(requireContext(), modifiedEditText.toastMsg, Toast.LENGTH_SHORT).show()
    }
}
