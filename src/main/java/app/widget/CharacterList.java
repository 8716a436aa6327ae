package app.widget;

import java.util.HashMap;
import java.util.Map;

/**
 * One list of characters a ticker column can scroll through, e.g. "0123456789". chars holds the
 * empty char '\0' first and then the list twice, so a walk can wrap past the end; count is the
 * length of the list itself.
 */
public final class CharacterList {

    public final int count;

    public final char[] chars;

    private final Map<Character, Integer> indices;

    public CharacterList(String characters) {
        if (characters.indexOf('\0') >= 0) {
            throw new IllegalArgumentException("You cannot include the empty char in the character list.");
        }
        char[] source = characters.toCharArray();
        int length = source.length;
        this.count = length;
        this.indices = new HashMap<>(length);
        for (int i = 0; i < length; i++) {
            indices.put(source[i], i);
        }
        this.chars = new char[length * 2 + 1];
        this.chars[0] = '\0';
        for (int i = 0; i < length; i++) {
            this.chars[1 + i] = source[i];
            this.chars[1 + length + i] = source[i];
        }
    }

    /** Position of c in chars: 0 for the empty char, -1 when the list lacks it. */
    public int indexOf(char c) {
        if (c == '\0') {
            return 0;
        }
        Integer index = indices.get(c);
        return index == null ? -1 : index + 1;
    }
}
