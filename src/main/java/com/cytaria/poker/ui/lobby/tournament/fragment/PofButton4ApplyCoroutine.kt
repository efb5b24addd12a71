/*
 * Applies an EditTextModification for the fourth pof button to the fragment's views. It reaches
 * the fragment through the owning modify coroutine's observer. Unlike the button 2 and 3 classes,
 * it does no dispatcher switching itself, so applyModifiedText must be called on the main thread
 * because it changes views.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.settings.EditTextModification

internal class PofButton4ApplyCoroutine(private val modifyCoroutine : PofButton4ModifyCoroutine, private val modifiedEditText: EditTextModification)
{
    fun applyModifiedText() {
        // A non-null value becomes the field's editable text, with the cursor placed after its
        // last character.
        if (modifiedEditText.editTextValue != null) {
            modifyCoroutine.observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button4_value).setText(modifiedEditText.editTextValue, TextView.BufferType.EDITABLE)
            modifyCoroutine.observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button4_value).setSelection(modifyCoroutine.observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button4_value).text.length)
        }
        else {
            // A null value instead replaces all filters with a length cap of maxTextSize, and the
            // mtt_pof_text_button3_style label shows modifiedText.
            modifyCoroutine.observer.fragment.view!!.findViewById<EditText>(R.id.mtt_pof_button4_value).filters = arrayOf(InputFilter.LengthFilter(modifiedEditText.maxTextSize))
            modifyCoroutine.observer.fragment.view!!.findViewById<TextView>(R.id.mtt_pof_text_button3_style).text = modifiedEditText.modifiedText
        }
        val toastMsg = modifiedEditText.toastMsg
        if (toastMsg != null) {
            Toast.makeText(modifyCoroutine.observer.fragment.requireContext(), toastMsg, Toast.LENGTH_SHORT).show()
        }
    }
}
