// 应用内 H5 的最简形式: 按 location.hash 的路由显示页面, 通过 JS 桥取登录状态、公共配置、车辆信息、定位,
// 并提供宿主 (JsBaseActivity / JsBaseFragmnet) 为该路由处理的桥接动作.
(function () {
    var route = (location.hash || '#/home').substring(1);
    var path = route.split('?')[0];

    // 本页在服务器上的地址 (宿主拼 share_content 的链接时也用它: JsBaseActivity.EC_STATIC + "#/" + 路由)
    var EC_STATIC = '/resources/admin/ecStatic/index.html';

    // 分享本页: 宿主的 route_share (JsBaseActivity.routeShare) 读取这些字段, 点击时再加 shareUrl 与 shareId (所填商品);
    // shareType 12 商品详情, 11 门店介绍, 4 活动页
    function share(fields, extra) {
        return ['route_share', '分享', fields, extra];
    }

    // 路由前缀 -> 该页的动作 [bridgeType, 按钮文字, 需要的输入, 固定字段]
    var PRODUCT = [['router_compareProduct', '车型对比', ['ProductID']],
        ['router_calculateCarPrice', '购车计算', ['ProductID']],
        ['router_driveAppointment', '预约试驾', ['ProductID']],
        ['router_replacement', '预约置换', ['ProductID']],
        share(['ProductID'], {"shareType": "12", "shareTitle": "商品详情", "shareContent": "来看看这款车", "shareThumImage": "", "needOAuth": "false", "needHandle": "true"})];
    var PAY = [['router_pay', '支付宝支付', ['orderId'], {payType: '0'}],
        ['router_pay', '微信支付', ['orderId'], {payType: '1'}],
        ['router_setPayPassword', '设置支付密码', []]];
    var ROUTES = [
        ['/home', [['router_crossWebView', '商品', [], {routeAndParams: '#/vshop'}],
            ['router_crossWebView', '促销活动', [], {routeAndParams: '#/recent-promotion'}],
            ['router_crossWebView', '领取优惠券', [], {routeAndParams: '#/get-coupon/false'}],
            ['router_crossWebView', '预约试驾', [], {routeAndParams: '#/book/book-drive'}],
            ['router_crossWebView', '预约置换', [], {routeAndParams: '#/book/replacement'}],
            ['router_crossWebView', '购车计算', [], {routeAndParams: '#/buy-car-cal'}],
            ['router_crossWebView', '车型对比', [], {routeAndParams: '#/car-compare'}],
            ['router_crossWebView', '门店介绍', [], {routeAndParams: '#/shop-about'}],
            ['router_callCustomerService', '在线客服', []],
            ['router_service', '全部服务', []], ['route_carFriends', '车友', []]]],
        ['/vshop', PRODUCT.concat(PAY)],
        ['/car-compare', PRODUCT],
        ['/recent-promotion', PRODUCT],
        ['/buy-car-cal', [['router_calculateCarPrice', '购车计算', ['ProductID']]]],
        ['/book/book-drive', [['router_driveAppointment', '预约试驾', ['ProductID']], ['router_selectCar', '选择车辆', []]]],
        ['/book/replacement', [['router_replacement', '预约置换', ['ProductID']], ['router_selectCar', '选择车辆', []]]],
        ['/book/', [['router_selectCar', '选择车辆', []], ['route_location', '选择地址', []], ['router_takePhoto', '拍照', ['maxNum']]]],
        ['/shop-about', [['router_naviToShop', '导航到店', []], ['router_callCustomerService', '在线客服', []],
            ['router_callOthers', '拨打电话', ['phone']],
            share([], {"shareType": "11", "shareTitle": "门店介绍", "shareContent": "欢迎到店", "shareThumImage": "", "needOAuth": "false", "needHandle": "true"})]],
        ['/custom-service', [['router_callCustomerService', '在线客服', []], ['router_callOthers', '拨打电话', ['phone']]]],
        ['/my-order', PAY], ['/orderInfo', PAY], ['/cart', PAY], ['/communi-card', PAY], ['/data-flow', PAY],
        ['/my-card', PAY], ['/member-center', PAY],
        ['/deliveryAddress', [['data_address', '当前地址', []], ['route_location', '选择地址', []]]],
        ['/peccancy-query', [['data_getCarNumber', '车牌号码', []], ['route_editCar', '添加车辆', []]]],
        ['/car-exam', [['data_startCheck', '开始检测', []], ['data_clearFaults', '清除故障', []]]],
        ['/broken_message', [['data_startCheck', '开始检测', []], ['data_clearFaults', '清除故障', []]]],
        ['/community', [['router_myUpdating', '个人动态', ['userId']], ['router_dynamicDetail', '动态详情', ['id']],
            ['router_carTeamDetail', '车友会', ['teamId']]]],
        ['/recent-activity', [share([], {"shareType": "4", "shareTitle": "精彩活动", "shareContent": "一起来参加", "shareThumImage": "", "needOAuth": "false", "needHandle": "true"})]]
    ];

    function $(id) {
        return document.getElementById(id);
    }

    function call(data, callback) {
        window.WebViewJavascriptBridge.callHandler('jsBridgeHandler', JSON.stringify(data), callback);
    }

    function show(name, value) {
        $('result').textContent = name + ': ' + value;
    }

    function actionsFor(p) {
        for (var i = 0; i < ROUTES.length; i++) {
            if (p.indexOf(ROUTES[i][0]) === 0) {
                return ROUTES[i][1];
            }
        }
        return [];
    }

    function start() {
        $('route').textContent = route;
        var info = {};
        var shown = function () {
            $('info').textContent = JSON.stringify(info, null, 1);
        };
        call({bridgeType: 'data_loginStatus'}, function (d) {
            info.loginStatus = JSON.parse(d || '{}');
            shown();
            if (!info.loginStatus.userId) {
                addButton(['router_login', '登录', []]);
            }
        });
        call({bridgeType: 'data_commonConfig'}, function (d) {
            info.commonConfig = JSON.parse(d || '{}');
            shown();
        });
        call({bridgeType: 'data_carInfo'}, function (d) {
            info.carInfo = JSON.parse(d || '{}');
            shown();
        });
        call({bridgeType: 'data_getLatLng'}, function (d) {
            info.location = JSON.parse(d || '{}');
            shown();
        });
        var actions = actionsFor(path);
        for (var i = 0; i < actions.length; i++) {
            addButton(actions[i]);
        }
        // 首页 (#/home) 只由"服务"页 (JsServiceFragment) 承载: 它处理全部服务/车友, 不处理返回
        if (path !== '/home') {
            addButton(['router_back', '返回', []]);
        }
    }

    function addButton(action) {
        var fields = action[2];
        for (var i = 0; i < fields.length; i++) {
            if (!$('in_' + fields[i])) {
                var input = document.createElement('input');
                input.id = 'in_' + fields[i];
                input.placeholder = fields[i];
                $('inputs').appendChild(input);
            }
        }
        var button = document.createElement('button');
        button.textContent = action[1];
        button.onclick = function () {
            var data = {bridgeType: action[0]};
            for (var i = 0; i < fields.length; i++) {
                data[fields[i]] = $('in_' + fields[i]).value;
            }
            var extra = action[3] || {};
            for (var k in extra) {
                data[k] = extra[k];
            }
            if (action[0] === 'route_share') {
                data.shareUrl = EC_STATIC + '#' + route;
                data.shareId = data.ProductID || '';
            }
            call(data, function (d) {
                show(action[1], d);
            });
        };
        $('actions').appendChild(button);
    }

    if (window.WebViewJavascriptBridge) {
        start();
    } else {
        document.addEventListener('WebViewJavascriptBridgeReady', start, false);
    }
})();
