// JS 桥 (与 cn.melsavan.icfw.utils.jsbridge.BridgeWebView 配对):
// 页面 -> Java: WebViewJavascriptBridgeNative.postMessage(JSON{handlerName,data,callbackId} 或 {responseId,responseData})
// Java -> 页面: WebViewJavascriptBridge._handleMessageFromNative(JSON 字符串)
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var messageHandlers = {};
    var responseCallbacks = {};
    var defaultHandler = null;
    var uniqueId = 1;

    function post(message) {
        window.WebViewJavascriptBridgeNative.postMessage(JSON.stringify(message));
    }

    function init(handler) {
        defaultHandler = handler;
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function send(data, responseCallback) {
        callHandler(null, data, responseCallback);
    }

    function callHandler(handlerName, data, responseCallback) {
        var message = {data: data};
        if (handlerName) {
            message.handlerName = handlerName;
        }
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        post(message);
    }

    function _handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            if (callback) {
                delete responseCallbacks[message.responseId];
                callback(message.responseData);
            }
            return;
        }
        var responseCallback = null;
        if (message.callbackId) {
            var callbackId = message.callbackId;
            responseCallback = function (responseData) {
                post({responseId: callbackId, responseData: responseData});
            };
        }
        var handler = message.handlerName ? messageHandlers[message.handlerName] : defaultHandler;
        if (handler) {
            handler(message.data, responseCallback);
        }
    }

    window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        registerHandler: registerHandler,
        callHandler: callHandler,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
