package com.dornevo.itaoke;

/**
 * Told by CheckEditForButton whether every watched input has text.
 */
public interface EditTextChangeListener {
    void allHasContent(boolean isHasContent);
}
