/*
 * Tracks one ticker character changing from firstChar to lastChar: its widths from TextMeasurer
 * and the run of characters to pass through, from index start to end in chars. setTargetChar
 * computes that run from the CharacterList nodes and the measurer's direction; adjustTarget
 * resyncs widths.
 */
package app.widget;

public final class TextFitter {

    public final TextMeasurer measurer;

    public char firstChar;

    public char lastChar;

    public float startX;

    public float prevX;

    public float offset;

    public float prevOffset;

    public float currentX;

    public float nextX;

    public float targetX;

    /**
     * -1 when the walk runs from a higher index down to a lower one, else 1.
     */
    public int direction;

    public char[] chars;

    public int cursor;

    public int start;

    public int end;

    public float scaleX;

    public CharacterList[] nodes;

    public TextFitter(CharacterList[] nodes, TextMeasurer measurer) {
        this.firstChar = '\0';
        this.lastChar = '\0';
        this.nodes = nodes;
        this.measurer = measurer;
    }

    /**
     * Only when no width change is in progress (targetX equals currentX) and the measured width of
     * lastChar differs are all three widths snapped to it.
     */
    public final void adjustTarget() {
        var measure = measurer.measureChar(lastChar);
        if (targetX == currentX && currentX != measure) {
            targetX = currentX = measure;
            nextX = measure;
        }
    }

    /** Index in chars where the current walk starts; the same value as start. */
    public final int getResultStart() {
        return start;
    }

    /** Index in chars where the current walk ends; the same value as end. */
    public final int getResultEnd() {
        return end;
    }

    public final void setTargetChar(char value) {
        this.lastChar = value;

        // The previous target width becomes prevX, and nextX is the wider of old and new.
        prevX = targetX;
        currentX = measurer.measureChar(lastChar);
        nextX = Math.max(prevX, currentX);

        chars = null;
        // Each node holding both chars overwrites the result, so the last such node wins.
        for (int i=0; i < nodes.length; i++) {
            CharacterList node = nodes[i];
            Direction scrollDirection = measurer.direction;
            int startIndex = node.indexOf(firstChar);
            int endIndex = node.indexOf(lastChar);
            Size distance;
            if (startIndex >= 0 && endIndex >= 0) {
                int count = node.count;
                switch (scrollDirection) {
                    case UP:
                        if (startIndex < endIndex) {
                            // UP forces a downward walk: e.g. with count 10, indices 2 to 5 become
                            // 12 to 5.
                            startIndex += count;
                        }
                        break;
                    case DOWN:
                        if (lastChar == '\0') {
                            // DOWN walks upward; a null character target runs to the end of the
                            // node's chars.
                            endIndex = ((char[]) node.chars).length;
                        } else if (endIndex < startIndex) {
                            endIndex += count;
                        }
                        break;
                    default:
                        // Go the shorter way around the list.
                        if (firstChar != '\0' && lastChar != '\0') {
                            if (endIndex >= startIndex) {
                                // E.g. count 10, 1 to 8: the wrap costs 3 steps against 7, so
                                // start becomes 11 and the walk goes 11 down to 8.
                                if (startIndex < endIndex && count - endIndex + startIndex < endIndex - startIndex) {
                                    startIndex += count;
                                }
                            } else if (count - startIndex + endIndex < startIndex - endIndex) {
                                endIndex += count;
                            }
                        }
                        break;
                }
                distance = new Size(startIndex, endIndex, 0, (byte) 0);
            } else {
                distance = null;
            }
            if (distance != null) {
                chars = (char[]) nodes[i].chars;
                start = distance.width;
                end = distance.height;
            }
        }
        if (chars == null) {
            // With no node holding both chars, the walk is a direct step between them, or a single
            // char when they are equal.
            if (firstChar == lastChar) {
                chars = new char[] {firstChar};
                start = end = 0;
            } else {
                chars = new char[] {firstChar, lastChar};
                start = 0;
                end = 1;
            }
        }
        direction = end < start ? -1 : 1;
        prevOffset = offset;
        offset = 0f;
    }

}
