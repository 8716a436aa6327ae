package app.widget;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;

public final class TextMeasurer {

    public final TextPaint paint;
    public final HashMap widthCache;

    public float lineHeight;
    public float ascent;

    public Direction direction;

    public TextMeasurer(TextPaint paint) {
        this.widthCache = new HashMap(256);
        this.direction = Direction.ANY;
        this.paint = paint;
        this.widthCache.clear();

        var metrics = paint.getFontMetrics();
        lineHeight = metrics.bottom - metrics.top;
        ascent = -metrics.top;
    }

    public final float measureChar(char first) {
        if (first == '\u0000') {
            return 0f;
        }
        var value = (Float) widthCache.get(first);
        if (value != null) {
            return value;
        }
        var result = paint.measureText(Character.toString(first));
        widthCache.put(first, result);
        return result;
    }
}
