/*
 * Trims the user's input and asks the fragment's view model for an EditTextModification under the
 * key "mttPofButton2", then applies it to the fragment's views. The view-model call runs on
 * whatever dispatcher the caller is using. Only the view updates are moved onto Dispatchers.Main,
 * because Android views may be touched only from the main thread.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.cytaria.poker.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PofButton2ModifyCoroutine(private val observer: PofButton2Observer, private val input : String)
{
    suspend fun modify() {
        val modifiedEditText = observer.fragment.viewModel.getModifiedEditText("mttPofButton2", input.trim())

        withContext(Dispatchers.Main) {
            // A non-null value replaces the field's text and puts the cursor at its end; every !!
            // here needs the fragment's view to still exist.
            if (modifiedEditText.editTextValue != null) {
                observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).setText(modifiedEditText.editTextValue, TextView.BufferType.EDITABLE)
                observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).setSelection(observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).text.length)
            }
            else {
                observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button2_value).filters = arrayOf(InputFilter.LengthFilter(modifiedEditText.maxTextSize))
                observer.fragment.view!!.findViewById<TextView>(R.id.mtt_pof_text_button1_style).text = modifiedEditText.modifiedText
            }
            val toastMsg = modifiedEditText.toastMsg
            // The toast is shown after either branch whenever the modification carries a message.
            if (toastMsg != null) {
                Toast.makeText(observer.fragment.requireContext(), toastMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
