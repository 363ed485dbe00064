// Stand-in for the game-protect SDK (com.bytedance.gameprotect): checks chat text against the word list set with setWords (1 = passes, 0 = holds a listed word, -1 = not initialised).
package com.bytedance.gameprotect;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentVerifier {
    private static final ContentVerifier INSTANCE = new ContentVerifier();
    private final List<String> words = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;

    public static ContentVerifier getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (!GameProtect.isInitialized()) {
            throw new IllegalStateException("GameProtect.init must come first");
        }
        initialized = true;
    }

    public void setWords(Collection<String> list) {
        words.clear();
        for (String word : list) {
            if (word != null && !word.isEmpty()) {
                words.add(word.toLowerCase(Locale.ROOT));
            }
        }
    }

    public int verifyChatContent(String content) {
        if (!initialized) {
            return -1;
        }
        String text = content == null ? "" : content.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (text.contains(word)) {
                return 0;
            }
        }
        return 1;
    }
}
