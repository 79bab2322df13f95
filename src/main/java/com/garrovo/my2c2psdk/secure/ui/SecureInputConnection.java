/*
 * An input connection that edits the buffer it was given. SecureEditText passes its real buffer
 * here, so keyboards can type even though the field's getText returns an empty copy.
 */
package com.garrovo.my2c2psdk.secure.ui;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;

class SecureInputConnection extends BaseInputConnection {

  private Editable editable;

  public SecureInputConnection(SecureEditText targetView, boolean fullEditor, Editable editable) {
    super(targetView, fullEditor);
    this.editable = editable;
  }

  @Override public Editable getEditable() {
    if (editable != null) {
      return editable;
    }
    return null;
  }
}
