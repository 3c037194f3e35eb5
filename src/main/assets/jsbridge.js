(function () {
    if (window.BrisatixJSBridge) {
        return;
    }
    var callbacks = {};
    var listeners = {};
    var nextPort = 3001;
    window.BrisatixJSBridge = {
        // calls a native bridge method; the native side answers through handleMessageFromNative
        call: function (method, params, callback) {
            var port = nextPort++;
            params = params || {};
            params.callStartTime = new Date().getTime();
            if (callback) {
                callbacks[port] = callback;
            }
            return prompt('BrisatixJSBridge://bridge:' + port + '/' + method + '?' + JSON.stringify(params));
        },
        canUse: function (methodName, callback) {
            return this.call('canuse', {methodName: methodName}, callback);
        },
        on: function (eventName, listener) {
            (listeners[eventName] = listeners[eventName] || []).push(listener);
        },
        handleMessageFromNative: function (port, message) {
            var callback = callbacks[port];
            if (callback) {
                callback(message);
            }
        },
        handleEventFromNative: function (eventName, detail) {
            var list = listeners[eventName] || [];
            for (var i = 0; i < list.length; i++) {
                list[i](detail);
            }
        }
    };
})();
