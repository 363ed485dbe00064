/*
 * Checks a keyword for sensitive words and returns an int result.
 */
package com.ss.union.game.sdk.core.valueAdded;

public interface IValueAddedService {
    int verifySensitiveWords(String keyword);
}
