package com.dj.businesscard.maker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

/**
 * The caller must assign stickerView before the dialog is created, because onCreateDialog reads
 * its text straight away. A dialog that the system recreates has none, and closes.
 */
public class DialogView_Window extends DialogFragment {
 
    EditText textEdit;
    public TextStickerView stickerView;
    Button setTextButton;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (the phone turned, say), the dialog has no sticker: close it.
        if (stickerView == null) {
            setShowsDialog(false);
            dismiss();
        }
    }
 
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
 
        // Get the layout inflater
        LayoutInflater setTextPopUpInflater = getActivity().getLayoutInflater();
 
        // Inflated without a parent because the AlertDialog hosts it through setView.
        View setTextpopupView = setTextPopUpInflater.inflate(R.layout.dialog, null);
        
        textEdit = (EditText)setTextpopupView.findViewById(R.id.textEdit_update);        
        textEdit.setText(stickerView.getText());        
        setTextButton = (Button) setTextpopupView.findViewById(R.id.setText_inStickerView);
        
        builder.setView(setTextpopupView);
        final Dialog dialog = builder.create();

        setTextButton.setOnClickListener(new OnClickListener() {
        	
			@Override
			public void onClick(View v) {				
				// Text is trimmed first, so an entry of only spaces sets an empty string.
				stickerView.setText(textEdit.getText().toString().trim());
			
				
				dialog.cancel();
			}
		});
 
        return dialog;
    }
}
