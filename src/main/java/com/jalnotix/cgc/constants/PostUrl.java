/*
 * Builds each server endpoint by appending a path to the shared SERVICE_URL base, so pointing the
 * client at another host means editing one field. The fields are public static but not final, and
 * every endpoint string is concatenated once, when the class initializes.
 */
package com.jalnotix.cgc.constants;

public class PostUrl {

    /**
     * Reassigning this at runtime changes only the base: the endpoint strings below already hold
     * copies made during class initialization, so they keep the old host. It must stay declared
     * above them, because a simple-name forward reference in a static initializer does not
     * compile.
     */
    public static String SERVICE_URL = "http://www.service.example:8090";//请求服务统一地址（线上）

    /**
     * Each path starts with a slash, so the base must not end with one or the joined string gets a
     * double slash.
     */
    public static String LOGIN = SERVICE_URL + "/mobile/loginInfGet"; //用户登录

    public static String GET_BANNER_LIST = SERVICE_URL + "/mobile/scrollImgListGet"; //获取轮播图
    public static String GET_HOT_COMMODITIES = SERVICE_URL + "/mobile/carSafeguardList"; //获取热销商品
    public static String GET_INFORMATION_LIST = SERVICE_URL + "/mobile/articleListGet"; //获取资讯列表


    //进行短信验证码处理-----
    public static String GET_SMS_CODE = SERVICE_URL + "/mobile/smsCodeGet"; //获取验证码
    public static String REGISTER = SERVICE_URL + "/mobile/registerInfPut"; //用户注册

    public static String GET_DESIGNER_WORKS = SERVICE_URL + "/mobile/designWorkListGet";  //获取设计师作品列表
    public static String GET_PART_TYPE_LIST = SERVICE_URL + "/mobile/partsTypeListGet";  //精品配件类型
    public static String RESET_PASSWORD = SERVICE_URL + "/mobile/pwdReset";  //找回密码
    public static String GET_DESIGNER_LIST = SERVICE_URL + "/mobile/designerListGet";  //设计师列表
    public static String GET_PART_LIST = SERVICE_URL + "/mobile/partListGet";  //未拆封配件列表
    public static String GET_ASSEMBLE_LIST = SERVICE_URL + "/mobile/assembCopListGet";  //拼装厂家列表
    public static String GET_TRANSPORT_LIST = SERVICE_URL + "/mobile/distrListGet";  //配送司机列表

    /**
     * These update endpoints and the ones after them are plain strings; no HTTP method or
     * parameter list is attached here, so callers supply both.
     */
    public static String MODIFY_USER_AVATAR = SERVICE_URL + "/mobile/userAvatarUpdate";  //修改头像
    public static String MODIFY_USER_BACKGROUND = SERVICE_URL + "/mobile/backImgUpdate";  //修改背景
    public static String MODIFY_USER_INFO = SERVICE_URL + "/mobile/userInfoUpdate";  //修改用户信息
    public static String MODIFY_PWD = SERVICE_URL + "/mobile/pwdChange";  //修改密码
    public static String GET_AREA = SERVICE_URL + "/mobile/areasGet";  //获取省份或者地级市

    public static String COMPANY_IDENTITY = SERVICE_URL + "/mobile/factoryAuthPut";  //企业认证
    public static String PERSON_IDENTITY = SERVICE_URL + "/mobile/personAuthPut";  //个人认证
    public static String GET_MY_COLLECTION = SERVICE_URL + "/mobile/itemFocusedListGet";  //收藏列表
    public static String GET_MY_PART_LIST = SERVICE_URL + "/mobile/autoPartsListGet";  //获取我的配件或者其他人的配件
    public static String GET_MY_DESIGN_LIST = SERVICE_URL + "/mobile/designerWorksGet";  //获取我的作品

    public static String EDIT_PART_INFO = SERVICE_URL + "/mobile/autoPartsUpdate";  //编辑配件信息
    public static String GET_PART_DETAIL_INFO = SERVICE_URL + "/mobile/partsDetailGet";  //获取配件信息详情图

    public static String EDIT_DESIGN_INFO = SERVICE_URL + "/mobile/designWorkUpdate";  //编辑作品信息
    public static String DELETE_PART_INFO = SERVICE_URL + "/mobile/autoPartsDel";  //删除配件信息
    public static String DELETE_DESIGN_INFO = SERVICE_URL + "/mobile/designWorkDel";  //删除作品信息
    public static String CREATE_PART_INFO = SERVICE_URL + "/mobile/autoPartAdd";  //创建新配件
    public static String CREATE_DESIGN_INFO = SERVICE_URL + "/mobile/designerWorkAdd";  //创建作品

    public static String ADD_FOCUS = SERVICE_URL + "/mobile/itemFocusAdd";  //收藏作品



}
