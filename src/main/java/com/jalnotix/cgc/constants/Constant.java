/*
 * Groups String keys in nested interfaces so preferences, shared values and profile fields are
 * written and read under the same names. Interface fields are implicitly static final, so each
 * value is inlined where it is used.
 */
package com.jalnotix.cgc.constants;

public class Constant {


    //SharePerference存储的Key值--------
    public interface SPKeys{
        /**
         * Renaming any value here leaves entries already saved under the old string unreachable.
         */
        String IS_FIRST_RUN = "isFirstRun";  //是否首次运行
        String IS_LOGINED = "is_logined";  //是否已登录
        String LATITUDE = "latitude";   //纬度
        String LONGITUDE = "longitude";   //经度
    }
    //共用的key值
    public interface CommonKeys{
        String REGISTER_CODE = "regiseter_code";   //注册验证码
        String TOKEN = "token";   //验证码
    }
    public interface UserInfoKeys{
        String KEY_USER_ACCOUNT = "account";
        /**
         * Holds the same string as CommonKeys.TOKEN, so both constants address one entry when used
         * in the same store.
         */
        String KEY_USER_TOKEN = "token";
        String USER_NAME = "username";
        String NICK_NAME = "nickname";
        String ROLE = "role";
        String SEC_ROLE = "secRole";
        String USER_ID = "userId";
        String AUTH_STATE = "authState";
        String AVATAR = "avatar";
        String AVATAR_BACK = "avatar_back";
        String PHONE = "phone";
        String AGE = "age";
        String ID_CARD = "idCard";
        String COUNT_FANS = "count_fans";
        String COUNT_FOCUS = "count_focus";
        String COUNT_COLLECT = "count_collect";
        String USER_PROVINCE = "user_province";
        String USER_CITY = "user_city";
        String SEX = "sex";
    }


}
