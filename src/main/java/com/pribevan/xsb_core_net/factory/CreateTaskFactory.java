/*
 * Calls flow from the proxy made by createService, which only builds a ServiceTask, into run. run
 * handles the cache, installs a callback that turns null or non-zero answers into failures, starts
 * the task and registers its call under the receiver. Answers then pass through success or fail,
 * which let the application's hook stop them, and on to deliver, which finds result methods by
 * reflection. removeApiCall cancels what a receiver still has registered, and initSessionId works
 * apart from all of this.
 */
package com.pribevan.xsb_core_net.factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;
import com.pribevan.xsb_core_net.InitSessionIdCallBack;
import com.pribevan.xsb_core_net.XSBNetErrorCode;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Makes and runs server calls. createService turns an Api interface into BaseTasks (one per
 * method call, path from @GET/@POST); createTask runs one and hands the answer to the receiver's
 * matching @MvpNetResult method, after the application's isInterceptResponse.
 */
public class CreateTaskFactory {
    /**
     * Path of the session init; the server answers RT&lt;InitSessionResponse&gt;.
     */
    public static final String INIT_SESSION_API = "account/init";
    /**
     * Weak keys let a receiver such as a screen be collected without being removed first; every
     * access locks on the map.
     */
    private static final Map<Object, List<ApiCall>> receiverCalls = new WeakHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, (proxy, method, args) -> {
            // equals and hashCode go by proxy identity; any other Object method, such as toString,
            // returns the interface name.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName();
                }
            }
            // A method with no parameters gets null args from the proxy, so it is replaced by an
            // empty array.
            return new ServiceTask(method, args == null ? new Object[0] : args);
        });
    }

    /**
     * The answer goes to the receiver's result methods whose netRequestCode equals netRequestCode,
     * and the call is registered so removeApiCall can cancel it.
     */
    public static ApiCall createTask(Object receiver, BaseTask task, int netRequestCode) {
        return run(receiver, task, netRequestCode, new Object[0]);
    }

    /**
     * Like createTask(receiver, task, code); extra (e.g. the LoadType) is passed on to the result
     * methods after their own arguments.
     */
    public static ApiCall createTask(Object receiver, Object extra, BaseTask task, int netRequestCode) {
        return run(receiver, task, netRequestCode, new Object[]{extra});
    }

    /**
     * Runs a task whose answer no screen waits for (only the application sees it).
     */
    public static ApiCall createTask(BaseTask task, Context context) {
        // With a null receiver the call is never registered and deliver returns at once, so only
        // isInterceptResponse sees the result, with code 0.
        return run(null, task, 0, new Object[0]);
    }

    /**
     * Cancels the receiver's calls still running.
     */
    public static void removeApiCall(Object receiver) {
        List<ApiCall> calls;
        synchronized (receiverCalls) {
            // The list is removed under the lock and cancelled after, so done() calls set off by
            // cancel find no list and do nothing; a receiver with no calls is a no-op.
            calls = receiverCalls.remove(receiver);
        }
        if (calls != null) {
            for (ApiCall call : calls) call.cancel();
        }
    }

    /**
     * Asks the server for a new session and stores it in the application; callBack hears whether
     * one came.
     */
    public static void initSessionId(InitSessionIdCallBack callBack) {
        // Built directly rather than through run, so no receiver, cache or isInterceptResponse is
        // involved and only callBack hears the outcome.
        BaseTask<RT<InitSessionResponse>> task = new BaseTask<RT<InitSessionResponse>>() {
            @Override
            public String getApi() {
                return INIT_SESSION_API;
            }

            @Override
            public void onSetupParams(Object... objects) {
            }
        };
        task.setApiType(ApiType.POST);
        task.setCallback(new ApiCallback<RT<InitSessionResponse>>() {
            @Override
            public void onError(String msg, int code) {
                if (callBack != null) callBack.onError();
            }

            @Override
            public void onCancel() {
                // A cancelled init is reported to callBack as an error.
                onError(null, 0);
            }

            @Override
            public void onSuccess(RT<InitSessionResponse> result) {
                // Any link can be null; a non-zero code or a missing session counts as an error,
                // and the application keeps whatever session it had.
                if (result != null && result.code == 0 && result.data != null && result.data.session != null) {
                    // Stored before callBack runs, so requests started from its onSuccess already
                    // carry the new session header.
                    XSBCoreApplication.getInstance().setSessionId(result.data.session);
                    if (callBack != null) callBack.onSuccess(result);
                } else {
                    onError(null, 0);
                }
            }
        });
        task.exe();
    }

    @SuppressWarnings("unchecked")
    private static ApiCall run(Object receiver, BaseTask task, int code, Object[] extras) {
        // mode is null for tasks not made by createService and for Api methods without
        // @MvpNetIsCache.
        MvpNetIsCache.CacheMode mode = task instanceof ServiceTask ? ((ServiceTask) task).cacheMode : null;
        // With FIRST a cached answer is delivered at once, before the request starts, and a fresh
        // success is delivered again later, so one call can run a success method twice.
        if (mode == MvpNetIsCache.CacheMode.FIRST) {
            Object cached = readCache((ServiceTask) task);
            if (cached != null) success(receiver, task, code, extras, cached);
        }
        task.setCallback(new ApiCallback<Object>() {
            @Override
            public void onError(String msg, int errorCode) {
                // done runs first, so the call leaves the receiver's list whatever happens next.
                done(receiver, task);
                // With AFTER, a failure that has a cached answer is reported as a success with
                // that answer. With ONLY_TO_CACHE a failure reaches neither the hook nor the
                // receiver.
                Object cached = mode == MvpNetIsCache.CacheMode.AFTER ? readCache((ServiceTask) task) : null;
                if (cached != null) {
                    success(receiver, task, code, extras, cached);
                } else if (mode != MvpNetIsCache.CacheMode.ONLY_TO_CACHE) {
                    fail(receiver, task, code, extras, msg, errorCode);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled call only leaves the list; neither success nor fail runs.
                done(receiver, task);
            }

            @Override
            public void onSuccess(Object result) {
                // A null answer and a non-zero code both go through onError, so they get the same
                // AFTER fallback as a network error; for example code 5 with message m reaches
                // fail as (m, 5).
                if (result == null) {
                    onError(XSBCoreApplication.getInstance().getString(XSBNetErrorCode.NET_api_result_error), XSBNetErrorCode.NET_api_result_error);
                } else if (result instanceof BaseResponse && ((BaseResponse) result).code != 0) {
                    onError(((BaseResponse) result).message, ((BaseResponse) result).code);
                } else {
                    done(receiver, task);
                    // Every cache mode stores the fresh answer, FIRST and ONLY_TO_CACHE included.
                    // Non-zero answers never get here, so they are never cached.
                    if (mode != null) writeCache((ServiceTask) task, result);
                    if (mode != MvpNetIsCache.CacheMode.ONLY_TO_CACHE) success(receiver, task, code, extras, result);
                }
            }
        });
        ApiCall call = task.exe();
        // Only calls with a receiver are tracked; each list grows here and shrinks in done.
        if (receiver != null) {
            synchronized (receiverCalls) {
                List<ApiCall> calls = receiverCalls.get(receiver);
                if (calls == null) receiverCalls.put(receiver, calls = new ArrayList<>());
                calls.add(call);
            }
        }
        return call;
    }

    private static void done(Object receiver, BaseTask task) {
        if (receiver == null) return;
        synchronized (receiverCalls) {
            List<ApiCall> calls = receiverCalls.get(receiver);
            // An emptied list stays in the map until removeApiCall runs or the receiver is
            // collected.
            if (calls != null) calls.remove(task.getApiCall());
        }
    }

    private static void success(Object receiver, BaseTask task, int code, Object[] extras, Object result) {
        Object[] len = {result};
        // The hook gets the answer in a one-element array; a true return stops delivery entirely.
        if (XSBCoreApplication.getInstance().isInterceptResponse(task, receiver, code, true, result instanceof RT, len)) {
            return;
        }
        // RT answers deliver their data field, other answers themselves; RT with data foo and
        // extras [type] gives args [foo, type].
        Object data = result instanceof RT ? ((RT) result).data : result;
        deliver(receiver, true, code, result, prepend(extras, data));
    }

    private static void fail(Object receiver, BaseTask task, int code, Object[] extras, String msg, int errorCode) {
        Object[] len = {msg, errorCode};
        if (XSBCoreApplication.getInstance().isInterceptResponse(task, receiver, code, false, task instanceof ServiceTask, len)) {
            return;
        }
        // The message is read back from len[0] after the hook, so the hook can replace it; the
        // code stays errorCode.
        deliver(receiver, false, code, null, prepend(extras, len[0], errorCode));
    }

    private static Object[] prepend(Object[] extras, Object... first) {
        // first [msg, 7] with extras [type] gives [msg, 7, type]: copyOf pads with nulls, which
        // arraycopy then fills.
        Object[] args = Arrays.copyOf(first, first.length + extras.length);
        System.arraycopy(extras, 0, args, first.length, extras.length);
        return args;
    }

    /**
     * Calls the receiver's @MvpNetResult methods (its class and superclasses) that match, and
     * whose first parameter takes the first value (several success methods may share a code and
     * differ by type). A success method whose first parameter takes the whole answer gets it when
     * the answer has no data.
     */
    private static void deliver(Object receiver, boolean isSuccess, int code, Object answer, Object[] args) {
        if (receiver == null) return;
        Set<String> seen = new HashSet<>();
        // Subclasses come first, so the seen set keeps an override and skips the superclass method
        // with the same name and parameter types; Object is never scanned.
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                MvpNetResult result = method.getAnnotation(MvpNetResult.class);
                if (result == null || result.isSuccess() != isSuccess || result.netRequestCode() != code
                        || !seen.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                // Values are fitted to the method's parameter count: extras are dropped and
                // missing values become null, so [msg, 7, type] into (String) gives [msg].
                Object[] values = Arrays.copyOf(args, types.length);
                // The whole answer replaces the first value only when the data is null and the
                // first parameter type can hold the answer.
                if (isSuccess && types.length > 0 && values[0] == null && types[0].isInstance(answer)) {
                    values[0] = answer;
                }
                // Only the first parameter is checked, after boxing primitives, so several success
                // methods can share a code and differ by type; a null first value passes the
                // check.
                if (types.length > 0 && values[0] != null && !wrap(types[0]).isInstance(values[0])) {
                    continue;
                }
                try {
                    // Lets private result methods be called too.
                    method.setAccessible(true);
                    method.invoke(receiver, values);
                } catch (InvocationTargetException e) {
                    // Exceptions from a result method reach deliver's caller: runtime ones
                    // unchanged, checked ones wrapped.
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        // short, byte and char map to Object, which accepts any non-null value.
        return type == double.class ? Double.class : type == float.class ? Float.class : Object.class;
    }

    private static SharedPreferences cache() {
        return XSBCoreApplication.getInstance().getSharedPreferences("xsb_net_cache", Context.MODE_PRIVATE);
    }

    private static Object readCache(ServiceTask task) {
        // No entry under cacheKey gives null, which callers treat as no cache.
        String json = cache().getString(task.cacheKey(), null);
        // Parsed with the task's full response type, so generic answers like RT<Foo> come back
        // typed.
        return json == null ? null : JSON.parseObject(json, task.getResponseType());
    }

    private static void writeCache(ServiceTask task, Object result) {
        // The write is asynchronous, but it goes to the same preferences file that readCache uses.
        cache().edit().putString(task.cacheKey(), JSON.toJSONString(result)).apply();
    }

    /**
     * The BaseTask of one Api method call: path from @GET/@POST with the plain arguments filled
     * into its %s, request objects' fields as params, answer type from the declared return type.
     */
    private static class ServiceTask extends BaseTask<Object> {
        /**
         * Fixed in the constructor, so the path and cacheKey never change for a task.
         */
        final String api;
        /**
         * Non-plain arguments, in call order; their fields become params and part of cacheKey.
         */
        final List<Object> requests = new ArrayList<>();
        final MvpNetIsCache.CacheMode cacheMode;

        ServiceTask(Method method, Object[] args) {
            GET get = method.getAnnotation(GET.class);
            // @GET is used when present; otherwise the method must carry @POST.
            String path = get != null ? get.value() : method.getAnnotation(POST.class).value();
            setApiType(get != null ? ApiType.GET : ApiType.POST);
            List<Object> plain = new ArrayList<>();
            for (Object arg : args) {
                // null, text, numbers and booleans fill the path, so @GET("live/%s") called with 7
                // gives live/7, and a null argument gives live/null.
                if (arg == null || arg instanceof CharSequence || arg instanceof Number || arg instanceof Boolean) {
                    plain.add(arg);
                } else {
                    requests.add(arg);
                }
            }
            // Without plain values the path is used unformatted. With them, fewer values than %s
            // throws MissingFormatArgumentException, and extra values are ignored.
            api = plain.isEmpty() ? path : String.format(path, plain.toArray());
            // A return type of BaseTask<RT<Foo>> gives the response type RT<Foo>, which is used
            // both for the answer and for parsing the cache.
            setResponseType(((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
            MvpNetIsCache cache = method.getAnnotation(MvpNetIsCache.class);
            cacheMode = cache == null ? null : cache.cacheMode();
        }

        @Override
        public String getApi() {
            return api;
        }

        @Override
        public void onSetupParams(Object... objects) {
            for (Object request : requests) {
                // Each request object becomes a JSONObject; nested objects and arrays are sent as
                // JSON text, other values as they are.
                JSONObject fields = (JSONObject) JSON.toJSON(request);
                for (Map.Entry<String, Object> entry : fields.entrySet()) {
                    Object value = entry.getValue();
                    put(entry.getKey(), value instanceof JSON ? ((JSON) value).toJSONString() : value);
                }
            }
        }

        String cacheKey() {
            // The api live/7 with no request objects gives live/7[]; the same path with different
            // request fields gets a different key.
            return api + JSON.toJSONString(requests);
        }
    }
}
