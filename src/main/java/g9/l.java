package g9;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Retrofit call-adapter factory that R8 merged into one class; the kind picks the variant. Kind 1
 * (the one the payment SDK adds) lets service methods return RxJava 3 types, calling
 * asynchronously.
 */
public final class l extends CallAdapter.Factory {
    private final int kind;
    private final CallAdapter.Factory rx;

    public l(int kind) {
        this.kind = kind;
        this.rx = kind == 1 ? RxJava3CallAdapterFactory.create() : RxJava3CallAdapterFactory.createSynchronous();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return rx.get(returnType, annotations, retrofit);
    }
}
