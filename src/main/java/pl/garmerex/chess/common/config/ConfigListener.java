/*
 * Callback interface that is handed a ConfigProvider through onFetched; NO_OP is a shared instance
 * whose call does nothing.
 */
package pl.garmerex.chess.common.config;

public interface ConfigListener {

    void onFetched(ConfigProvider provider);

    ConfigListener NO_OP = new ConfigListener() {
        @Override
        public void onFetched(ConfigProvider provider) {
            // Do nothing.
        }
    };

}
