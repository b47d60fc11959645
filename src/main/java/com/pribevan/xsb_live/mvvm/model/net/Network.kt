/*
 * Wraps a BaseTask in a callback that splits its outcome into success and fail, then starts it.
 */
package com.pribevan.xsb_live.mvvm.model.net

import com.core.network.BaseTask
import com.core.network.callback.ApiCallback
import com.pribevan.xsb_core_net.basebean.RT

/**
 * Runs an ApiService call: success gets the answer's data (null when it has none), fail the
 * message and code of a failed call or of an answer whose code isn't 0; both on the main thread.
 */
class Network {
    fun <T> go(task: BaseTask<RT<T>>, success: (T?) -> Unit = {}, fail: (String?, Int) -> Unit = { _, _ -> }) {
        task.setCallback(object : ApiCallback<RT<T>> {
            override fun onError(msg: String?, code: Int) = fail(msg, code)

            // A cancelled call runs neither success nor fail.
            override fun onCancel() {}

            override fun onSuccess(result: RT<T>?) {
                // A null answer becomes fail(null, -1); an answer with code 3, say, becomes
                // fail(its message, 3); success may still get null data.
                if (result != null && result.code == 0) success(result.data) else fail(result?.message, result?.code ?: -1)
            }
        })
        task.exe()
    }

    /**
     * A call made as the viewer (the session header the app's client sends names the account).
     */
    fun <T> goWithHeader(task: BaseTask<RT<T>>, success: (T?) -> Unit = {}, fail: (String?, Int) -> Unit = { _, _ -> }) =
        go(task, success, fail)
}
