// Stand-in for the crash reporter's deferred callback: a kind (13: a native session provider
// waiting for its delegate) and the object it is for.
package proxy;

public final class ProxyCallback {
    public final int kind;
    public final Object target;

    public ProxyCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
