package pl.garmerex.chess.common.dialog;

import android.os.Bundle;

import com.aardingw.chess.queen.R;

import androids.support.v4.app.h;

/**
 * Base for the app's dialogs. Subclasses get the translucent chess dialog style through
 * super.a(Bundle).
 */
public class ChessDialog extends h {
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // dialog style and theme
        a_(2, R.style.TranslucentChessDialogStyle);
    }

}
