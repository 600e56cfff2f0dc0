/*
 * Central table of server endpoint strings: a base HOST, a PROJECT segment, and relative paths
 * grouped by module (user, login, dept, company, shop, role, customer, return, loss, report,
 * order, payment, news, attendance, stock, file, approve, task, visit, statistics, store,
 * makeOrder). Each field is a public static final String set from a literal. That makes it a
 * compile-time constant that Java copies into every class that reads it, so after editing a value
 * those classes must be recompiled as well. HOST ends with a slash, every path begins with one,
 * and PROJECT has none.
 */
package cn.galteza.hkoffice.api.config;

/*  地址
 */


public class URLConfig {

	/**
	 * Because HOST already ends in a slash, appending PROJECT directly gives a single separator.
	 * Appending a path directly to HOST would give two slashes, since every path starts with one.
	 * For example, HOST + PROJECT + LOGIN ends in "/attendance/login/startlogin".
	 */
	public static final String HOST = "http://203.0.113.10:8080/";
	/**
	 * PROJECT contains no slashes, so when it sits between HOST and a path, the separators come
	 * only from HOST's trailing slash and the path's leading slash.
	 */
	public static final String PROJECT = "attendance";


	//各个模块接口
	public static final String CHECK_PASSWORD = "/user/checkPassword";                  //验证密码
	public static final String UPDATE_PASSWORD = "/login/updatePassword";               //修改密码
	/**
	 * GET_USER_INFO and GET_USER_INFO_BY_ID share the same comment but point to different paths,
	 * getUser and getUserById, so choose between them by path.
	 */
	public static final String GET_USER_INFO = "/user/getUser";                         //获取用户信息
	public static final String GET_USER_INFO_BY_ID = "/user/getUserById";                         //获取用户信息
	public static final String UP_USER = "/user/updateUser";                            //修改用户信息
	/**
	 * All three hand-password paths are under /user. DELET_HAND_PASSWORD points at
	 * deleteHandPassword whatever its comment says.
	 */
	public static final String CHECK_HAND_PASSWORD = "/user/checkHandPassword";         //检测手势密码是否正确
	public static final String UPDATE_HAND_PASSWORD = "/user/updateHandPassword";       //设置手势密码
	public static final String DELET_HAND_PASSWORD = "/user/deleteHandPassword";       //忘记手势密码
	public static final String HELP_USE = "/help/getHelpUse";                           //帮助使用
	public static final String PROBLEM = "/help/problem";                                //常见问题
	public static final String USER_RETURN = "/help/userReturn";                        //意见反馈

	public static final String LOGIN = "/login/startlogin";                             //登陆
	public static final String LOGIN_OUT = "/login/loginOut";                           //注销登录
	/**
	 * SEND_UPDATE_PHONE and SEND_PHONE_MATCHER are separate paths under different prefixes (/user
	 * and /login), so each verification-code case goes to its own endpoint.
	 */
	public static final String SEND_UPDATE_PHONE = "/user/sendUpdatePhone";             //修改手机号的验证码
	public static final String UPDATE_PHONE = "/user/updatePhone";                      //修改手机号
	public static final String SEND_PHONE_MATCHER = "/login/sendPhoneMatcher";          //注册和忘记密码验证码
	public static final String REGISTER = "/login/register";                            //注册
	public static final String FORGET_PASSWORD = "/login/forgetPassword";               //忘记密码
	/**
	 * SAVE_PUSH is named for push, but its value is the saveToken path under /login.
	 */
	public static final String SAVE_PUSH = "/login/saveToken";                          //保存推送的TOKEN

	/**
	 * Both permission paths sit under /user, apart from GET_AUTHORITY, which is declared further
	 * down and points into /role.
	 */
	public static final String SEND_POWER = "/user/sendPower";                          //发送权限名称集合给后台
	public static final String GET_ROLE_FUNCTION = "/user/getRoleFunctions";                          //获取用户角色相关权限

	/**
	 * This block mixes the /dept and /company prefixes: GET_COMPANY_DEPT, ADD_COMPANY_WORKER and
	 * DELETE_COMPANY_WORKER go to /company even though they deal with departments and staff.
	 */
	public static final String GET_DEPTS = "/dept/getUserAndDepts";                     //获取用户和部门
	public static final String GET_USERS_BY_DEPTS = "/dept/getUsersByDeptIds";                     //根据部门查询人员等信息（ids:1,2）
	public static final String GET_COMPANY_DEPT = "/company/getCompanyDeptAndUserDept";                     //根据公司查询支点和人员
	public static final String GET_ALL_DEPTS = "/dept/getDepts";                     //查询所有部门
	public static final String ADD_COMPANY_WORKER = "/company/addCompanyWorker";                     //添加公司员工
	public static final String DELETE_COMPANY_WORKER = "/company/deleteCompanyWorker";                     //删除公司员工
	/**
	 * Shop paths use short verbs (add, getAll, get) under /shop. The same style appears under
	 * /return, /loss, /report and /task.
	 */
	public static final String ADD_SHOP = "/shop/add";                     //创建门店
	public static final String GET_ALL_SHOP = "/shop/getAll";                     //查询所有门店
	public static final String GET_SHOP = "/shop/get";                     //查门店详情
	public static final String ADD_DEPARTMENT = "/dept/add";                     //添加部门

	/**
	 * This block uses /role for its first four constants, but DELETE_COMPANY, COMANY_GET and
	 * ADD_COMPANY go to /company.
	 */
	public static final String ADD_ROLE = "/role/addRole";                     //添加角色
	public static final String GET_ROLES = "/role/companyRoles";                     //获取角色列表
	public static final String GET_ROLE = "/role/getRole";                     //获取角色详情
	public static final String UPDATE_ROLE = "/role/updateRole";                     //更新角色数据
	public static final String DELETE_COMPANY = "/company/delete";                     //删除已离职的公司
	public static final String COMANY_GET = "/company/get";                     //获取可选择的公司
	public static final String ADD_COMPANY = "/company/add";                     //添加新公司

	/**
	 * Every path in this block is under /customer except UPDATE, whose value is /visit/update. The
	 * bare name UPDATE does not show its module, so check the value.
	 */
	public static final String ADD_CUSTOMER = "/customer/add";                     //新增顾客
	public static final String DELETE_CUSTOMER = "/customer/delete";                     //删除顾客
	public static final String GET_CUSTOMER = "/customer/get";                     //获取顾客
	public static final String GET_CUSTOMERS = "/customer/getCustomers";                     //获取顾客列表
	public static final String SHARE_CUSTOMER = "/customer/shareCustomer";                     //共享或取消顾客
	public static final String MOVE_CUSTOMER = "/customer/moveCustomer";                     //转移顾客
	public static final String ADD_PLAN_CUSTOMER = "/customer/addPlan";                     //添加计划单
	public static final String GET_PLAN = "/customer/getPlan";                     //获取计划单
	public static final String UPDATE = "/visit/update";                     //更新拜访记录
	public static final String GET_VISIT_BY_CUSTOMER = "/customer/getVisitsByCustomer";                     //根据客户获取拜访记录
	/**
	 * ORDER_T0 ends in the digit zero, not the letter O, and references must use that exact
	 * spelling.
	 */
	public static final String ORDER_T0 = "/customer/orderTo";                     //客户采购单（转成订单）
	public static final String CANCEL_VISIT = "/customer/cancelVisit";                     //客户取消拜访

	/**
	 * ADD_REFUNDING and ADD_REFUNDING_PRODUCT are two separate paths under /return: one for the
	 * request itself and one for its products.
	 */
	public static final String ADD_REFUNDING = "/return/add";                     //添加退货申请
	public static final String ADD_REFUNDING_PRODUCT = "/return/addProduct";                     //申请退货商品
	public static final String GET_ALL_RETURN = "/return/getAll";                     //获取所有退货申请
	public static final String GET_RETURN_DETAIL = "/return/get";                     //获取退货申请详情

	/**
	 * GET_BREAKAGE and GET_BREAKAGE_LIST map to /loss/get and /loss/getAll, even though their
	 * names use a different noun from the path.
	 */
	public static final String ADD_LOSS = "/loss/add";                     //添加破损处理
	public static final String GET_BREAKAGE = "/loss/get";                     //获取破损处理
	public static final String GET_BREAKAGE_LIST = "/loss/getAll";                     //获取破损处理列表

	/**
	 * REPORT_GET_ALL and REPORT_GET_RECEIVE split reports into sent and received lists.
	 * GET_ALL_APPROVE and GET_APPROVE_RECEIVE below split approvals the same way.
	 */
	public static final String ADD_REPORT = "/report/add";                     //添加报表
	public static final String REPORT_GET = "/report/get";                     //报表详情
	public static final String REPORT_GET_ALL = "/report/getAll";                     //获取发出去的报表
	public static final String REPORT_GET_RECEIVE = "/report/getReceive";                     //获取收到的报表

	/**
	 * As with returns, creating an order and adding products to it use separate paths, while the
	 * three payment paths live under /payment rather than /order.
	 */
	public static final String ADD_ORDER = "/order/add";                     //添加订单
	public static final String ADD_PRODUCT = "/order/addProduct";                     //添加商品进订单
	public static final String GET_ORDER_DETAIL = "/order/get";                     //获取订单详情
	public static final String GET_ORDER_PRODUCT = "/order/getProducts";                     //获取订单商品列表
	public static final String GET_ORDER_LIST = "/order/getOrders";                     //获取订单列表
	public static final String ADD_ORDER_PAYMENT = "/payment/add";                     //添加订单支付
	public static final String GET_ORDER_PAYMENT = "/payment/getOrderPayment";                     //获取订单当前最近状态付款
	public static final String GET_ORDER_PAYMENT_DETAIL = "/payment/getPayments";                  //获取付款金额明细


	/**
	 * Friend, blacklist and scan paths share the /news prefix with the work-circle and message
	 * paths further down.
	 */
	public static final String ADD_FRIEND = "/news/addFriend";                  //添加朋友
	public static final String GET_USER_BLACK_LIST = "/news/getUserBlacklists";                  //获取黑名单
	public static final String FRIEND_TO_BLACK_LIST = "/news/friendToBlackList";                  //好友移入黑名单
	public static final String DELETE_BLACK_LIST = "/news/deleteBlacklist";                  //移出黑名单
	public static final String GET_USER_FRIEND = "/news/getUserFriend";                  //获取好友
	public static final String DELETE_FRIEND = "/news/deleteFriend";                  //删除好友
	public static final String SCANNING_GET_USER = "/news/scanningGetUser";                  //搜索扫一扫
	public static final String ADD_FRIEND_LIST = "/news/addFriendList";                  //扫码后查询多条添加好友


	/**
	 * ADD_WORK_SAPCE is spelled as shown and points at addWorkCircle, and DO_ZAN's path segment is
	 * doDot.
	 */
	public static final String ADD_WORK_SAPCE = "/news/addWorkCircle";                  //发布图文消息
	public static final String GET_WORK_CIRCLES = "/news/getWorkCircles";                  //获取图文消息
	public static final String DO_COMMENT = "/news/doComment";                  //发布点赞和评价
	public static final String DO_ZAN = "/news/doDot";                  //点赞
	public static final String CHECK_FRIENDS = "/news/checkFriends";                  //获取可查看的用户


	/**
	 * Every path in this block is under /attendance except GET_AUTHORITY, which is declared here
	 * but points at /role/getFunctions.
	 */
	public static final String ADD_ATTENDANCE_GROUP = "/attendance/addGroup";                  //添加多人的考勤组
	public static final String ADD_ATT_DEPT_CLASS = "/attendance/addAttDeptClass";                  //设置部门考勤
	public static final String DELETE_ATTDEPT = "/attendance/deleteAttDeptClass";                  //删除部门考勤
	public static final String UPDATE_ATTDEPT = "/attendance/updateAttDeptClass";                  //修改部门考勤
	public static final String UPDATE_GROUP = "/attendance/updateGroup";                  //修改团队(部门)考勤
	public static final String DELETE_GROUP = "/attendance/deleteGroup";                  //删除团队(部门)考勤
	public static final String GET_AUTHORITY = "/role/getFunctions";                                    //获取权限
	public static final String ATTENDANCE_IS_SIGN = "/attendance/isSign";                  //当天是否可以考勤
	public static final String ATTENDANCE_SIGN = "/attendance/sign";                  //考勤打卡
	public static final String ATTENDANCE_STA = "/attendance/attendanceSta";                  //考勤统计
	public static final String ATTENDANCE_STA_BY_DEPT = "/attendance/attendanceStaByDept";                  //部门考勤统计
	public static final String ADD_TRAJECTORY = "/attendance/addTrajectory";                  //添加随身轨迹
	public static final String GET_LAST_TRAJECTORY = "/attendance/getLastTrajectory";                  //获取最新轨迹
	public static final String GET_TRAJECTORY = "/attendance/getTrajectory";                  //获取部门轨迹
	public static final String GET_GROUP_LIST = "/attendance/getGroupList";                  //获取考勤列表
	public static final String GET_GROUP_DETAIL = "/attendance/getGroup";                  //获取考勤组详情
	public static final String GET_ATT_INFO = "/attendance/getAttInfo";                  //获取部门考勤组


	/**
	 * All stock paths are under /stock. GET_GOODS_DETAIL is named for goods but points at
	 * getStockById.
	 */
	public static final String GET_STOCK_LIST = "/stock/getStockList";                  //获取商品列表
	public static final String GET_GOODS_DETAIL = "/stock/getStockById";                  //获取商品详情
	public static final String ADD_STOCK = "/stock/addStock";                  //添加商品
	public static final String CHANGE_PRICE = "/stock/changePrice";                  //改变商品价格
	public static final String STOCK_ALLOCATION = "/stock/allocation";                  //出入库
	public static final String GET_STOCK_OUT_IN_LOG = "/stock/getStockOutInLog";                  //出入库记录
	public static final String GET_STOCK_GET_ALL = "/stock/getAll";                  //获取所有库存量
	public static final String STOCK_IS_ENOUGH = "/stock/stockIsEnough";                  //库存是否够
	public static final String STOCK_WARNING = "/stock/proWarning";                  //库存警告


	/**
	 * This block mixes three prefixes: FIND_USER_BY_NUMBER goes to /news/findFriends,
	 * SEND_NEWS_ABOUT_ADD_FRIEND to /push, and the three file constants to /file.
	 */
	public static final String FIND_USER_BY_NUMBER = "/news/findFriends";                  //根据工号查询用户
	public static final String SEND_NEWS_ABOUT_ADD_FRIEND = "/push/sendNews";                  //发送添加好友消息
	public static final String UP_FILE = "/file/upFile";                  //上传文件
	public static final String DOWNLOAD = "/file/download";                  //下载
	public static final String CHECK_VERSION = "/file/checkVersion";                  //查询最新版本

	/**
	 * Approval paths are under /approve. GET_NEWS_LIST, UPDATE_IS_READ and GET_NEWS_HEAD sit in
	 * the same block but go to /news.
	 */
	public static final String ADD_APPROVE = "/approve/addApprove";                  //添加审批
	public static final String GET_APPROVE_RECEIVE = "/approve/getReceive";                  //获取收到的审批
	public static final String GET_ALL_APPROVE = "/approve/getAll";                  //获取审批
	public static final String UPDATE_APPROVE = "/approve/update";                  //审核审批单
	public static final String GET_NEWS_LIST = "/news/getUserNews";                  //获取消息列表
	public static final String UPDATE_IS_READ = "/news/updateIsRead";                  //修改消息未读已读
	public static final String GET_NEWS_HEAD = "/news/getNewsHead";                  //获取消息头部
	/**
	 * TASK_ADD, TASK_GET, UPDATE_SATTE and GET_TASK_ALL all target /task, and UPDATE_SATTE must be
	 * referenced with that spelling.
	 */
	public static final String TASK_ADD = "/task/add";                  //添加计划
	public static final String TASK_GET = "/task/get";                  //获取计划详情
	public static final String UPDATE_SATTE = "/task/updateState";                  //更改计划的状态
	public static final String GET_TASK_ALL = "/task/getAll";                  //计划列表
	/**
	 * Visit paths are under /visit. UPDATE in the customer block also points into /visit, at
	 * /visit/update.
	 */
	public static final String VISIT_ADD = "/visit/add";                  //添加拜访
	public static final String SIGN_VISIT_LOCATION = "/visit/signLocation";                  //拜访定位
	public static final String GET_VISIT_DETAIL = "/visit/get";                  //获取拜访详情
	public static final String GET_VISIT_LIST = "/visit/getVisits";                  //获取拜访单
	/**
	 * GET_BANNER_INFOR points at /login/index, not at a path named for banners.
	 */
	public static final String GET_BANNER_INFOR = "/login/index";                  //首页获取Banner图与欢迎语
	/**
	 * Every statistics path uses the /statistics prefix. That includes the three
	 * ACHIEVEMENT_*_DETAIL constants and GET_ORDERS_BY_USER, whose path segment is getOrders.
	 */
	public static final String GET_STATISTICS_VISIT_DETAILS = "/statistics/visitDetails";                  //拜访统计详情
	public static final String GET_STATISTICS_VISIT = "/statistics/visit";                  //拜访统计
	public static final String GET_STATISTICS_REPORT = "/statistics/reports";                  //报表统计
	public static final String GET_STATISTICS_REPORT_DETAILS = "/statistics/reportDetails";                  //报表统计详情
	public static final String ACHIEVEMENT_CUSTOMER_DETAIL = "/statistics/achievementCustomerDetails";                  //业绩统计客户
	public static final String ACHIEVEMENT_ORDER_DETAIL = "/statistics/achievementOrderDetails";                  //业绩统计订单
	public static final String ACHIEVEMENT_VISIT_DETAIL = "/statistics/achievementVisitDetails";                  //业绩统计拜访
	public static final String GET_STATISTICS_CUSTOMER = "/statistics/customer";                  //客户统计
	public static final String GET_STATISTICS_CUSTOMER_DETAILS = "/statistics/customerDetails";                  //客户统计详情
	public static final String GET_STATISTICS_ORDER = "/statistics/order";                  //订单统计
	public static final String GET_STATISTICS_ORDER_DETAILS = "/statistics/orderDetails";                  //订单统计详情
	public static final String GET_ORDERS_BY_USER = "/statistics/getOrders";                  //订单记录
	public static final String GET_STATISTICS_ACHIEVEMENT = "/statistics/achievement";                  //业绩统计


	/**
	 * GET_STORES and GET_WAREHOUSE_LIST hold the same string. Each is a separate inlined constant,
	 * so changing one leaves the other still pointing at the old path.
	 */
	public static final String GET_STORES = "/store/getStores";               //获取仓库
	public static final String GET_WAREHOUSE_LIST = "/store/getStores";               //获取仓库列表
	public static final String ADD_WAREHOUSE = "/store/addStore";               //添加仓库
	public static final String DELETE_STORES = "/store/deleteStores";               //删除仓库
	/**
	 * GET_BILL and GET_LIST share the same comment but use different /makeOrder paths, myBill and
	 * getList.
	 */
	public static final String GET_BILL = "/makeOrder/myBill";               //获取单据列表
	public static final String GET_LIST = "/makeOrder/getList";               //获取单据列表
	/**
	 * GET_REIMBURSEMENTS is under /makeOrder, not /payment, whatever its comment suggests.
	 */
	public static final String GET_REIMBURSEMENTS = "/makeOrder/getReimbursements";               //付款明细
}
