package app.functions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * An RxJava consumer of the values of a stream (SearchActivity subscribes to its debounced search
 * text with one).
 */
public interface StreamValueConsumer extends Consumer<Object> {
}
