package callbacks

import com.brisatix.imservice.model.IMNetFail

/** The answer of an IM request: its data, or the failure the network layer reports. */
interface ResultCallback<T> {
    fun onSuccess(data: T?)

    fun onFailure(fail: IMNetFail?)
}
