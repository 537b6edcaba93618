package cn.brimetec.chat.kit.net;

/**
 * Result of a request to the app server, delivered on the UI thread. The type argument is the type
 * that the envelope's "result" is parsed into.
 */
public abstract class SimpleCallback<T> {

    public abstract void onUiSuccess(T t);

    public abstract void onUiFailure(int code, String msg);
}
