/*
 * Unwraps server responses for RxJava subscribers: success passes data to onData; any other code
 * becomes a Throwable with the server message sent to onError, which by default only prints it.
 */
package imclient

import android.text.TextUtils
import com.brisatix.camerapro.model.BaseRes
import io.reactivex.disposables.Disposable
import io.reactivex.Observer

abstract class BaseResObserver<T> : Observer<BaseRes<T>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(res: BaseRes<T>) {
        // 服务端返回 "10000" 表示成功，其余按错误处理
        if (TextUtils.equals(res.code, "10000")) {
            onData(res.data)
        } else {
            onError(Throwable(res.msg))
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    abstract fun onData(data: T?)

    override fun onComplete() {
    }
}
