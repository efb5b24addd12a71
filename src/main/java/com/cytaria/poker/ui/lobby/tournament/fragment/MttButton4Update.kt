/*
 * Trims the input, sends it to the view model under the key mttButton4, and applies the result to
 * the settings screen; only the view updates run on the main dispatcher, where Android views must
 * be changed.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.poker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.updateMttButton4(input : String) {
    val modifiedEditText = viewModel.getModifiedEditText("mttButton4", input.trim())
    withContext(Dispatchers.Main){
        // A non-null replacement value overwrites the field and puts the cursor after its last
        // character; otherwise the field's length cap and the preview text are updated.
        if (modifiedEditText.editTextValue!=null){
            view!!.findViewById<EditText>(R.id.mtt_button4_value).setText(modifiedEditText.editTextValue, TextView.BufferType.EDITABLE)
            view!!.findViewById<EditText>(R.id.mtt_button4_value).setSelection(view!!.findViewById<EditText>(R.id.mtt_button4_value).text.length)

        }else{
            view!!.findViewById<EditText>(R.id.mtt_button4_value).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(modifiedEditText.maxTextSize))
            view!!.findViewById<TextView>(R.id.mtt_text_button3_style).text = modifiedEditText.modifiedText
        }
        // Runs after either branch whenever a message comes back.
        if (modifiedEditText.toastMsg !=null) Toast.makeText(requireContext(), modifiedEditText.toastMsg, Toast.LENGTH_SHORT).show()
    }
}
