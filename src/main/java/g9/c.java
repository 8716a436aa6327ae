package g9;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that R8 merged into one class; the kind picks the variant. Kind 2
 * (the one the payment SDK adds before Gson) converts plain String bodies both ways, so an
 * endpoint declared to return a String gets the raw text.
 */
public final class c extends Converter.Factory {
    private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

    private final int kind;

    public c(int kind) {
        this.kind = kind;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (kind == 2 && type == String.class) {
            return ResponseBody::string;
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        if (kind == 2 && type == String.class) {
            return (Converter<String, RequestBody>) value -> RequestBody.create(value, TEXT);
        }
        return null;
    }
}
