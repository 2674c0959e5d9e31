/*
 * Builds each HTTP request to the backend through OkGo, one method per endpoint. Each URL is
 * BASE_URL plus a section constant plus the endpoint name. The caller's StringCallback receives
 * the raw response body, and no method here parses or checks the result. The single instance comes
 * from getInstance. Only the two news requests use a cache; all the others go straight to the
 * network.
 */
package com.valtatro.ziguan.http;

import com.valtatro.ziguan.profile.bean.UpUserBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

public class NetClient {
    private static NetClient netClient;

    /**
     * Private, so instances come only from getInstance.
     */
    private NetClient() {

    }

    // 系统属性 ziguan.base_url 可把地址指向本机
    private static final String BASE_URL = System.getProperty("ziguan.base_url", "http://203.0.113.10:8088/api/");
    /**
     * Each section path ends with a slash, so joining the parts gives, for example, BASE_URL +
     * "news/" + "GetList" for the news list.
     */
    private static final String USER = "user/";
    private static final String NEWS = "news/";
    private static final String SERVICE = "service/";
    private static final String MEMBER = "member/";

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * thread that also passed the outer check from creating another instance.
     */
    public static NetClient getInstance() {
        if (netClient == null) {
            synchronized (NetClient.class) {
                if (netClient == null) {
                    netClient = new NetClient();
                }
            }
        }
        return netClient;
    }


    /**
     * Posts the credentials as the form fields UserName and Password. Unlike the other methods, it
     * keeps the URL in a local variable and leaves the url field unchanged.
     */
    public void login(String phone, String password, StringCallback callback) {
        String url = BASE_URL + USER + "Login";
        OkGo.<String>post(url).params("UserName", phone).params("Password", password)
                .execute(callback);
    }

    /**
     * Maps the arguments to the server's field names: yzm is sent as code, userType as type and
     * uuid as source.
     */
    public void regist(String phone, String password, String yzm, int userType, String uuid, StringCallback callback) {
        url = BASE_URL + USER + "register";
        OkGo.<String>post(url).params("mobile", phone).params("Password", password)
                .params("code", yzm).params("type", userType).params("source", uuid).execute(callback);
    }

    public void authCode(String mPhone, StringCallback callback) {
        url = BASE_URL + USER + "sendCode";
        OkGo.<String>get(url).params("mobile", mPhone).execute(callback);
    }

    /**
     * Sends both the phone number and the code as GET query parameters.
     */
    public void checkCode(String phone, String code, StringCallback callback) {
        url = BASE_URL + USER + "checkForgetPwdCode";
        OkGo.<String>get(url).params("mobile", phone).params("code", code).execute(callback);
    }

    public void forgetSendCode(String phone, StringCallback callback) {
        url = BASE_URL + USER + "sendForgetPwdCode";
        OkGo.<String>get(url).params("mobile", phone).execute(callback);
    }

    /**
     * Posts mobile, the code as code, and the new password as password.
     */
    public void editPass(String mPhone, String yzm, String pass, StringCallback callback) {
        url = BASE_URL + USER + "updateForgetPwd";
        OkGo.<String>post(url).params("mobile", mPhone).params("code", yzm).params("password", pass).execute(callback);
    }

    /**
     * Tries the network first and falls back to a cached response for the same request only if the
     * network request fails. cacheTime is 1000 * 60 * 60 ms, which is one hour.
     */
    public void getNewsList(int mPage, StringCallback callback) {
        url = BASE_URL + NEWS + "GetList";
        OkGo.<String>get(url)
                .params("page", mPage)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).
                cacheTime(1000 * 60 * 60)//读取的时间
                .execute(callback);
    }

    /**
     * Uses the same one-hour fallback cache as the list, and selects the article with the id
     * parameter.
     */
    public void getNewsDeail(int id, StringCallback callback) {
        url = BASE_URL + NEWS + "GetDetail";
        OkGo.<String>get(url)
                .params("id", id)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(1000 * 60 * 60)
                .execute(callback);
    }

    /**
     * Unlike the news list, the project and capital lists are fetched with no cache, so a failed
     * request goes straight to the callback's error path.
     */
    public void getProjects(int mPage, StringCallback callback) {
        url = BASE_URL + SERVICE + "GetProjectList";
        OkGo.<String>get(url).params("page", mPage).execute(callback);
    }

    public void getMoneyList(int mPage, StringCallback callback) {
        url = BASE_URL + SERVICE + "GetCapitalList";
        OkGo.<String>get(url).params("page", mPage).execute(callback);
    }

    public void getProjectDetail(int id, String token, StringCallback callback) {
        url = BASE_URL + SERVICE + "GetProjectDetail";
        OkGo.<String>get(url).params("id", id).params("token", token).execute(callback);
    }

    public void getMoneyDetail(int id, String token, StringCallback callback) {
        url = BASE_URL + SERVICE + "GetCapitalDetail";
        OkGo.<String>get(url).params("id", id).params("token", token).execute(callback);
    }

    /**
     * person is sent under the field name man and phone under mobile. publishMoney posts the same
     * fields to saveCapi.
     */
    public void publishProject(int uid, String token, String info, String person, String phone, StringCallback callback) {
        url = BASE_URL + MEMBER + "saveProj";
        OkGo.<String>post(url)
                .params("uid", uid)
                .params("token", token)
                .params("info", info)
                .params("man", person)
                .params("mobile", phone)
                .execute(callback);
    }

    public void publishMoney(int uid, String token, String info, String person, String phone, StringCallback callback) {
        url = BASE_URL + MEMBER + "saveCapi";
        OkGo.<String>post(url)
                .params("uid", uid)
                .params("token", token)
                .params("info", info)
                .params("man", person)
                .params("mobile", phone)
                .execute(callback);
    }

    /**
     * A GET with uid and token. getMymoney does the same against GetCapiList.
     */
    public void getMyproject(int uid, String token, StringCallback callback) {
        url = BASE_URL + MEMBER + "GetProjList";
        OkGo.<String>get(url)
                .params("uid", uid)
                .params("token", token)
                .execute(callback);
    }


    public void getMymoney(int uid, String token, StringCallback callback) {
        url = BASE_URL + MEMBER + "GetCapiList";
        OkGo.<String>get(url)
                .params("uid", uid)
                .params("token", token)
                .execute(callback);
    }


    /**
     * Copies each public field of UpUserBean into a form parameter by hand, so a field added to
     * the bean is not sent until it is also added here.
     */
    public void editUserInfo(UpUserBean upUserBean, StringCallback callback) {
        url = BASE_URL + USER + "updateInfo";
        OkGo.<String>post(url)
                .params("uid", upUserBean.uid)
                .params("name", upUserBean.name)
                .params("company", upUserBean.company)
                .params("job", upUserBean.job)
                .params("workyear", upUserBean.workyear)
                .params("email", upUserBean.email)
                .params("sex", upUserBean.sex)
                .params("token", upUserBean.token)
                .execute(callback);
    }

    /**
     * The image comes in already encoded as the string img64 and is posted as body.
     */
    public void upAvatar(int id, String img64, String token, StringCallback callback) {
        url = BASE_URL + USER + "updateHead";
        OkGo.<String>post(url)
                .params("uid", id)
                .params("body", img64)
                .params("token", token)
                .execute(callback);

    }

    public void getUserInfo(int id, String token, StringCallback callback) {
        url = BASE_URL + USER + "getUserInfo";
        OkGo.<String>get(url)
                .params("uid", id)
                .params("token", token)
                .execute(callback);
    }

    /**
     * proId is posted as id, and type is sent as a string. moneyLinkMe does the same for
     * saveIntenCapi.
     */
    public void projectLinkMe(int uid, String token, int proId, String name, String phone, String type, StringCallback callback) {
        url = BASE_URL + MEMBER + "saveIntenProj";
        OkGo.<String>post(url)
                .params("uid", uid)
                .params("token", token).params("id", proId)
                .params("man", name)
                .params("mobile", phone)
                .params("type", type)
                .execute(callback);
    }

    public void moneyLinkMe(int uid, String token, int proId, String name, String phone, String type, StringCallback callback) {
        url = BASE_URL + MEMBER + "saveIntenCapi";
        OkGo.<String>post(url)
                .params("uid", uid)
                .params("token", token).params("id", proId)
                .params("man", name)
                .params("mobile", phone)
                .params("type", type)
                .execute(callback);
    }

    /**
     * Removal is a GET with id, token and uid. moneyOff sends the same parameters to delCapi.
     */
    public void projectOff(int uid, int id, String token, StringCallback callback) {
        url = BASE_URL + MEMBER + "delProj";
        OkGo.<String>get(url)
                .params("id", id)
                .params("token", token)
                .params("uid", uid)
                .execute(callback);
    }

    public void moneyOff(int uid, int id, String token, StringCallback callback) {
        url = BASE_URL + MEMBER + "delCapi";
        OkGo.<String>get(url)
                .params("id", id)
                .params("token", token)
                .params("uid", uid)
                .execute(callback);
    }

    /**
     * Asks for a code for the new number, with the user identified by token rather than uid.
     */
    public void editPhoneCode(String newPhone, String token, StringCallback callback) {
        url = BASE_URL + USER + "sendUpdateMobileCode";
        OkGo.<String>get(url)
                .params("mobile", newPhone)
                .params("token", token)
                .execute(callback);

    }

    /**
     * Posts the old and new passwords as oldPwd and newPwd, together with uid and token.
     */
    public void editPassword(int uid, String token, String old, String newPass, StringCallback callback) {
        url = BASE_URL + USER + "updatePwd";
        OkGo.<String>post(url)
                .params("uid", uid)
                .params("token", token)
                .params("oldPwd", old)
                .params("newPwd", newPass)
                .execute(callback);

    }

    /**
     * Collecting an item sends only uid and the item id, with no token.
     */
    public void collectProject(int uid, int proID, StringCallback callback) {
        url = BASE_URL + SERVICE + "collectProj";
        OkGo.<String>get(url)
                .params("uid", uid)
                .params("id", proID)
                .execute(callback);
    }

    public void collectMoney(int uid, int moneyID, StringCallback callback) {
        url = BASE_URL + SERVICE + "collectCapi";
        OkGo.<String>get(url)
                .params("uid", uid)
                .params("id", moneyID)
                .execute(callback);
    }

    /**
     * Sends no parameters. getMediaList and getVersion follow the same pattern.
     */
    public void getAboutUs(StringCallback callback) {
        url = BASE_URL + SERVICE + "getAboutUs";
        OkGo.<String>get(url)
                .execute(callback);
    }

    /**
     * Every request method except login writes its URL here just before sending, so the field
     * holds the endpoint assigned most recently.
     */
    public String url;

    public void getMediaList(StringCallback callback) {
        url = BASE_URL + SERVICE + "GetMediaList";
        OkGo.<String>get(url)
                .execute(callback);
    }

    public void updateMobile(int mUid, String mToken, String phone, String code, StringCallback callback) {
        url = BASE_URL + USER + "updateMobile";
        OkGo.<String>post(url)
                .params("uid", mUid)
                .params("token", mToken)
                .params("mobile", phone)
                .params("code", code)
                .execute(callback);
    }

    public void exit(int uid, StringCallback stringCallback) {
        url = BASE_URL + USER + "SignOut";
        OkGo.<String>get(url)
                .params("uid", uid)
                .execute(stringCallback);
    }

    public void getVersion(StringCallback stringCallback) {
        url = BASE_URL + USER + "getAndVersion";
        OkGo.<String>get(url)
                .execute(stringCallback);
    }
}
