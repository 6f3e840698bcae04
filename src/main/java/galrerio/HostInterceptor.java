package galrerio;

import com.belvinex.shared.data.net.AppHeaders;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * For requests whose host matches the given one, replaces the request headers
 * with those supplied for the request's URL.
 */
public final class HostInterceptor implements Interceptor {
    public final String host;
    public final AppHeaders cookieStore;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Request
        Request request = chain.request();
        HttpUrl url = request.url();
        String requestHost = url.host();
        boolean matches = this.host.equals(requestHost);
        // Requests to other hosts pass through unchanged.
        if (!matches) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        String urlString = url.toString();
        // All original headers are dropped. The request carries only the headers that cookieStore
        // returns for the full URL string.
        builder.headers(this.cookieStore.getHeaders(urlString));
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }

    public HostInterceptor(String host, AppHeaders cookieStore) {
        this.host = host;
        this.cookieStore = cookieStore;
    }
}
