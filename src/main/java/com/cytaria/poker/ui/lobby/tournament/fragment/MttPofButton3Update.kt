/*
 * Works like the other settings field updaters, but for the mttPofButton3 key: the view model
 * checks the trimmed text, and its answer is applied on the main dispatcher.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.cytaria.poker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.updateMttPofButton3(input : String) {
    val modifiedEditText = viewModel.getModifiedEditText("mttPofButton3", input.trim())
    withContext(Dispatchers.Main){
        // A returned value means the input is replaced, with the cursor placed at the new end;
        // otherwise a length filter is set and the preview label is refreshed.
        if (modifiedEditText.editTextValue!=null){
            view!!.findViewById<EditText>(R.id.mtt_pof_button3_value).setText(modifiedEditText.editTextValue, TextView.BufferType.EDITABLE)
            view!!.findViewById<EditText>(R.id.mtt_pof_button3_value).setSelection(view!!.findViewById<EditText>(R.id.mtt_pof_button3_value).text.length)

        }else{
            view!!.findViewById<EditText>(R.id.mtt_pof_button3_value).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(modifiedEditText.maxTextSize))
            view!!.findViewById<TextView>(R.id.mtt_pof_text_button2_style).text = modifiedEditText.modifiedText
        }
        // This check is separate from the branch above, so a toast can follow either outcome.
        if (modifiedEditText.toastMsg !=null) Toast.makeText(requireContext(), modifiedEditText.toastMsg, Toast.LENGTH_SHORT).show()
    }
}
