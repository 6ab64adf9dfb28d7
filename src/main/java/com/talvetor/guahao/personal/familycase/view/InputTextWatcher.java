/*
 * Copies the text of a supplement input box into the TagEntity stored as that box's view tag.
 */
package com.talvetor.guahao.personal.familycase.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talvetor.guahao.personal.familycase.entity.TagEntity;

/**
 * 补充说明输入框：输入的内容写回输入框所属的标签组（tag）。
 */
class InputTextWatcher implements TextWatcher {
	final DossierView dossierView;
	final EditText editText;

	InputTextWatcher(DossierView dossierView, EditText editText) {
		this.dossierView = dossierView;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The EditText's tag must be a TagEntity, or the cast throws. The whole text is written again
	 * after every edit, and the dossierView field is not read.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		((TagEntity<?>) editText.getTag()).setTextContent(s.toString());
	}
}
