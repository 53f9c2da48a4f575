package cn.melsavan.icfw.domain.response;

/**
 * Codes are numeric strings. The numbering has gaps (107 and 110 to 113 have no constant), and
 * some codes share a message, such as 131 and 164 or 136 and 161, so callers should match on the
 * code and not on the text.
 */
public enum ResultCode  {
	SUCCESS("100"),//成功
	ERROR101("101"),//注册失败
	ERROR102("102"),//帐号已被注册
	ERROR103("103"),//该车主已经被绑定
	ERROR104("104"),//两用信息不匹配
	ERROR105("105"),//数据保存失败
	ERROR106("106"),//验证码已过期或失效
	ERROR108("108"),//帐号不存在或该帐号已禁用
	ERROR109("109"),//密码输入有误
	ERROR114("114"),//密码更新失败
	ERROR115("115"),//修改失败
	ERROR116("116"),//获取验证码失败
	ERROR117("117"),//获取验证码次数达到上限
	ERROR121("121"),//当前商圈不存在任何品牌商家
	ERROR122("122"),//查询不到位置服务商
	ERROR123("123"),//上传的联系人不存在
	ERROR124("124"),//联系平台获取验证码失败
	ERROR131("131"),//没有可用终端信息，不能申请车辆绑定
	ERROR132("132"),//无法增减该品牌车辆的车辆绑定
	ERROR133("133"),//申请车辆绑定失败
	ERROR134("134"),//ID不合法
	ERROR135("135"),//车型不存在
	ERROR136("136"),//车辆已被绑定
	ERROR137("137"),//没有车辆信息，请马上添加车辆
	ERROR138("138"),//删除车辆信息出错
	ERROR139("139"),//车辆正在绑定中，请其他车辆
	ERROR140("140"),//删除车辆失败
	ERROR141("141"),//请先完善车辆信息
	ERROR142("142"),//车辆绑定申请已经取消
	ERROR143("143"),//正在绑定中的车辆无法删除
	ERROR144("144"),//正在绑定中的车辆无法添加
	ERROR145("145"),//正在绑定中的车辆无法编辑
	ERROR146("146"),//无法获取发动机类型列表
	ERROR147("147"),//无法获取气缸数列表
	ERROR148("148"),//无法获取车身颜色列表
	ERROR149("149"),//处理失败
	ERROR150("150"),//无法获取联系人数据
	ERROR151("151"),//更新车辆信息出错
	ERROR152("152"),//获取车辆信息出错
	ERROR153("153"),//获取车辆绑定信息出错
	ERROR154("154"),//通知未读的消息模块出错
	ERROR155("155"),//车辆对应终端数据不存在
	ERROR156("156"),//车辆信息发生变化，请重新编辑
	ERROR157("157"),//手机设置保养提醒失败
	ERROR158("158"),//平台车辆信息不存在
	ERROR159("159"),//平台更新车辆信息失败
	ERROR160("160"),//经销商未找到与车辆信息匹配的车型
	ERROR161("161"),//车辆已被绑定
	ERROR162("162"),//车辆经销商查询失败
	ERROR163("163"),//该终端已经绑定车辆
	ERROR164("164"),//没有可用终端信息，不能申请车辆绑定
	ERROR165("165"),//物理删除车辆失败
	ERROR166("166"),//不是当前车辆已绑定或正在绑定的终端
	ERROR167("167"),//非置信用车辆，若要进行车辆绑定，请先解除已绑定的置信用车辆
	ERROR168("168"),//该车辆绑定申请已提交，但未返回
	ERROR169("169"),//其状态不允许执行该操作
	ERROR170("170"),//不能对该车辆提交车辆绑定申请
	ERROR171("171"),//绑定失败
	/**
	 * The message for this code holds placeholders %1, %2 and %3 for type, terminal number and
	 * mileage.
	 */
	ERROR172("172"),//保养时间初始化失败，类型：%1,终端号：‘%2’,里程：%3
	ERROR173("173"),//保养时间更新失败
	ERROR174("174"),//通用不加密保存
	ERROR175("175"),//通用加密保存
	ERROR176("176"),//通用删除
	ERROR177("177"),//投诉刷新频繁
	ERROR201("201"),//不是商家员工帐号，无法使用app
	ERROR202("202"),//请在PC端配置相关信息
	ERROR203("203"),//请在PC端对该用户配置相关信息
	ERROR204("204"),//数据传入错误
	ERROR205("205"),//查询工时费更新时间失败
	ERROR206("206"),//查询工时费详情失败
	ERROR207("207"),//营业状态查询查询失败
	ERROR208("208"),//营业时间查询失败
	ERROR209("209"),//可预约时段查询失败
	ERROR210("210"),//可预约时段不存在
	ERROR211("211"),//当前时间段不可预约
	ERROR212("212"),//该预约订单已经被服务商处理，无法取消
	ERROR213("213"),//该天服务商已暂停服务
	ERROR214("214"),//该预约订单不可操作
	ERROR215("215"),//无法提交预约时段，该时间段已超过当前时间
	ERROR216("216"),//查询预约订单接口错误
	ERROR217("217"),//查询预约订单细节失败，单号不存在
	ERROR223("223"),//查询账号信息失败
	ERROR224("224"),//获取OrderPics 失败
	ERROR225("225"),//该照片组不能上传照片，或客户端提交参数有误
	ERROR226("226"),//上传照片失败
	ERROR227("227"),//所提交照片不属于发起拍照申请的照片组
	ERROR228("228"),//审核保存失败
	ERROR229("229"),//该审核不可操作
	ERROR230("230"),//上传照片达到上限
	ERROR231("231"),//申请审核失败，照片未全部提交
	ERROR232("232"),//申请审核失败，当前照片组状态不可申请审核
	ERROR901("901");//未能连接到服务器
	/**
	 * nCode is not final, so setnCode changes the code for the single shared constant in every
	 * place that uses it.
	 */
	private String nCode;

    private ResultCode(String _nCode) {
        this.nCode = _nCode;
    }
    /**
     * toString returns the code instead of the constant name, so SUCCESS prints as "100". If nCode
     * is null it prints "null".
     */
    @Override
    public String toString() {
           return String.valueOf(this.nCode);
    }
	public String getnCode() {
		return nCode;
	}
	public void setnCode(String nCode) {
		this.nCode = nCode;
	}

    
}
