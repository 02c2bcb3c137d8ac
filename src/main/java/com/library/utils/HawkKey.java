/*
 * String keys for values the app stores; each constant is the stored key itself, so changing a
 * value makes data saved under the old key unreachable.
 */
package com.library.utils;

public interface HawkKey {
    String HAS_LOGIN = "hawk_has_login";
    String USER_ACCOUNT = "hawk_user_account";
    String PASSWORD = "hawk_password";
    String USER = "hawk_user";
    String PHONE = "hawk_phone";
    String AVATAR = "hawk_avatar";
    String FIRST_INSTALL = "hawk_first_install";
    String SESSION_ID = "hawk_session_id";
    String UPDATE_ORDER_LIST = "hawk_update_order_list";
    String FINANCIA_PHONE = "financialPhone";
    String IS_MACHINE = "is_machine";
    String MUSIC_MODE = "music_model";
    String FIRST_START = "first_start";
}
