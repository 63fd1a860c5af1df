/*
 * Board appearance choices, each tied to a stable numeric code and to a drawable for the board
 * image.
 */
package pl.garmerex.chess.game;

import com.aardingw.chess.queen.R;

public enum BoardStyle {

    CLASSIC(0) {

        @Override
        public int getImageRes() {
            return R.drawable.board_classic;
        }
    }, RED(1) {

        @Override
        public int getImageRes() {
            return R.drawable.board_red;
        }
    }, GREEN(2) {

        @Override
        public int getImageRes() {
            return R.drawable.board_green;
        }
    }, STONE(3) {

        @Override
        public int getImageRes() {
            return R.drawable.board_stone;
        }
    }, WAVE_GREEN(4) {

        @Override
        public int getImageRes() {
            return R.drawable.board_wave_green;
        }
    }, WAVE_BLUE(5) {

        @Override
        public int getImageRes() {
            return R.drawable.board_wave_blue;
        }
    };

    /**
     * The key that fromCode matches against; the six constants use codes 0 to 5.
     */
    public final int code;

    BoardStyle(int id) {
        this.code = id;
    }

    public abstract int getImageRes();

    /**
     * Unknown codes such as 9 or -1 fall back to CLASSIC instead of failing, so a stored value
     * that matches no constant still yields a usable style.
     */
    public static BoardStyle fromCode(int code) {
        for (BoardStyle c : values()) {
            if (c.code == code) {
                return c;
            }
        }
        return CLASSIC;
    }
}
