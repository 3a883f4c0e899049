/*
 * Plugs Jackson into Retrofit for response bodies: the factory wraps one ObjectMapper, and for
 * each return type Retrofit asks about, it builds a reader bound to that type and hands it to
 * JacksonResponseConverter. Request bodies are not handled here, since only responseBodyConverter
 * is overridden.
 */
package com.app.http;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JacksonConverterFactory extends Converter.Factory {
    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static JacksonConverterFactory createDefault() {
        return create(new ObjectMapper());
    }

    /**
     * Rejects a null mapper up front with NullPointerException, so a missing mapper fails at setup
     * rather than at the first response.
     */
    public static JacksonConverterFactory create(ObjectMapper mapper) {
        if (mapper == null) throw new NullPointerException("mapper == null");
        return new JacksonConverterFactory(mapper);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Converting the reflective Type into a JavaType keeps generic arguments, such as the
        // payload type inside HttpResponse, that a raw Class would lose.
        JavaType jType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(jType);
        return new JacksonResponseConverter<>(reader, type);
    }
}
