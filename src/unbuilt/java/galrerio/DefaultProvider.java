/*
 * createDefault hands D7.c_2.a to O.b.f, then returns that same dispatcher object as an r_2.
 */
package galrerio;

import D7.d;

import w7.C_2;
import w7.r_2;

public abstract class DefaultProvider implements K6.c_2 {
    public static r_2 createDefault() {
        d scheduler = C_2.a;
        D7.c_2 dispatcher = D7.c_2.a;
        O.b.f(dispatcher);
        return dispatcher;
    }
}
