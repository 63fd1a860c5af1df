/*
 * Supplies configuration as a map from string keys to untyped values.
 */
package pl.garmerex.chess.common.config;

import java.util.Map;

public interface ConfigSource {

    Map<String, Object> getValues();

}
