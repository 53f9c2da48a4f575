/*
 * Stand-in for Jolyglot (io.victoralbertos.jolyglot, not served): the JSON adapter interface that
 * RxCache takes; only what ClientModule uses.
 */
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src);

    <T> T fromJson(String json, Type typeOfT);
}
