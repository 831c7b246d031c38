/*
 * One watcher instance is attached to every field, so any edit rechecks all fields, not just the
 * edited one. The button state is computed from scratch each time. Nothing is cached between
 * edits.
 */
package com.dornevo.itaoke.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dornevo.itaoke.EditTextChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a button only while every watched EditText has text, and tells the listener after each
 * change.
 */
public class CheckEditForButton implements TextWatcher {

    private View button;
    private List<EditText> editTexts = new ArrayList<>();
    private EditTextChangeListener listener;

    public CheckEditForButton(View button) {
        this.button = button;
    }

    /**
     * Fields can be added over several calls. The button is refreshed at once, but the listener is
     * not told.
     */
    public void addEditText(EditText... editTexts) {
        // Adding the same EditText twice registers this watcher twice and checks the field twice;
        // the result does not change.
        for (EditText editText : editTexts) {
            this.editTexts.add(editText);
            editText.addTextChangedListener(this);
        }
        button.setEnabled(allHasContent());
    }

    public void setListener(EditTextChangeListener listener) {
        this.listener = listener;
    }

    private boolean allHasContent() {
        for (EditText editText : editTexts) {
            // Because of trim(), a field holding only spaces counts as empty. With no fields
            // added, the loop finds nothing and the result is true.
            if (editText.getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasContent = allHasContent();
        button.setEnabled(hasContent);
        // The listener is optional. It gets the same value that was just applied to the button.
        if (listener != null) {
            listener.allHasContent(hasContent);
        }
    }
}
