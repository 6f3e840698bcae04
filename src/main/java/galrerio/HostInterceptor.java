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
    public final AppHeaders appHeaders;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // Requests to other hosts pass through unchanged.
        if (!this.host.equals(url.host())) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        // All original headers are dropped. The request carries only the headers that appHeaders
        // returns for the full URL string.
        builder.headers(this.appHeaders.getHeaders(url.toString()));
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }

    public HostInterceptor(String host, AppHeaders appHeaders) {
        this.host = host;
        this.appHeaders = appHeaders;
    }
}
