package rx;

/**
 * What the bundled RxJava code runs when something subscribes (its OnSubscribe): called with the
 * subscriber.
 */
public interface SubscribeAction {
    void call(Object subscriber);
}
