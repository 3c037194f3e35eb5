package imcallback

import callbacks.ResultCallback

/** The UI layer's name for the answer of an IM request (data or IMNetFail). */
interface IMNetCallback<T> : ResultCallback<T>
