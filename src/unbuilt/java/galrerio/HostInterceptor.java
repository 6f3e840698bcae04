package galrerio;

import N7.B_2;
import N7.C_2;
import N7.G_2;
import N7.t_2;
import N7.u_2;
import N7.v_2;

import S7.g;

import com.belvinex.shared.data.net.AppHeaders;

import t7.j_2;

/**
 * For requests whose host matches the given one, replaces the request headers
 * with those supplied for the request's URL.
 */
public final class HostInterceptor implements v_2 {
    public final String host;
    public final AppHeaders cookieStore;

    @Override
    public final G_2 intercept(u_2 chain) {
        g realChain = (g) chain;
        // Request
        C_2 request = realChain.e;
        t_2 url = request.a;
        String requestHost = url.d;
        boolean matches = j_2.y(this.host, requestHost, false);
        // Requests to other hosts pass through unchanged.
        if (!matches) {
            return realChain.b(request);
        }
        B_2 builder = request.a();
        String urlString = url.b();
        // All original headers are dropped. The request carries only the headers that cookieStore
        // returns for the full URL string.
        builder.c = this.cookieStore.getHeaders(urlString).c();
        builder.c(request.b, request.d);
        return realChain.b(builder.a());
    }

    public HostInterceptor(String host, AppHeaders cookieStore) {
        this.host = host;
        this.cookieStore = cookieStore;
    }
}
