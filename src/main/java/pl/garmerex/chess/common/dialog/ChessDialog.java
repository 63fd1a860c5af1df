package pl.garmerex.chess.common.dialog;

import android.os.Bundle;

import com.aardingw.chess.queen.R;

import android.support.v4.app.DialogFragment;

/**
 * Base for the app's dialogs. Subclasses get the translucent chess dialog style through
 * super.onCreate(Bundle).
 */
public class ChessDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog style and theme
        setStyle(STYLE_NO_FRAME, R.style.TranslucentChessDialogStyle);
    }

}
