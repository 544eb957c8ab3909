/*
 * Retrofit asks each registered factory about each service method. This one answers only for
 * parameterized NewCaller returns and wraps the call it is given, leaving the caller's replay
 * fields for NewCaller.create to fill.
 */
package bjdh.mhVk.ugnI.oRJf.network.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Lets Retrofit service methods return {@code NewCaller<P, R>}: the response type is R. */
public class AdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != NewCaller.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // Index 1 is R, so for NewCaller<Req, Resp> Retrofit converts the body to Resp; P plays no
        // part here.
        final Type responseType = getParameterUpperBound(1, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                return new NewCaller<Object, Object>(call);
            }
        };
    }
}
