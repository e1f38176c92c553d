// Stand-in for the app's servers (stubs/server): the v2 API, every path of EbrokerService under
// "/ebroker-api". Bodies are the JSON the app's Retrofit 1 + Gson send (data/entity, data/body);
// answers carry the fields the app's entity classes read. Calls that belong to a user find it by
// the "user-token" header (HTTP 401 without a valid one); the others use it when present, e.g.
// to fill collectionId on detail pages.
package com.galnovex.ebroker.stubserver;

import com.galnovex.ebroker.stubserver.StubServer.Call;
import com.galnovex.ebroker.stubserver.StubServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.galnovex.ebroker.stubserver.Store.blank;
import static com.galnovex.ebroker.stubserver.Store.contains;
import static com.galnovex.ebroker.stubserver.Store.d;
import static com.galnovex.ebroker.stubserver.Store.obj;
import static com.galnovex.ebroker.stubserver.Store.objects;
import static com.galnovex.ebroker.stubserver.Store.page;
import static com.galnovex.ebroker.stubserver.Store.s;
import static com.galnovex.ebroker.stubserver.Store.strings;

/**
 * Routes the v2 API paths to handlers and builds each answer from the seed data in Store. Every
 * handler takes a Call and returns the body as a JsonObject, a list, a string or a number. It
 * rejects a request by throwing the value of c.fail with a Chinese and an English text. Handlers
 * change Store's lists in place, so later calls see the change at once, with no copy per request.
 */
final class EbrokerApi {
    /**
     * The seeded and stored data every handler reads and changes: users, buildings, units,
     * companies, collections, folders, messages and forms.
     */
    private final Store st;
    /**
     * Used only to turn stored image and file names into URLs (img, file) and to build the
     * stacking-plan link (baseUrl).
     */
    private final StubServer server;

    EbrokerApi(Store st, StubServer server) {
        this.st = st;
        this.server = server;
    }

    void register(Map<String, Route> r) {
        // account
        r.put("/homeUser/registerSendMsg", this::sendCode);
        r.put("/homeUser/register", this::registerUser);
        r.put("/homeUser/login", this::login);
        r.put("/homeUser/editPwd", this::resetPassword);
        // A null session leaves token and tokenId null, so only login hands out a token.
        r.put("/homeUser/getUserInfo", c -> userInfo(c.user(), null));
        r.put("/homeUser/editUserInfo", this::editProfile);
        r.put("/homeUser/cancel", this::deleteAccount);
        // With an answer string, form returns that string as both message and body; a null user
        // stores the log with no owner.
        r.put("/homeUser/uploadLoginErrorLog", c -> form(c, "loginErrorLog", null, "已记录"));
        // codes and cities
        r.put("/codeMaster/listCodeMasterByType", this::codeList);
        r.put("/codeMaster/getCityIdByCityName", this::cityIdByName);
        r.put("/building/getCityName", this::cityNames);
        // home, search, lists
        r.put("/building/getAdList", this::banners);
        r.put("/building/searchBuilding", this::searchBuilding);
        r.put("/building/getBuildingList", this::buildingList);
        r.put("/building/getBuildingCountByCityId", this::buildingCount);
        r.put("/report/getReportByType", this::reports);
        r.put("/news/getNewsList", this::newsList);
        // userOrNull lets a caller who is not signed in log a hotline click as well.
        r.put("/news/clickHotLine", c -> form(c, "hotLine", c.userOrNull(), "已记录"));
        // details
        r.put("/building/getAgentProjectDetail", c -> detail(c, c.s("budId")));
        r.put("/building/getMobileBuildingDetail", c -> detail(c, c.s("budId")));
        r.put("/building/getBuildingInterlocution", this::questionsOfProject);
        r.put("/building/submitMessage", this::submitQuestion);
        r.put("/building/addAppointment", this::appointment);
        // agents
        r.put("/agent/getAgentList", this::agentList);
        r.put("/agent/getAgentInfo", this::agentInfo);
        // forms
        r.put("/homeUser/saveFindBuilding", c -> form(c, "findBuilding", c.user(), null, "contact"));
        r.put("/homeUser/saveAdviserService", c -> form(c, "adviser", c.user(), null, "contact"));
        r.put("/homeUser/saveAgentBuilding", c -> form(c, "agentBuilding", c.user(), null, "contact"));
        r.put("/homeUser/saveReportSubscribe", this::subscribe);
        r.put("/homeUser/submitBuildEvaluation", this::comment);
        // collections
        r.put("/homeUser/collection", this::collect);
        r.put("/homeUser/removeCollectionById", this::removeCollection);
        r.put("/homeUser/removeAllCollection", this::removeAllCollections);
        // The two paths share one handler and answer the same building collection pages.
        r.put("/homeUser/getCollection", c -> buildingCollections(c));
        r.put("/homeUser/getBuildingCollection", c -> buildingCollections(c));
        r.put("/homeUser/getCompanyCollection", this::companyCollections);
        r.put("/homeUser/getStockCollection", this::stockCollections);
        r.put("/homeUser/trackProject", this::trackProject);
        // favourite folders
        r.put("/other/getDirectoryList", this::folders);
        r.put("/other/addFileDirectory", this::addFolder);
        r.put("/other/delFileDirectory/*", this::deleteFolder);
        r.put("/other/getDirectoryData/*", this::folderData);
        r.put("/other/addToCollect", this::addToFolder);
        r.put("/other/delFileData", this::deleteFromFolder);
        // messages
        r.put("/news/getNewMessageNum", this::messageCount);
        r.put("/news/getNewMessageByType", this::messageList);
        r.put("/news/deleteMessage", this::deleteMessage);
        r.put("/homeUser/getMessage", this::myQuestions);
        r.put("/homeUser/getMySignBuild", this::signedProjects);
        r.put("/homeUser/getProjectReportByUserId", this::projectReport);
        // maps
        r.put("/building/getMapBuilding", this::mapBuildings);
        r.put("/building/getMapNearestBuilding", this::mapNearest);
        r.put("/building/getBuildingListByLocation2", this::mapInfo);
        r.put("/building/getHKMapBuilding2", this::hkMapBuildings);
        r.put("/building/getHKMapNearestBuilding", this::hkMapNearest);
        // HK building, stock and company databases
        r.put("/building/searchHKBuilding", this::searchHk);
        r.put("/building/getHKProjectDetail", this::hkDetail);
        r.put("/building/getHKBuildingNames", this::hkNames);
        r.put("/building/getHKBaDistricts", this::hkDistricts);
        r.put("/building/getBuildingSelectData", this::buildingSelectData);
        r.put("/building/getCompanySelectData", this::companySelectData);
        r.put("/building/getBaIndustrys", this::industries);
        r.put("/building/getStockList", this::stockList);
        r.put("/building/getStockInfo", this::stockInfo);
        r.put("/building/getStackingPlan", this::stackingPlan);
        r.put("/building/getCompanyList", this::companyList);
        r.put("/building/searchCompany", this::searchCompany);
        r.put("/building/getCompanyBaseInfo", this::companyBase);
        r.put("/building/getCompanyLandlordInfo", this::companyLandlord);
        r.put("/building/getCompanyLandlordHistoryInfo", this::companyLandlordHistory);
        // This lambda and the two below it wrap a list in {"list": page}, as listBody does for the
        // other company tabs.
        r.put("/building/getCompanyHistoryDealRecords", c -> listBody(c, objects(company(c).getAsJsonArray("dealRecords"))));
        r.put("/building/getCompanyLandlordOwners", this::landlordOwners);
        r.put("/building/getCompanyOwnerPropertys", c -> listBody(c, ownedProperties(company(c))));
        r.put("/building/getCompanyOwnerInfo", this::ownerInfo);
        r.put("/building/getCompanyOwnerCompanys", c -> listBody(c, sameGroup(company(c))));
        r.put("/building/getCompanySaleInfo", this::saleInfo);
        r.put("/building/getSalesTrackingRecordList", this::salesTracking);
    }

    // ================================================================ account

    private static boolean validMobile(String mobile) {
        // String.matches needs the whole text to match: eleven digits starting with 1, or exactly
        // eight digits. So "13800138000" passes, and the ten-digit "1380013800" fails.
        return mobile != null && mobile.matches("1\\d{10}|\\d{8}");
    }

    /**
     * A type of 1 (also the default) asks for a registration code and needs an unknown number; any
     * other type asks for a reset code and needs a known one. The purpose passed to issueSms is
     * the same one registerUser and resetPassword give to useSms.
     */
    private Object sendCode(Call c) {
        String mobile = c.need("mobile", "请输入手机号", "Please enter your mobile number");
        if (!validMobile(mobile)) throw c.fail("手机号格式不正确", "Invalid mobile number");
        // Any type other than 1, not only 2, counts as a password reset.
        boolean forRegister = c.i("type", 1) == 1;
        JsonObject user = st.userByMobile(mobile);
        if (forRegister && user != null) throw c.fail("该手机号已注册，请直接登录", "This mobile number is already registered");
        if (!forRegister && user == null) throw c.fail("该手机号未注册", "This mobile number is not registered");
        // The sent text is both the message and the body.
        st.issueSms(mobile, forRegister ? "register" : "reset");
        c.message = c.english() ? "Verification code sent" : "验证码已发送";
        return c.message;
    }

    /**
     * Checks run in this order: mobile format, duplicate number, password, SMS code. So a request
     * that fails an earlier check never reaches useSms.
     */
    private Object registerUser(Call c) {
        String mobile = c.need("mobile", "请输入手机号", "Please enter your mobile number");
        if (!validMobile(mobile)) throw c.fail("手机号格式不正确", "Invalid mobile number");
        if (st.userByMobile(mobile) != null) throw c.fail("该手机号已注册，请直接登录", "This mobile number is already registered");
        // The app sends pwd in Base64. A value that cannot be decoded is treated like a short
        // password by the next check.
        String password = Store.decodeBase64(c.need("pwd", "请输入密码", "Please enter a password"));
        if (password == null || password.length() < 6) throw c.fail("密码至少6位", "The password needs at least 6 characters");
        // The code must have been issued for "register"; a code from the reset flow fails here.
        if (!st.useSms(mobile, "register", c.s("code"))) throw c.fail("验证码错误或已过期", "Wrong or expired verification code");
        String cityId = c.cityId();
        // The decoded password is what gets stored. Every self-registered user gets userType "1";
        // the employee type "2" is never set here.
        JsonObject user = obj("id", st.newId(), "mobile", mobile, "areaCode", c.s("areaCode"), "pwd", password,
                "userType", "1", "companyName", c.s("companyName"), "companyCharacter", c.s("companyCharacter"),
                "city", cityId, "createTime", System.currentTimeMillis());
        st.users.add(user);
        c.message = c.english() ? "Registered" : "注册成功";
        return new JsonObject();
    }

    private Object login(Call c) {
        // For employees "user" is the directory id; for everyone else it is the mobile number.
        String name = c.need("user", "请输入账号", "Please enter your account");
        String pwd = c.s("pwd");
        JsonObject user;
        if (c.i("isCompany", 0) == 1) {
            // Employees sign in with the directory (the app's Microsoft sign-in) and send the
            // directory id with an empty pwd; only seeded employees are accepted. A pwd, when
            // sent (employee password screen), must match.
            user = st.employee(name);
            if (user == null) throw c.fail("该员工账号不存在", "No such employee account");
            // Unlike registerUser, the password is not Base64-decoded here; the stored and sent
            // values go straight to Store.passwordMatches.
            if (!blank(pwd) && !Store.passwordMatches(s(user, "pwd"), pwd)) {
                throw c.fail("密码错误，请重新输入", "Wrong password, please try again");
            }
            // The profile fields the app sends overwrite the stored employee object. A blank field
            // keeps the earlier value, so a later login without it loses nothing.
            for (String key : new String[]{"displayName", "jobTitle", "mobilePhone", "officeLocation", "businessPhones"}) {
                if (!blank(c.s(key))) user.addProperty(key, c.s(key));
            }
        } else {
            user = st.userByMobile(name);
            if (user == null) throw c.fail("该手机号未注册", "This mobile number is not registered");
            if (!Store.passwordMatches(s(user, "pwd"), pwd)) throw c.fail("密码错误，请重新输入", "Wrong password, please try again");
        }
        // The device token is kept on the user record only when sent; an older token stays
        // otherwise.
        if (!blank(c.s("deviceToken"))) user.addProperty("deviceToken", c.s("deviceToken"));
        c.message = c.english() ? "Signed in" : "登录成功";
        // A new session is opened on each successful login, and its token and tokenId reach the
        // app through userInfo.
        return userInfo(user, st.newSession(user));
    }

    private Object resetPassword(Call c) {
        // Unlike sendCode, no format check: an unknown or malformed number simply finds no user.
        String mobile = c.need("mobile", "请输入手机号", "Please enter your mobile number");
        JsonObject user = st.userByMobile(mobile);
        if (user == null) throw c.fail("该手机号未注册", "This mobile number is not registered");
        String password = Store.decodeBase64(c.need("pwd", "请输入新密码", "Please enter a new password"));
        if (password == null || password.length() < 6) throw c.fail("密码至少6位", "The password needs at least 6 characters");
        // Only a code issued with purpose "reset" is accepted.
        if (!st.useSms(mobile, "reset", c.s("code"))) throw c.fail("验证码错误或已过期", "Wrong or expired verification code");
        user.addProperty("pwd", password);
        // Sessions of this user are ended with st.endSessions after the change, so any token the
        // app still holds stops working.
        st.endSessions(s(user, "id"));
        c.message = c.english() ? "Password changed" : "密码修改成功";
        return new JsonObject();
    }

    /**
     * All checks run before any field is written, so a rejected request leaves the profile
     * unchanged.
     */
    private Object editProfile(Call c) {
        JsonObject user = c.user();
        String email = c.s("email");
        if (!blank(email) && !email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")) {
            throw c.fail("邮箱格式不正确", "Invalid e-mail address");
        }
        String mobile = c.s("mobile");
        // Sending the current number again skips the duplicate check, which would otherwise find
        // the user's own record.
        if (!blank(mobile) && !mobile.equals(s(user, "mobile"))) {
            if (!validMobile(mobile)) throw c.fail("手机号格式不正确", "Invalid mobile number");
            if (st.userByMobile(mobile) != null) throw c.fail("该手机号已被使用", "This mobile number is already in use");
        }
        String type = c.s("userType");
        // Moves into or out of type "2" are refused in both directions: "1"→"3" passes, "1"→"2"
        // and "2"→"1" fail. A missing userType skips the check.
        if (type != null && !type.equals(s(user, "userType")) && ("2".equals(type) || "2".equals(s(user, "userType")))) {
            throw c.fail("不能修改员工账号类型", "The employee account type cannot be changed");
        }
        // Only keys that are present and not JSON null are copied, so a partial body leaves the
        // other fields as they were. deepCopy keeps the stored user from sharing elements with the
        // request body.
        for (String key : new String[]{"name", "companyName", "email", "sex", "mobile", "companyCharacter", "city", "userType"}) {
            JsonElement v = c.body.get(key);
            if (v != null && !v.isJsonNull()) user.add(key, v.deepCopy());
        }
        c.message = c.english() ? "Profile saved" : "保存成功";
        return userInfo(user, null);
    }

    /**
     * The id is read before the user is removed, because the removeIf calls below match on it.
     */
    private Object deleteAccount(Call c) {
        JsonObject user = c.user();
        String id = s(user, "id");
        st.users.remove(user);
        st.endSessions(id);
        // Collections, folders and folder items are removed by userId. Questions and forms that
        // name this user stay in the store.
        st.collections.removeIf(x -> id.equals(s(x, "userId")));
        st.folders.removeIf(x -> id.equals(s(x, "userId")));
        st.folderItems.removeIf(x -> id.equals(s(x, "userId")));
        c.message = c.english() ? "Account deleted" : "账号已注销";
        return c.message;
    }

    /** info.UserInfo as the app reads it; the session adds token and tokenId (login only). */
    JsonObject userInfo(JsonObject u, JsonObject session) {
        // City and business nature are looked up by id to add their display names; an unknown id
        // gives a null name rather than an error.
        JsonObject city = st.city(s(u, "city"));
        JsonObject nature = st.code("BUSINESS_NATURE", s(u, "companyCharacter"));
        JsonObject osg = u.getAsJsonObject("osg");
        // "HKG" when the area code is 852 or the city is 810000, the city id this class routes to
        // the HK tables; every other user gets "CHN".
        String country = "852".equals(s(u, "areaCode")) || "810000".equals(s(u, "city")) ? "HKG" : "CHN";
        // sex becomes an int only when a number is stored; authStr defaults to "N"; isOsgUser is 1
        // only when the osg object's is_osguser is "1". projectCount is the number of signed
        // projects, sent as text.
        return obj("id", s(u, "id"), "token", session == null ? null : s(session, "token"),
                "tokenId", session == null ? null : s(session, "tokenId"), "userType", s(u, "userType"),
                "mobile", s(u, "mobile"), "email", s(u, "email"), "name", s(u, "name"), "city", s(u, "city"),
                "cityName", city == null ? null : s(city, "codeName"), "companyCharacter", s(u, "companyCharacter"),
                "companyCharacterName", nature == null ? null : s(nature, "codeValue"), "companyName", s(u, "companyName"),
                "image", server.img(s(u, "image")), "sex", d(u, "sex") == null ? null : d(u, "sex").intValue(),
                "country", country, "authStr", blank(s(u, "authStr")) ? "N" : s(u, "authStr"),
                "isOsgUser", osg != null && "1".equals(s(osg, "is_osguser")) ? 1 : 0,
                "projectCount", String.valueOf(strings(u, "signedProjects").size()));
    }

    // ================================================================ codes and cities

    private Object codeList(Call c) {
        // type is required; displayRange, id and cityName are optional narrowing filters.
        String type = c.need("type", "缺少类型", "Missing type");
        int range = c.i("displayRange", 0);
        String parent = c.s("id");
        // With no parent id, a cityName is resolved to its city's id.
        if (blank(parent) && !blank(c.s("cityName"))) parent = s(st.city(c.s("cityName")), "id");
        // Only these three kinds belong to a city; for them a missing parent falls back to the
        // caller's city from c.cityId().
        boolean byCity = type.equals("DISTRICT") || type.equals("METRO") || type.equals("BUSINESS_DISRICT");
        if (byCity && blank(parent)) parent = c.cityId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject code : st.codes(type)) {
            // displayRange 1 hides codes whose range is exactly 0; a code with no range stays
            // visible.
            if (range == 1 && d(code, "range") != null && d(code, "range") == 0) continue;
            // If no parent can be found at all, the byCity filter is skipped and every code of the
            // type is returned.
            if (byCity && !blank(parent) && !parent.equals(s(code, "parent"))) continue;
            out.add(typeItem(type, code));
        }
        return out;
    }

    /**
     * id and codeId carry the same value. codeName falls back to codeValue when blank, so a code
     * stored with only codeValue still shows a name. version is always "1".
     */
    static JsonObject typeItem(String type, JsonObject code) {
        return obj("id", s(code, "id"), "type", type, "codeId", s(code, "id"), "codeValue", s(code, "codeValue"),
                "display", s(code, "display"), "description", s(code, "description"),
                "codeName", blank(s(code, "codeName")) ? s(code, "codeValue") : s(code, "codeName"),
                "valueOrNameEn", s(code, "valueOrNameEn"), "version", "1");
    }

    /**
     * The body is the bare id string, not an object.
     */
    private Object cityIdByName(Call c) {
        String name = c.need("cityName", "缺少城市名称", "Missing city name");
        JsonObject city = st.city(name);
        if (city == null) throw c.fail("暂未开通该城市：" + name, "This city is not served yet: " + name);
        return s(city, "id");
    }

    private Object cityNames(Call c) {
        // The city list has version 1; a client that already holds it gets no rows.
        if (c.i("version", 0) >= 1) return new JsonArray();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject city : st.codes("CITY")) {
            // Every city is sent as a top-level row with parent "0".
            out.add(obj("id", s(city, "id"), "typeId", "CITY", "codeName", s(city, "codeName"), "parent", "0"));
        }
        return out;
    }

    // ================================================================ mainland buildings

    /** The unit of a building's rent prices: its city's priceUnit (D per day, M per month). */
    String rentUnit(JsonObject b) {
        JsonObject city = st.city(s(b, "cityId"));
        // The default "D" also covers a building whose city is unknown.
        return city == null || blank(s(city, "priceUnit")) ? "D" : s(city, "priceUnit");
    }

    /**
     * True when b's price range meets [min, max] given in unit: D / M (rent per m² per day /
     * month, converted from the building's own unit) or SALE (sale price; only sale buildings).
     */
    boolean priceMatches(JsonObject b, Double min, Double max, String unit) {
        // With no bounds the type check is skipped too, so a sale building passes a rent query
        // that gives no prices.
        if (min == null && max == null) return true;
        boolean sale = "2".equals(s(b, "saleType"));
        // Rent units only match rent buildings and "SALE" only matches saleType "2"; any mismatch
        // rejects the building.
        if ("SALE".equals(unit) != sale) return false;
        // A missing priceMin counts as 0, and a missing priceMax equals the minimum, making a
        // one-point range.
        double lo = d(b, "priceMin") == null ? 0 : d(b, "priceMin");
        double hi = d(b, "priceMax") == null ? lo : d(b, "priceMax");
        if (!sale) {
            String own = rentUnit(b);
            // Rent prices are converted at 30 days a month. Example: a "D" city building at 4–6
            // asked in "M" becomes 120–180. With min 150 and max 200 it matches, because 180 ≥ 150
            // and 120 ≤ 200.
            if ("M".equals(unit) && "D".equals(own)) { lo *= 30; hi *= 30; }
            if ("D".equals(unit) && "M".equals(own)) { lo /= 30; hi /= 30; }
        }
        // This is an overlap test: the building's range only has to touch [min, max], not lie
        // inside it. Either bound may be open.
        return (min == null || hi >= min) && (max == null || lo <= max);
    }

    static boolean inBounds(Double lat, Double lng, Double left, Double right, Double top, Double bottom) {
        // A missing side means no viewport, and every point passes.
        if (left == null || right == null || top == null || bottom == null) return true;
        // An all-zero box also counts as no viewport.
        if (left == 0 && right == 0 && top == 0 && bottom == 0) return true;
        // With a real box, a building without coordinates is left out.
        if (lat == null || lng == null) return false;
        // min and max let either corner order work. With left 114.3 and right 114.1, longitude
        // 114.2 is inside.
        return lng >= Math.min(left, right) && lng <= Math.max(left, right)
                && lat >= Math.min(top, bottom) && lat <= Math.max(top, bottom);
    }

    private static String text(Double v) {
        if (v == null) return null;
        // Whole numbers lose the ".0": 12.0 → "12", 12.5 → "12.5".
        return v == Math.floor(v) ? String.valueOf(v.longValue()) : String.valueOf(v);
    }

    private String firstImage(JsonObject o) {
        List<String> images = strings(o, "images");
        // Only the first stored image is sent, as a URL; null when the list is empty.
        return images.isEmpty() ? null : server.img(images.get(0));
    }

    private List<String> imageUrls(JsonObject o) {
        return strings(o, "images").stream().map(server::img).collect(Collectors.toList());
    }

    private String districtName(JsonObject b) {
        JsonObject district = st.code("DISTRICT", s(b, "districtId"));
        // Falls back to the building's own address3Cn text when districtId names no known
        // district.
        return district == null ? s(b, "address3Cn") : s(district, "codeValue");
    }

    /** ProjectItem: the list fields, and for a detail page every seed field plus towers. */
    JsonObject projectItem(JsonObject b, JsonObject user, boolean detail) {
        // A detail page starts from a full copy of the seed; a list item starts empty and gets
        // only the fields below.
        JsonObject o = detail ? b.deepCopy() : new JsonObject();
        // These seed arrays are internal. images is put back below as URLs, and towers as
        // towerInfos on detail pages.
        for (String k : new String[]{"qa", "towers", "clients", "metroIds", "hotIds", "images"}) o.remove(k);
        // Collections of type "1" are keyed by budId. With a null user no collection can be found,
        // and the item shows as not collected.
        String collectionId = st.collectionId(user, "1", s(b, "budId"));
        Store.put(o, "budId", s(b, "budId"));
        Store.put(o, "buildingNameCn", s(b, "buildingNameCn"));
        Store.put(o, "buildingNameEn", s(b, "buildingNameEn"));
        Store.put(o, "name", s(b, "buildingNameCn"));
        Store.put(o, "projectType", s(b, "projectType"));
        Store.put(o, "saleType", s(b, "saleType"));
        // Prices go out as text through text(), so 5.0 is sent as "5".
        Store.put(o, "priceMin", text(d(b, "priceMin")));
        Store.put(o, "priceMax", text(d(b, "priceMax")));
        Store.put(o, "cityPriceUnit", rentUnit(b));
        Store.put(o, "address2Cn", s(b, "address2Cn"));
        Store.put(o, "address3Cn", s(b, "address3Cn"));
        Store.put(o, "address4Cn", s(b, "address4Cn"));
        Store.put(o, "projectLight", s(b, "projectLight"));
        Store.put(o, "areaType", s(b, "areaType"));
        Store.put(o, "dbSource", s(b, "dbSource"));
        Store.put(o, "lat", d(b, "lat"));
        Store.put(o, "lot", d(b, "lot"));
        Store.put(o, "images", imageUrls(b));
        Store.put(o, "image", firstImage(b));
        Store.put(o, "collectionId", collectionId);
        // A boolean mirror of collectionId for the screens that read a flag.
        o.addProperty("collection", collectionId != null);
        if (detail) {
            List<JsonObject> towers = new ArrayList<>();
            // Each tower keeps its seed fields and gains name from its buildingNameCn.
            for (JsonObject t : objects(b.getAsJsonArray("towers"))) {
                JsonObject tower = t.deepCopy();
                tower.addProperty("name", s(t, "buildingNameCn"));
                towers.add(tower);
            }
            Store.put(o, "towerInfos", towers);
            Store.put(o, "buildingPhoto", firstImage(b));
            // the building page shows its price range as rentalPrices-rentalPricesTo
            Store.put(o, "rentalPrices", text(d(b, "priceMin")));
            Store.put(o, "rentalPricesTo", text(d(b, "priceMax")));
            // Major tenants are the seed clients' names in one string, joined with "、"; no clients
            // gives an empty string.
            Store.put(o, "majorTenants", objects(b.getAsJsonArray("clients")).stream()
                    .map(x -> s(x, "name")).collect(Collectors.joining("、")));
        }
        return o;
    }

    private Object detail(Call c, String budId) {
        JsonObject b = st.building(budId);
        // Thrown whenever st.building finds nothing for the budId.
        if (b == null) throw c.fail("楼盘不存在或已下架", "This building does not exist");
        return projectItem(b, c.userOrNull(), true);
    }

    private Object buildingList(Call c) {
        String cityId = c.cityId();
        String projectType = c.s("projectType"), saleType = c.s("saleType"), name = c.s("buildingName");
        // Rent prices are compared in per-day units unless priceUnit says otherwise.
        String unit = blank(c.s("priceUnit")) ? "D" : c.s("priceUnit");
        // An empty list means that filter is off. A non-empty one needs a match: areaIds against
        // districtId, and lineIds and hotCIBDs against any one of the building's metroIds or
        // hotIds.
        List<String> areas = c.list("areaIds"), lines = c.list("lineIds"), hots = c.list("hotCIBDs");
        JsonObject user = c.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.buildings) {
            if (cityId != null && !cityId.equals(s(b, "cityId"))) continue;
            if (!blank(projectType) && !projectType.equals(s(b, "projectType"))) continue;
            if (!blank(saleType) && !saleType.equals(s(b, "saleType"))) continue;
            if (!blank(name) && !contains(s(b, "buildingNameCn"), name) && !contains(s(b, "buildingNameEn"), name)) continue;
            if (!areas.isEmpty() && !areas.contains(s(b, "districtId"))) continue;
            if (!lines.isEmpty() && strings(b, "metroIds").stream().noneMatch(lines::contains)) continue;
            if (!hots.isEmpty() && strings(b, "hotIds").stream().noneMatch(hots::contains)) continue;
            // A blank or "1" saleType compares rents in the requested unit; any other saleType
            // compares sale prices. So with saleType blank and a price filter set, sale buildings
            // drop out, because priceMatches rejects the mismatched type.
            if (!priceMatches(b, num(c.s("priceMin")), num(c.s("priceMax")), blank(saleType) || "1".equals(saleType) ? unit : "SALE")) continue;
            out.add(projectItem(b, user, false));
        }
        // Filtering runs over all buildings first, and only then is the requested page cut.
        return page(out, c.pageNum(), c.pageSize());
    }

    private static Double num(String v) {
        return Store.num(v);
    }

    /**
     * The field list holds both the mainland seed names (…Cn) and the HK ones (buildingName,
     * address3/4), so the same test serves both kinds of building.
     */
    private boolean matchesKeyword(JsonObject b, String keyword) {
        if (blank(keyword)) return true;
        for (String k : new String[]{"buildingNameCn", "buildingNameEn", "buildingName", "address3Cn", "address4Cn",
                "address3", "address4", "projectLight"}) {
            if (contains(s(b, k), keyword)) return true;
        }
        return false;
    }

    private Object searchBuilding(Call c) {
        String keyword = c.s("keyword");
        String cityId = c.cityId();
        List<JsonObject> out = new ArrayList<>();
        // A null city searches both tables. City 810000 searches only the HK table, and any other
        // city only its own mainland buildings.
        if (cityId == null || !"810000".equals(cityId)) {
            for (JsonObject b : st.buildings) {
                if (cityId != null && !cityId.equals(s(b, "cityId"))) continue;
                if (!matchesKeyword(b, keyword)) continue;
                // The English name is used only when English is asked for and the building has
                // one.
                out.add(obj("budId", s(b, "budId"), "dbSource", s(b, "dbSource"), "areaType", s(b, "areaType"),
                        "buildingNameCn", c.english() && !blank(s(b, "buildingNameEn")) ? s(b, "buildingNameEn") : s(b, "buildingNameCn"),
                        "address3Cn", s(b, "address3Cn"), "images", firstImage(b), "cityPriceUnit", rentUnit(b),
                        "priceMin", text(d(b, "priceMin")), "priceMax", text(d(b, "priceMax")),
                        "projectLight", s(b, "projectLight"), "saleType", Integer.valueOf(s(b, "saleType")),
                        "projectType", s(b, "projectType")));
            }
        }
        if (cityId == null || "810000".equals(cityId)) {
            for (JsonObject h : st.hkBuildings) {
                if (!matchesKeyword(h, keyword)) continue;
                // HK rows use monthly rent ("M"), and projectType is always "2". saleType is 1
                // when any unit is for lease, else 2.
                out.add(obj("budId", s(h, "budId"), "dbSource", "HK", "areaType", s(h, "areaType"),
                        "buildingNameCn", hkName(h, c), "address3Cn", s(h, "address3"), "images", firstImage(h),
                        "cityPriceUnit", "M", "priceMin", s(h, "rentalPrices"), "priceMax", s(h, "rentalPricesTo"),
                        "projectLight", s(h, "projectLight"), "saleType", hkUnits(h).stream().anyMatch(u -> "Y".equals(s(u, "leaseYn"))) ? 1 : 2,
                        "projectType", "2"));
            }
        }
        // Mainland rows come before HK rows, and paging runs over the joined list.
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object buildingCount(Call c) {
        String cityId = c.cityId();
        // For HK, any building whose type is not "OFFICE" is counted as industrial.
        if ("810000".equals(cityId)) {
            long office = st.hkBuildings.stream().filter(h -> "OFFICE".equals(s(h, "type"))).count();
            return obj("officeBuildingCount", office, "industrialBuildingCount", st.hkBuildings.size() - office,
                    "agentProjectCount", st.hkBuildings.stream().filter(h -> "1".equals(s(h, "agencyProject"))).count());
        }
        // With no city, the mainland counts cover every city. Industrial is always 0 there, and
        // agent projects are projectType "1".
        Predicate<JsonObject> inCity = b -> cityId == null || cityId.equals(s(b, "cityId"));
        return obj("officeBuildingCount", st.buildings.stream().filter(inCity).filter(b -> "2".equals(s(b, "projectType"))).count(),
                "industrialBuildingCount", 0,
                "agentProjectCount", st.buildings.stream().filter(inCity).filter(b -> "1".equals(s(b, "projectType"))).count());
    }

    // ================================================================ home lists

    private Object banners(Call c) {
        String cityId = c.cityId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.banners) {
            // A banner with no city shows in every city; a banner with a city shows only there, or
            // everywhere when the caller has no city.
            if (!blank(s(b, "city")) && cityId != null && !cityId.equals(s(b, "city"))) continue;
            JsonObject o = b.deepCopy();
            o.addProperty("image", server.img(s(b, "image")));
            out.add(o);
        }
        // The sort key is the text of "sort", so "10" sorts before "9".
        out.sort(Comparator.comparing(o -> s(o, "sort")));
        return out;
    }

    private Object reports(Call c) {
        String keyword = c.s("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.reports) {
            // The keyword must appear in the name or the summary.
            if (!blank(keyword) && !contains(s(r, "name"), keyword) && !contains(s(r, "summary"), keyword)) continue;
            // time must be present on every report, since longValue is read without a null check.
            out.add(obj("id", s(r, "id"), "typeId", s(r, "typeId"), "time", d(r, "time").longValue(), "url", server.file(s(r, "url")),
                    "summary", s(r, "summary"), "name", s(r, "name"), "image", server.img(s(r, "image")),
                    "allowShare", s(r, "allowShare"), "status", "1"));
        }
        // Newest first by time; paging comes after the sort.
        out.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsLong()).reversed());
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object newsList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.news) {
            // All news items are listed, with no filter; file and image names become URLs.
            out.add(obj("id", s(n, "id"), "title", s(n, "title"), "time", d(n, "time").longValue(),
                    "weburl", server.file(s(n, "weburl")), "imageUrl", server.img(s(n, "imageUrl")),
                    "newsContent", s(n, "newsContent"), "topImage", server.img(s(n, "topImage"))));
        }
        // Newest first, as in reports.
        out.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsLong()).reversed());
        return page(out, c.pageNum(), c.pageSize());
    }

    // ================================================================ questions, forms

    private Object questionsOfProject(Call c) {
        String budId = c.need("budId", "缺少项目", "Missing project");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.questions) {
            // Rows keep store order and carry only question and answer; an unanswered question has
            // an empty answer.
            if (budId.equals(s(q, "budId"))) out.add(obj("question", s(q, "message"), "answer", s(q, "reply")));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    /**
     * Looks in the mainland table first, then HK. A null result is what the submit, appointment
     * and collect handlers treat as "no such project".
     */
    private String projectName(String budId) {
        JsonObject b = st.building(budId);
        if (b != null) return s(b, "buildingNameCn");
        JsonObject h = st.hkBuilding(budId);
        return h == null ? null : s(h, "buildingName");
    }

    private Object submitQuestion(Call c) {
        JsonObject user = c.user();
        String budId = c.need("budId", "缺少项目", "Missing project");
        if (projectName(budId) == null) throw c.fail("项目不存在", "This project does not exist");
        String message = c.need("message", "请输入咨询内容", "Please enter your question");
        long now = System.currentTimeMillis();
        // reply starts empty, so the question lists show it as unanswered. Both timestamps start
        // at the same time.
        st.questions.add(obj("id", st.newId(), "userId", s(user, "id"), "budId", budId, "message", message,
                "reply", "", "createTime", now, "updateTime", now));
        c.message = c.english() ? "Question sent" : "提交成功";
        return c.message;
    }

    private Object myQuestions(Call c) {
        JsonObject user = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.questions) {
            // Only the signed-in user's own questions.
            if (!s(user, "id").equals(s(q, "userId"))) continue;
            out.add(obj("message", s(q, "message"), "reply", s(q, "reply"), "buildingNameCn", projectName(s(q, "budId")),
                    "createTime", q.get("createTime").getAsLong(), "updateTime", q.get("updateTime").getAsLong()));
        }
        // Newest first by createTime.
        out.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return page(out, c.pageNum(), c.pageSize());
    }

    /** Stores the body as a form of kind; required fields must be filled. */
    private Object form(Call c, String kind, JsonObject user, String answer, String... required) {
        // Every required key is checked before anything is stored, so a missing one stores no
        // record. The Chinese text is the same for every key, while the English one names the key.
        for (String key : required) c.need(key, "请填写联系方式", "Please fill in " + key);
        // The whole request body is stored as the form, with kind and user given to st.addForm.
        JsonObject record = st.addForm(kind, user, c.body);
        c.message = answer != null ? answer : c.english() ? "Submitted" : "提交成功";
        // With no answer the body is {"id": …} of the new record.
        return answer != null ? answer : obj("id", s(record, "id"));
    }

    private Object appointment(Call c) {
        JsonObject user = c.user();
        String budId = c.need("budId", "缺少项目", "Missing project");
        if (projectName(budId) == null) throw c.fail("项目不存在", "This project does not exist");
        // Midnight today in the server's default time zone.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Double date = c.d("orderDate");
        // orderDate is epoch milliseconds; any time today passes, and yesterday at 23:59 fails. A
        // missing date fails too.
        if (date == null || date < today.getTimeInMillis()) throw c.fail("预约日期不能早于今天", "The date cannot be in the past");
        st.addForm("appointment", user, c.body);
        c.message = c.english() ? "Booked" : "预约成功";
        return new JsonObject();
    }

    private Object subscribe(Call c) {
        JsonObject user = c.user();
        if (blank(s(user, "email"))) throw c.fail("请先在个人资料中填写邮箱", "Please add your e-mail in your profile first");
        // At most one subscription record per user; a repeat call stores nothing but answers with
        // the same message.
        boolean already = st.form("reportSubscribe").stream().anyMatch(f -> s(user, "id").equals(s(f, "userId")));
        // Only the profile email is stored, not the request body.
        if (!already) st.addForm("reportSubscribe", user, obj("email", s(user, "email")));
        c.message = (c.english() ? "Reports will be sent to " : "报告将发送至") + s(user, "email");
        return c.message;
    }

    private Object comment(Call c) {
        JsonObject user = c.user();
        String budId = c.need("budId", "缺少项目", "Missing project");
        // Only projects in the user's signedProjects can be rated.
        if (!strings(user, "signedProjects").contains(budId)) throw c.fail("只能评价已签约的项目", "Only signed projects can be rated");
        st.addForm("comment", user, c.body);
        c.message = c.english() ? "Thank you for your comment" : "评价成功";
        return new JsonObject();
    }

    // ================================================================ agents

    private JsonObject agentItem(JsonObject a, JsonObject user, boolean detail) {
        JsonObject format = st.code("SERVICE_FORMAT", s(a, "serviceFormatId"));
        // An agent's own buildings are those whose agentId is this agent's id.
        List<JsonObject> own = st.buildings.stream().filter(b -> s(a, "id").equals(s(b, "agentId"))).collect(Collectors.toList());
        JsonObject o = obj("id", s(a, "id"), "name", s(a, "name"), "mobile", s(a, "mobile"), "email", s(a, "email"),
                "weixin", s(a, "weixin"), "imageUrl", server.img(s(a, "image")), "personalProfile", s(a, "personalProfile"),
                "serviceLevel", s(a, "serviceLevel"), "serviceFormat", format == null ? null : s(format, "codeValue"),
                "buildingNameCn", own.stream().map(b -> s(b, "buildingNameCn")).collect(Collectors.joining("、")));
        if (detail) {
            Store.put(o, "projects", own.stream().map(b -> projectItem(b, user, false)).collect(Collectors.toList()));
            List<JsonObject> recommend = new ArrayList<>();
            for (JsonObject b : st.buildings) {
                // Recommendations are the agency projects (projectType "1") in the agent's city
                // that the agent does not handle.
                if (own.contains(b) || !"1".equals(s(b, "projectType")) || !s(a, "cityId").equals(s(b, "cityId"))) continue;
                recommend.add(obj("budId", s(b, "budId"), "buildingName", s(b, "buildingNameCn"), "images", firstImage(b),
                        "priceMin", text(d(b, "priceMin")), "priceMax", text(d(b, "priceMax")), "saleType", s(b, "saleType"),
                        "dbSource", s(b, "dbSource"), "address3", s(b, "address3Cn"), "address4", s(b, "address4Cn"),
                        "projectType", s(b, "projectType"), "projectLight", s(b, "projectLight"),
                        "cityPriceUnit", rentUnit(b), "areaType", s(b, "areaType")));
            }
            Store.put(o, "recommendProjects", recommend);
        }
        return o;
    }

    private Object agentList(Call c) {
        String cityId = c.cityId();
        String format = c.s("businessState");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.agents) {
            if (cityId != null && !cityId.equals(s(a, "cityId"))) continue;
            if (!blank(format) && !format.equals(s(a, "serviceFormatId"))) continue;
            // The list passes no user, so projects never show collection state here.
            out.add(agentItem(a, null, false));
        }
        return out;
    }

    private Object agentInfo(Call c) {
        JsonObject a = st.agent(c.need("agentId", "缺少经纪人", "Missing agent"));
        if (a == null) throw c.fail("经纪人不存在", "This agent does not exist");
        return agentItem(a, c.userOrNull(), true);
    }

    // ================================================================ collections

    private Object collect(Call c) {
        JsonObject user = c.user();
        // The default type "1" is a project; "2" is a company and "3" an HK unit. Each type reads
        // its target from a different body field.
        String type = blank(c.s("collectType")) ? "1" : c.s("collectType");
        String target;
        switch (type) {
            case "1":
                target = c.need("projectId", "缺少项目", "Missing project");
                // projectName accepts both mainland and HK buildings.
                if (projectName(target) == null) throw c.fail("项目不存在", "This project does not exist");
                break;
            case "2":
                target = c.need("customerId", "缺少公司", "Missing company");
                if (st.company(target) == null) throw c.fail("公司不存在", "This company does not exist");
                break;
            case "3":
                target = c.need("unitId", "缺少单位", "Missing unit");
                if (st.unit(target) == null) throw c.fail("单位不存在", "This unit does not exist");
                break;
            default:
                throw c.fail("收藏类型错误", "Unknown collection type");
        }
        // Collecting the same target twice returns the existing id and adds no second record.
        String id = st.collectionId(user, type, target);
        if (id == null) {
            id = st.newId();
            st.collections.add(obj("id", id, "userId", s(user, "id"), "collectType", type, "targetId", target,
                    "projectType", c.s("projectType"), "time", System.currentTimeMillis()));
        }
        c.message = c.english() ? "Added to collection" : "收藏成功";
        return id;
    }

    private JsonObject ownCollection(Call c, JsonObject user, String id) {
        JsonObject found = Store.first(st.collections, "id", id);
        // Another user's collection is reported as missing, just like an unknown id.
        if (found == null || !s(user, "id").equals(s(found, "userId"))) throw c.fail("收藏不存在", "No such collection");
        return found;
    }

    private Object removeCollection(Call c) {
        JsonObject user = c.user();
        st.collections.remove(ownCollection(c, user, c.need("collectionId", "缺少收藏", "Missing collection")));
        c.message = c.english() ? "Removed from collection" : "已取消收藏";
        return null; // no collection id any more: the callers read blank data as "not collected"
    }

    private Object removeAllCollections(Call c) {
        JsonObject user = c.user();
        String type = c.need("collectType", "缺少收藏类型", "Missing collection type");
        int before = st.collections.size();
        st.collections.removeIf(x -> s(user, "id").equals(s(x, "userId")) && type.equals(s(x, "collectType")));
        c.message = c.english() ? "Collection cleared" : "已清空";
        // The number removed, as text: 5 before and 2 left gives "3".
        return String.valueOf(before - st.collections.size());
    }

    private List<JsonObject> collectionsOf(JsonObject user, String type) {
        List<JsonObject> list = new ArrayList<>();
        // Walks backwards, so the most recently added collections come first.
        for (int i = st.collections.size() - 1; i >= 0; i--) {
            JsonObject x = st.collections.get(i);
            if (s(user, "id").equals(s(x, "userId")) && type.equals(s(x, "collectType"))) list.add(x);
        }
        return list;
    }

    /** CollectionItem of a mainland or HK building. */
    JsonObject collectionItem(String budId, String collectionId) {
        // Mainland buildings first, then HK. null for an unknown budId, which the callers skip.
        JsonObject b = st.building(budId);
        if (b != null) {
            return obj("budId", budId, "buildingName", s(b, "buildingNameCn"), "buildingNameCn", s(b, "buildingNameCn"),
                    "image", firstImage(b), "buildingPhoto", firstImage(b), "address4Cn", s(b, "address4Cn"),
                    "saleType", s(b, "saleType"), "priceMin", text(d(b, "priceMin")), "priceMax", text(d(b, "priceMax")),
                    "priceUnitForRent", rentUnit(b), "cityPriceUnit", rentUnit(b), "dbSource", s(b, "dbSource"),
                    "areaType", s(b, "areaType"), "areaName", districtName(b), "areaId", s(b, "districtId"),
                    "collectionId", collectionId, "lat", d(b, "lat"), "lot", d(b, "lot"),
                    "projectLight", s(b, "projectLight"), "projectType", s(b, "projectType"));
        }
        JsonObject h = st.hkBuilding(budId);
        if (h == null) return null;
        // HK items use monthly prices and take area from address3 and district. saleType is "1"
        // when any unit is for lease.
        return obj("budId", budId, "buildingName", s(h, "buildingName"), "buildingNameCn", s(h, "buildingName"),
                "image", firstImage(h), "buildingPhoto", firstImage(h), "address4Cn", s(h, "address4"),
                "saleType", hkUnits(h).stream().anyMatch(u -> "Y".equals(s(u, "leaseYn"))) ? "1" : "2",
                "priceMin", s(h, "rentalPrices"), "priceMax", s(h, "rentalPricesTo"), "priceUnitForRent", "M",
                "cityPriceUnit", "M", "dbSource", "HK", "areaType", s(h, "areaType"), "areaName", s(h, "address3"),
                "areaId", s(h, "district"), "collectionId", collectionId, "lat", d(h, "lat"), "lot", d(h, "lot"),
                "projectLight", s(h, "projectLight"), "projectType", "2");
    }

    private Object buildingCollections(Call c) {
        List<JsonObject> out = new ArrayList<>();
        // Only type "1" collections; a collected building that no longer exists is skipped.
        for (JsonObject x : collectionsOf(c.user(), "1")) {
            JsonObject item = collectionItem(s(x, "targetId"), s(x, "id"));
            if (item != null) out.add(item);
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object companyCollections(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : collectionsOf(c.user(), "2")) {
            JsonObject co = st.company(s(x, "targetId"));
            if (co == null) continue;
            // The first sales-tracking entry gives the remark shown on the card.
            JsonObject track = objects(co.getAsJsonArray("salesTracking")).stream().findFirst().orElse(null);
            out.add(obj("companyName", s(co, "customerName"), "buildingName", hkNameOf(s(co, "budId")), "collectionId", s(x, "id"),
                    "budId", s(co, "budId"), "stoId", s(co, "unitId"), "comId", s(co, "customerId"),
                    "leaseExpiryDate", d(co, "leaseExpiryDate") == null ? null : d(co, "leaseExpiryDate").longValue(),
                    "saleRemark", track == null ? null : s(track, "desc")));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object stockCollections(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : collectionsOf(c.user(), "3")) {
            JsonObject u = st.unit(s(x, "targetId"));
            if (u != null) out.add(stockCollectionItem(u, s(x, "id")));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private JsonObject stockCollectionItem(JsonObject u, String collectionId) {
        // stockItem gets no user, so its collectionId starts null and is set to the given id on
        // the next line.
        JsonObject o = stockItem(u, null);
        o.addProperty("collectionId", collectionId);
        o.addProperty("budId", s(u, "budId"));
        o.addProperty("stoId", s(u, "unitId"));
        o.addProperty("floor", s(u, "floorName"));
        o.addProperty("area", text(d(u, "unitArea")));
        o.addProperty("rentCurrency", s(u, "leaseCurrency"));
        // put rather than addProperty, because the sale currency may be missing.
        Store.put(o, "saleCurrency", s(u, "salesCurrency"));
        return o;
    }

    private Object trackProject(Call c) {
        JsonObject h = st.hkBuilding(c.need("projectId", "缺少项目", "Missing project"));
        if (h == null) throw c.fail("项目不存在", "This project does not exist");
        List<JsonObject> out = new ArrayList<>();
        // One row per unit of the building. The replacement, sublet and subdivision flags are
        // always "N".
        for (JsonObject u : hkUnits(h)) {
            out.add(obj("leaseYn", s(u, "leaseYn"), "salesYn", s(u, "salesYn"), "replacementYn", "N", "subLetYn", "N",
                    "subDivisbleYn", "N", "areaType", s(u, "areaType"), "area", d(u, "unitArea"),
                    "askingRent", d(u, "askingRent"), "rentCurrency", s(u, "leaseCurrency"),
                    "askingSalePrice", d(u, "askingSalePrice"), "saleCurrency", s(u, "salesCurrency"),
                    "mgtCharge", d(u, "mgtCharge"), "mgtCurrency", s(u, "mgtCurrency"), "mgtType", "M"));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    // ================================================================ favourite folders

    private JsonObject ownFolder(Call c, JsonObject user, String id) {
        // The id is trimmed before the lookup.
        JsonObject folder = Store.first(st.folders, "id", id == null ? null : id.trim());
        // Another user's folder is reported as missing, like an unknown id.
        if (folder == null || !s(user, "id").equals(s(folder, "userId"))) throw c.fail("文件夹不存在", "No such folder");
        return folder;
    }

    private JsonObject newFolder(JsonObject user, String name) {
        JsonObject folder = obj("id", st.newId(), "userId", s(user, "id"), "fileName", name,
                "createTime", System.currentTimeMillis());
        st.folders.add(folder);
        return folder;
    }

    private Object folders(Call c) {
        JsonObject user = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.folders) {
            if (!s(user, "id").equals(s(f, "userId"))) continue;
            // createBy is the owner's name, or the mobile number when no name is set.
            out.add(obj("id", s(f, "id"), "fileName", s(f, "fileName"), "createBy", blank(s(user, "name")) ? s(user, "mobile") : s(user, "name"),
                    "createTime", Store.dateTime(f.get("createTime").getAsLong())));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object addFolder(Call c) {
        JsonObject user = c.user();
        String name = c.need("fileName", "请输入文件夹名称", "Please enter a folder name");
        for (JsonObject f : st.folders) {
            // Names are unique per user; another user may use the same name.
            if (s(user, "id").equals(s(f, "userId")) && name.equals(s(f, "fileName"))) {
                throw c.fail("文件夹已存在", "A folder with this name exists");
            }
        }
        c.message = c.english() ? "Folder created" : "添加成功";
        return s(newFolder(user, name), "id");
    }

    private Object deleteFolder(Call c) {
        JsonObject user = c.user();
        // The folder id is the path segment after "/delFileDirectory/".
        JsonObject folder = ownFolder(c, user, c.tail);
        st.folders.remove(folder);
        // The folder's items are deleted with it.
        st.folderItems.removeIf(x -> s(folder, "id").equals(s(x, "folderId")));
        c.message = c.english() ? "Folder deleted" : "删除成功";
        return c.message;
    }

    private Object addToFolder(Call c) {
        JsonObject user = c.user();
        String type = c.need("type", "缺少类型", "Missing type");
        String typeId = c.need("typeId", "缺少收藏对象", "Missing item");
        // BUILD must name a known project and STOCK a known unit; any other type is rejected
        // outright.
        if ("BUILD".equals(type) ? projectName(typeId) == null : "STOCK".equals(type) ? st.unit(typeId) == null : true) {
            throw c.fail("收藏对象不存在", "This item does not exist");
        }
        JsonObject folder;
        if (blank(c.s("fileDirectoryId"))) {
            // the app's pseudo-folder of today ("M月d日") has no id yet: create or reuse it
            String today = new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
            folder = st.folders.stream().filter(f -> s(user, "id").equals(s(f, "userId")) && today.equals(s(f, "fileName")))
                    .findFirst().orElseGet(() -> newFolder(user, today));
        } else {
            // A trailing ".0" is stripped, so an id sent as a decimal number such as "12.0" finds
            // folder 12.
            folder = ownFolder(c, user, c.s("fileDirectoryId").replaceAll("\\.0$", ""));
        }
        // Adding the same item to the same folder again answers the existing item's id with its
        // own message.
        for (JsonObject x : st.folderItems) {
            if (s(folder, "id").equals(s(x, "folderId")) && type.equals(s(x, "type")) && typeId.equals(s(x, "typeId"))) {
                c.message = c.english() ? "Already in this folder" : "已在该文件夹中";
                return s(x, "id");
            }
        }
        String id = st.newId();
        st.folderItems.add(obj("id", id, "folderId", s(folder, "id"), "userId", s(user, "id"), "type", type,
                "typeId", typeId, "time", System.currentTimeMillis()));
        c.message = c.english() ? "Added" : "添加成功";
        return id;
    }

    private Object deleteFromFolder(Call c) {
        JsonObject user = c.user();
        // typeId here is the folder item's own id, not the building or unit it points to.
        String id = c.need("typeId", "缺少收藏对象", "Missing item");
        JsonObject item = Store.first(st.folderItems, "id", id);
        // The item must belong to the caller. A type, when given, must match as well.
        if (item == null || !s(user, "id").equals(s(item, "userId"))
                || (!blank(c.s("type")) && !c.s("type").equals(s(item, "type")))) {
            throw c.fail("收藏不存在", "No such item");
        }
        st.folderItems.remove(item);
        c.message = c.english() ? "Deleted" : "删除成功";
        return c.message;
    }

    private Object folderData(Call c) {
        JsonObject user = c.user();
        JsonObject folder = ownFolder(c, user, c.tail);
        List<JsonObject> buildings = new ArrayList<>(), stocks = new ArrayList<>();
        for (JsonObject x : st.folderItems) {
            if (!s(folder, "id").equals(s(x, "folderId"))) continue;
            // BUILD items become collection items; every other type is read as an HK unit. Items
            // whose target is gone are skipped.
            if ("BUILD".equals(s(x, "type"))) {
                // The folder item's id travels in the collectionId field.
                JsonObject item = collectionItem(s(x, "typeId"), s(x, "id"));
                if (item != null) buildings.add(item);
            } else {
                JsonObject u = st.unit(s(x, "typeId"));
                if (u != null) stocks.add(stockCollectionItem(u, s(x, "id")));
            }
        }
        return obj("buildingList", buildings, "stockList", stocks);
    }

    // ================================================================ messages

    private boolean visible(JsonObject m, JsonObject user) {
        String target = s(m, "userId");
        // A message with a userId is private to that user; a caller with no user sees only
        // broadcasts.
        if (!blank(target) && (user == null || !target.equals(s(user, "id")))) return false;
        // Broadcasts a user deleted are hidden through keys of the form "userId:messageId"; with
        // no user none are hidden.
        return user == null || !st.hiddenMessages.contains(s(user, "id") + ":" + s(m, "id"));
    }

    private Object messageCount(Call c) {
        JsonObject user = c.userOrNull();
        int count = 0;
        // The body holds a "types" array of {type, id}, where id is the last message id the app
        // has seen for that type. A missing id counts from 0.
        for (JsonObject t : objects(c.body.getAsJsonArray("types"))) {
            double seen = d(t, "id") == null ? 0 : d(t, "id");
            for (JsonObject m : st.messages) {
                // Counts newer messages: for type "A" with seen id 7 and messages 5, 8 and 9, the
                // count is 2.
                if (s(m, "type").equals(s(t, "type")) && d(m, "id") > seen && visible(m, user)) count++;
            }
        }
        return count;
    }

    private Object messageList(Call c) {
        JsonObject user = c.userOrNull();
        String type = c.need("type", "缺少消息类型", "Missing message type");
        // Only messages with an id above this one are listed; a missing id lists them all.
        double after = c.d("id") == null ? 0 : c.d("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.messages) {
            if (!type.equals(s(m, "type")) || d(m, "id") <= after || !visible(m, user)) continue;
            long time = d(m, "createTime").longValue();
            // the title in the request's language (the app matches a project comment's title with its own string)
            String title = c.english() ? s(m, "titleEn") : "TW".equals(c.s("language")) ? s(m, "titleTw") : null;
            // A blank translated title falls back to the default title.
            out.add(obj("id", s(m, "id"), "title", blank(title) ? s(m, "title") : title, "message", s(m, "message"), "budId", s(m, "budId"),
                    "createTime", time, "updateTime", time));
        }
        // Ids are compared as numbers, so 10 sorts above 9, newest first.
        out.sort(Comparator.comparing((JsonObject o) -> Double.valueOf(s(o, "id"))).reversed());
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object deleteMessage(Call c) {
        JsonObject user = c.user();
        JsonObject m = Store.first(st.messages, "id", c.need("messageId", "缺少消息", "Missing message"));
        if (m == null || !visible(m, user)) throw c.fail("消息不存在", "No such message");
        // Deleting a broadcast only hides it for this user; deleting a private message removes it
        // from the store.
        if (blank(s(m, "userId"))) st.hiddenMessages.add(s(user, "id") + ":" + s(m, "id"));
        else st.messages.remove(m);
        c.message = c.english() ? "Deleted" : "删除成功";
        return c.message;
    }

    private Object signedProjects(Call c) {
        JsonObject user = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (String budId : strings(user, "signedProjects")) {
            // Only mainland buildings are looked up; a signed budId that is not found is skipped.
            JsonObject b = st.building(budId);
            if (b != null) out.add(projectItem(b, user, false));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object projectReport(Call c) {
        return projectReportRows(c.user());
    }

    private List<JsonObject> projectReportRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (String budId : strings(user, "signedProjects")) {
            JsonObject b = st.building(budId);
            if (b == null) continue;
            // Viewings are all appointment forms for the project, from any user.
            long seen = st.form("appointment").stream().filter(f -> budId.equals(s(f, "budId"))).count();
            // Enquiries are questions on the project that carry a user id.
            long asked = st.questions.stream().filter(q -> budId.equals(s(q, "budId")) && !blank(s(q, "userId"))).count();
            // amount = viewings + enquiries: 2 appointments and 3 questions give "5", with seeNum
            // "2" and intentionNum "3". A non-numeric agentId becomes 0, signNum is always "1" and
            // the other counts are "0". createTime is the time of the request.
            out.add(obj("agentId", num(s(b, "agentId")) == null ? 0 : num(s(b, "agentId")).intValue(), "budId", budId,
                    "buildingNameCn", s(b, "buildingNameCn"), "amount", String.valueOf(seen + asked),
                    "intentionNum", String.valueOf(asked), "seeNum", String.valueOf(seen), "noIntentionNum", "0",
                    "negotiateNum", "0", "signNum", "1", "createTime", Store.dateTime(System.currentTimeMillis())));
        }
        return out;
    }

    // ================================================================ web pages

    private static final Map<String, String> PAGE_TITLES = Map.of("about_us", "关于我们", "service", "用户协议",
            "privacy", "隐私政策", "shareApp", "我正在使用“1代理”，推荐给你");

    /**
     * The pages the app opens in its WebView, as plain HTML built from the request: the project
     * report (projectChart.html?userId=) lists the user's signed projects, the approvals page
     * (pages/index/index?email=) the employee's pending items; the setting pages carry their
     * title. Null for any other page.
     */
    String webPage(String path, Map<String, String> query) {
        // The last path segment without ".html": "/x/projectChart.html" gives "projectChart".
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        StringBuilder body = new StringBuilder();
        if (name.equals("projectChart")) {
            // The user comes from the userId query value, not from a token; an unknown id gives
            // null.
            JsonObject user = st.userById(query.get("userId"));
            if (user == null) return null;
            body.append("<h3>项目报告 ").append(s(user, "name")).append("</h3>");
            for (JsonObject r : projectReportRows(user)) {
                body.append("<p>").append(s(r, "buildingNameCn")).append(" 带看 ").append(s(r, "seeNum"))
                        .append(" 咨询 ").append(s(r, "intentionNum")).append("</p>");
            }
        } else if (path.endsWith("/pages/index/index")) {
            // The email query value is passed to st.employee.
            JsonObject user = st.employee(query.get("email"));
            if (user == null) return null;
            body.append("<h3>我的审批 ").append(s(user, "email")).append("</h3>");
            for (JsonObject a : objects(user.getAsJsonArray("approvals"))) {
                // Only approvals with status "pending" are listed.
                if ("pending".equals(s(a, "status"))) body.append("<p>").append(s(a, "title")).append("</p>");
            }
        } else if (PAGE_TITLES.containsKey(name)) {
            body.append("<h3>").append(PAGE_TITLES.get(name)).append("</h3>");
        } else {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    // ================================================================ maps

    private static JsonObject cluster(String id, String name, List<double[]> points, String dbSource) {
        // The centre is the mean of the points; an empty list gives 0. Example: (22.3, 114.1) and
        // (22.5, 114.3) give 22.4 and 114.2, with countPro "2".
        double lat = points.stream().mapToDouble(p -> p[0]).average().orElse(0);
        double lng = points.stream().mapToDouble(p -> p[1]).average().orElse(0);
        // pointX carries latitude and pointY longitude, as in the single-building markers.
        return obj("id", id, "areaId", id, "name", name, "pointX", lat, "pointY", lng,
                "countPro", String.valueOf(points.size()), "dbSource", dbSource);
    }

    /** Groups the items by key and answers one marker per group with its centre and count. */
    private static List<JsonObject> clusters(List<JsonObject> items, Function<JsonObject, String> key,
                                             Function<String, String> name, String dbSource) {
        // LinkedHashMap keeps groups in the order their first item appears.
        Map<String, List<double[]>> groups = new LinkedHashMap<>();
        for (JsonObject b : items) {
            String k = key.apply(b);
            // Items whose key is null join no group.
            if (k == null) continue;
            groups.computeIfAbsent(k, x -> new ArrayList<>()).add(new double[]{d(b, "lat"), d(b, "lot")});
        }
        List<JsonObject> out = new ArrayList<>();
        groups.forEach((k, points) -> out.add(cluster(k, name.apply(k), points, dbSource)));
        return out;
    }

    private List<JsonObject> mapMatches(Call c, boolean useBounds) {
        String cityId = c.cityId();
        // A city may also be given by name when no city id is known.
        if (cityId == null && !blank(c.s("cityName"))) cityId = s(st.city(c.s("cityName")), "id");
        String unit = blank(c.s("priceUnit")) ? "D" : c.s("priceUnit");
        String saleType = c.s("saleType");
        // id names a group, and matches a building's district, city or any of its hot ids.
        String group = c.s("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.buildings) {
            if (cityId != null && !cityId.equals(s(b, "cityId"))) continue;
            if (!blank(c.s("projectType")) && !c.s("projectType").equals(s(b, "projectType"))) continue;
            if (!blank(saleType) && !saleType.equals(s(b, "saleType"))) continue;
            if (!matchesKeyword(b, c.s("keyWord"))) continue;
            if (!c.list("areaIds").isEmpty() && !c.list("areaIds").contains(s(b, "districtId"))) continue;
            if (!c.list("lineIds").isEmpty() && strings(b, "metroIds").stream().noneMatch(c.list("lineIds")::contains)) continue;
            // saleType "2" compares sale prices. Otherwise rents are compared in priceUnit
            // (default "D"), so sale buildings drop out of a priced search with a blank saleType.
            if (!priceMatches(b, c.d("priceMin"), c.d("priceMax"), "2".equals(saleType) ? "SALE" : unit)) continue;
            if (!blank(group) && !group.equals(s(b, "districtId")) && !group.equals(s(b, "cityId"))
                    && !strings(b, "hotIds").contains(group)) continue;
            // The viewport applies only when useBounds is set; mapNearest searches without it.
            if (useBounds && !inBounds(d(b, "lat"), d(b, "lot"), c.d("left"), c.d("right"), c.d("top"), c.d("bottom"))) continue;
            out.add(b);
        }
        return out;
    }

    private JsonObject mapBuild(JsonObject b) {
        return obj("areaId", s(b, "districtId"), "id", s(b, "budId"), "name", s(b, "buildingNameCn"), "image", firstImage(b),
                "pointX", d(b, "lat"), "pointY", d(b, "lot"), "saleType", s(b, "saleType"),
                "priceMin", text(d(b, "priceMin")), "priceMax", text(d(b, "priceMax")), "projectType", s(b, "projectType"),
                "cityPriceUnit", rentUnit(b), "areaType", s(b, "areaType"), "countPro", "1", "dbSource", s(b, "dbSource"),
                "address3Cn", s(b, "address3Cn"), "address4Cn", s(b, "address4Cn"), "industrial", false);
    }

    private Object mapBuildings(Call c) {
        List<JsonObject> found = mapMatches(c, true);
        // The default level 4 gives single markers. A keyword also forces single markers at any
        // level.
        int level = c.i("mapLevel", 4);
        if (level >= 4 || !blank(c.s("keyWord"))) return found.stream().map(this::mapBuild).collect(Collectors.toList());
        if (level <= 1) {
            // Level 1 and below: one marker per city.
            return clusters(found, b -> s(b, "cityId"), id -> s(st.city(id), "codeName"), "CN");
        }
        // Level 2: one marker per district.
        if (level == 2) {
            return clusters(found, b -> s(b, "districtId"), id -> s(st.code("DISTRICT", id), "codeValue"), "CN");
        }
        // Level 3: buildings group by their first hot id, or by district when they have none. The
        // name comes from the business-district code, or from the district code.
        return clusters(found, b -> strings(b, "hotIds").stream().findFirst().orElse(s(b, "districtId")),
                id -> st.code("BUSINESS_DISRICT", id) != null ? s(st.code("BUSINESS_DISRICT", id), "codeValue")
                        : s(st.code("DISTRICT", id), "codeValue"), "CN");
    }

    private static double distance(JsonObject b, Double lat, Double lng) {
        // Without a reference point, or for a building with no lat, the distance is 0.
        if (lat == null || lng == null || d(b, "lat") == null) return 0;
        double dy = d(b, "lat") - lat, dx = d(b, "lot") - lng;
        // The squared distance in degrees, used only for ordering, so no square root is taken.
        return dx * dx + dy * dy;
    }

    private Object mapNearest(Call c) {
        // The nearest of all matches, ignoring the viewport.
        JsonObject best = mapMatches(c, false).stream()
                .min(Comparator.comparingDouble(b -> distance(b, c.d("lat"), c.d("lng")))).orElse(null);
        if (best == null) throw c.fail("附近没有符合条件的楼盘", "No building nearby matches");
        return mapBuild(best);
    }

    private Object mapInfo(Call c) {
        Map<String, List<JsonObject>> byDistrict = new LinkedHashMap<>();
        // Groups by districtId in first-seen order.
        for (JsonObject b : mapMatches(c, true)) byDistrict.computeIfAbsent(s(b, "districtId"), k -> new ArrayList<>()).add(b);
        List<JsonObject> out = new ArrayList<>();
        byDistrict.forEach((id, list) -> {
            // The group name comes from the first building's district.
            JsonObject group = cluster(id, districtName(list.get(0)), list.stream()
                    .map(b -> new double[]{d(b, "lat"), d(b, "lot")}).collect(Collectors.toList()), "CN");
            group.addProperty("areaName", s(group, "name"));
            // Each group also lists its buildings as childPros.
            Store.put(group, "childPros", list.stream().map(b -> obj("areaId", id, "id", s(b, "budId"),
                    "name", s(b, "buildingNameCn"), "pointX", d(b, "lat"), "pointY", d(b, "lot"),
                    "typeId", s(b, "projectType"), "dbSource", s(b, "dbSource"))).collect(Collectors.toList()));
            out.add(group);
        });
        return out;
    }

    // ================================================================ HK buildings

    private String hkName(JsonObject h, Call c) {
        return c.english() && !blank(s(h, "buildingNameEn")) ? s(h, "buildingNameEn") : s(h, "buildingName");
    }

    private String hkNameOf(String budId) {
        JsonObject h = st.hkBuilding(budId);
        // Falls back to projectName, which also finds mainland buildings.
        return h == null ? projectName(budId) : s(h, "buildingName");
    }

    List<JsonObject> hkUnits(JsonObject h) {
        // A new list is built from st.units on each call, so callers can remove from it without
        // changing st.units.
        return st.units.stream().filter(u -> s(h, "budId").equals(s(u, "budId"))).collect(Collectors.toList());
    }

    private JsonObject hkRegionOf(String disId) {
        for (JsonObject region : st.hkDistricts) {
            // Districts sit in a two-level tree, regions with child districts; the region holding
            // disId is returned.
            for (JsonObject child : objects(region.getAsJsonArray("child"))) if (s(child, "disId").equals(disId)) return region;
        }
        return null;
    }

    private String hkDistrictName(String disId) {
        for (JsonObject region : st.hkDistricts) {
            for (JsonObject child : objects(region.getAsJsonArray("child"))) {
                if (s(child, "disId").equals(disId)) return s(child, "districtName");
            }
        }
        return null;
    }

    /** The HK building filters shared by the list, the map and the building-name picker. */
    private boolean hkMatches(JsonObject h, Call c) {
        // Empty lists mean the filter is off.
        List<String> districts = c.list("districts"), grades = c.list("grade"), types = c.list("buildingType");
        if (!districts.isEmpty() && !districts.contains(s(h, "district"))) return false;
        if (!grades.isEmpty() && !grades.contains(s(h, "grade"))) return false;
        if (!types.isEmpty() && !types.contains(s(h, "buildingType"))) return false;
        String type = c.s("type");
        // type filters only when it is OFFICE or INDUSTRIAL; any other value is ignored.
        if (("OFFICE".equals(type) || "INDUSTRIAL".equals(type)) && !type.equals(s(h, "type"))) return false;
        if (!blank(c.s("ownerShip")) && !c.s("ownerShip").equals(s(h, "ownership"))) return false;
        if ("1".equals(c.s("projectType")) && !"1".equals(s(h, "agencyProject"))) return false; // "2" is all
        if (!matchesKeyword(h, c.s("keyword"))) return false;
        List<JsonObject> units = hkUnits(h);
        String purpose = c.s("purpose");
        // purpose first narrows the building's units; the stock and area checks below then see
        // only those units.
        if ("LEASE".equals(purpose)) units.removeIf(u -> !"Y".equals(s(u, "leaseYn")));
        if ("SALE".equals(purpose)) units.removeIf(u -> !"Y".equals(s(u, "salesYn")));
        // hasPurposeStock "1" or "y" needs at least one remaining unit, and "0" needs none.
        if (("1".equals(c.s("hasPurposeStock")) || "y".equals(c.s("hasPurposeStock"))) && units.isEmpty()) return false;
        if ("0".equals(c.s("hasPurposeStock")) && !units.isEmpty()) return false;
        Double areaFrom = c.d("stockAreaFrom"), areaTo = c.d("stockAreaTo");
        // With an area bound, at least one remaining unit must fall within it.
        if ((areaFrom != null || areaTo != null) && units.stream().noneMatch(u -> between(d(u, "unitArea"), areaFrom, areaTo))) {
            return false;
        }
        // Rent and sale ranges must overlap the requested ones. With rent 30–45 and a request for
        // 40–60, the building matches because 45 ≥ 40 and 30 ≤ 60.
        if (!overlaps(d(h, "rentalPrices"), d(h, "rentalPricesTo"), c.d("rentalFrom"), c.d("rentalTo"))) return false;
        return overlaps(d(h, "salesFrom"), d(h, "salesTo"), c.d("salePriceFrom"), c.d("salePriceTo"));
    }

    private static boolean between(Double v, Double from, Double to) {
        // A missing value fails, and each bound is open when null.
        return v != null && (from == null || v >= from) && (to == null || v <= to);
    }

    private static boolean overlaps(Double lo, Double hi, Double from, Double to) {
        if (from == null && to == null) return true;
        // With a bound given, a building that has no price fails.
        if (lo == null) return false;
        // A missing upper end makes a one-point range at lo.
        double top = hi == null ? lo : hi;
        return (from == null || top >= from) && (to == null || lo <= to);
    }

    private String stockMsg(JsonObject h, Call c) {
        List<JsonObject> units = hkUnits(h);
        boolean lease = units.stream().anyMatch(u -> "Y".equals(s(u, "leaseYn")));
        boolean sale = units.stream().anyMatch(u -> "Y".equals(s(u, "salesYn")));
        if (lease && sale) return c.english() ? "Lease/Sell" : "租/售";
        if (lease) return c.english() ? "Lease" : "租";
        if (sale) return c.english() ? "Sell" : "售";
        return c.english() ? "Not available" : "无房源";
    }

    /**
     * Keyed by the app's ordingType. Missing prices sort as 0, and the sellingPrice and sales keys
     * sort alike by salesFrom.
     */
    private static final Map<String, Comparator<JsonObject>> HK_ORDER = Map.of(
            "nameDesc", Comparator.comparing((JsonObject h) -> s(h, "buildingName")).reversed(),
            "nameAsc", Comparator.comparing((JsonObject h) -> s(h, "buildingName")),
            "rentalFromDesc", Comparator.comparing((JsonObject h) -> nz(d(h, "rentalPrices"))).reversed(),
            "rentalFromAsc", Comparator.comparing((JsonObject h) -> nz(d(h, "rentalPrices"))),
            "sellingPriceDesc", Comparator.comparing((JsonObject h) -> nz(d(h, "salesFrom"))).reversed(),
            "sellingPriceAsc", Comparator.comparing((JsonObject h) -> nz(d(h, "salesFrom"))),
            "salesDesc", Comparator.comparing((JsonObject h) -> nz(d(h, "salesFrom"))).reversed(),
            "salesAsc", Comparator.comparing((JsonObject h) -> nz(d(h, "salesFrom"))));

    private static double nz(Double v) {
        return v == null ? 0 : v;
    }

    private Object searchHk(Call c) {
        List<JsonObject> found = st.hkBuildings.stream().filter(h -> hkMatches(h, c)).collect(Collectors.toList());
        // String.valueOf turns a missing ordingType into "null", which finds no comparator, so the
        // store order stays.
        Comparator<JsonObject> order = HK_ORDER.get(String.valueOf(c.s("ordingType")));
        if (order != null) found.sort(order);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : found) {
            // The building type id is replaced by its option name, or null when no option matches.
            JsonObject bt = Store.first(Store.objects(st.hkOptions.getAsJsonArray("BUILDINGTYPE")), "id", s(h, "buildingType"));
            out.add(obj("budId", s(h, "budId"), "buildingName", hkName(h, c), "images", firstImage(h),
                    "priceMin", s(h, "rentalPrices"), "priceMax", s(h, "rentalPricesTo"), "salesFrom", s(h, "salesFrom"),
                    "salesTo", s(h, "salesTo"), "address1", s(h, "address1"), "address2", s(h, "address2"),
                    "address3", s(h, "address3"), "address4", s(h, "address4"), "cityPriceUnit", s(h, "cityPriceUnit"),
                    "areaType", s(h, "areaType"), "buildingType", bt == null ? null : s(bt, "name"),
                    "projectLight", s(h, "projectLight"), "dbSource", "HK", "stockMsg", stockMsg(h, c),
                    "saleType", hkUnits(h).stream().anyMatch(u -> "Y".equals(s(u, "leaseYn"))) ? "1" : "2",
                    "projectType", s(h, "agencyProject")));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object hkDetail(Call c) {
        JsonObject h = st.hkBuilding(c.need("projectId", "缺少项目", "Missing project"));
        if (h == null) throw c.fail("楼盘不存在", "This building does not exist");
        // The detail is a copy of the full seed record with the fields below replaced.
        JsonObject o = h.deepCopy();
        o.addProperty("buildingName", hkName(h, c));
        Store.put(o, "images", imageUrls(h));
        Store.put(o, "buildingPhoto", firstImage(h));
        // HK buildings are collected as type "1", like mainland projects.
        Store.put(o, "collectionId", st.collectionId(c.userOrNull(), "1", s(h, "budId")));
        o.addProperty("dbSource", "HK");
        o.addProperty("saleType", hkUnits(h).stream().anyMatch(u -> "Y".equals(s(u, "leaseYn"))) ? "1" : "2");
        JsonObject grade = Store.first(objects(st.hkOptions.getAsJsonArray("BUILDINGGRADE")), "id", s(h, "grade"));
        JsonObject own = Store.first(objects(st.hkOptions.getAsJsonArray("OWNERSHIP")), "id", s(h, "ownership"));
        // Grade and ownership ids become option names; an unknown id gives null.
        Store.put(o, "grade", grade == null ? null : s(grade, "name"));
        Store.put(o, "ownership", own == null ? null : s(own, "name"));
        // Major tenants are every company located in this building, joined with "、".
        Store.put(o, "majorTenants", st.companies.stream().filter(co -> s(h, "budId").equals(s(co, "budId")))
                .map(co -> s(co, "customerName")).collect(Collectors.joining("、")));
        return o;
    }

    private Object hkNames(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.hkBuildings) {
            // Not filtered by the list filters, only by keyword, then paged.
            if (matchesKeyword(h, c.s("keyword"))) out.add(obj("buildingName", hkName(h, c), "budId", s(h, "budId")));
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object hkDistricts(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject region : st.hkDistricts) {
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject child : objects(region.getAsJsonArray("child"))) {
                // Each name is in English when asked for, else Chinese.
                children.add(obj("disId", s(child, "disId"),
                        "districtName", c.english() ? s(child, "districtNameEn") : s(child, "districtName")));
            }
            out.add(obj("id", s(region, "id"), "name", c.english() ? s(region, "nameEn") : s(region, "name"), "child", children));
        }
        return out;
    }

    /** The field each picker's options are drawn from; AGENCYPROJECT offers agency projects and all alike. */
    private static final Map<String, String> HK_FIELD = Map.of("OWNERSHIP", "ownership",
            "BUILDINGTYPE", "buildingType", "BUILDINGGRADE", "grade");

    /** The app names the filter kind in requestData; type is the list's building type (OFFICE / INDUSTRIAL). */
    private Object buildingSelectData(Call c) {
        // requestData names the picker: BUILDINGNAME lists buildings, and any other value lists
        // that option set from st.hkOptions.
        String type = c.need("requestData", "缺少筛选类型", "Missing filter type");
        String buildingKind = c.s("type");
        List<JsonObject> items = new ArrayList<>();
        if ("BUILDINGNAME".equals(type)) {
            // This picker reads "district" and "buildingGrade", not the "districts" and "grade"
            // that hkMatches reads.
            List<String> districts = c.list("district"), types = c.list("buildingType"), grades = c.list("buildingGrade");
            for (JsonObject h : st.hkBuildings) {
                if (!blank(buildingKind) && !buildingKind.equals(s(h, "type"))) continue;
                if (!blank(c.s("buildingName")) && !matchesKeyword(h, c.s("buildingName"))) continue;
                if (!districts.isEmpty() && !districts.contains(s(h, "district"))) continue;
                if (!types.isEmpty() && !types.contains(s(h, "buildingType"))) continue;
                if (!grades.isEmpty() && !grades.contains(s(h, "grade"))) continue;
                if (!blank(c.s("projectType")) && !c.s("projectType").equals(s(h, "agencyProject"))) continue;
                if (!blank(c.s("ownerShip")) && !c.s("ownerShip").equals(s(h, "ownership"))) continue;
                items.add(obj("id", s(h, "budId"), "name", hkName(h, c)));
            }
            // Only the building-name list is paged; option lists come whole.
            items = page(items, c.pageNum(), c.pageSize());
        } else {
            JsonArray options = st.hkOptions.getAsJsonArray(type);
            // An option kind that hkOptions does not hold is rejected.
            if (options == null) throw c.fail("未知的筛选类型", "Unknown filter type");
            String field = HK_FIELD.get(type);
            Set<String> present = new LinkedHashSet<>();
            for (JsonObject h : st.hkBuildings) {
                if (!blank(buildingKind) && !buildingKind.equals(s(h, "type"))) continue;
                // Only options actually used by buildings of this kind (and in the chosen
                // districts) are kept. With grades {A, B} in use and options A, B and C, the
                // answer is A and B.
                if (field != null && (c.list("district").isEmpty() || c.list("district").contains(s(h, "district")))) {
                    present.add(s(h, field));
                }
            }
            // A kind with no entry in HK_FIELD gets every option.
            for (JsonObject o : objects(options)) if (field == null || present.contains(s(o, "id"))) items.add(o.deepCopy());
        }
        return obj("type", type, "list", items);
    }

    private Object companySelectData(Call c) {
        String type = c.need("requestData", "缺少筛选类型", "Missing filter type");
        JsonArray options = st.hkOptions.getAsJsonArray(type);
        // Only INDUSTRY and COMPANYTYPE are allowed, and the kind must exist in hkOptions.
        if (options == null || !(type.equals("INDUSTRY") || type.equals("COMPANYTYPE"))) throw c.fail("未知的筛选类型", "Unknown filter type");
        String field = type.equals("INDUSTRY") ? "industry" : "companyType";
        // Options are kept only when some company, in any building, uses them.
        Set<String> present = st.companies.stream().map(co -> s(co, field)).collect(Collectors.toSet());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : objects(options)) if (present.contains(s(o, "id"))) items.add(o.deepCopy());
        return obj("type", type, "list", items);
    }

    private Object industries(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(st.hkOptions.getAsJsonArray("INDUSTRY"))) {
            // The same INDUSTRY options, renamed to indId and industryName.
            out.add(obj("indId", s(o, "id"), "industryName", s(o, "name")));
        }
        return out;
    }

    private Object hkMapBuildings(Call c) {
        List<JsonObject> found = st.hkBuildings.stream().filter(h -> hkMatches(h, c))
                .filter(h -> inBounds(d(h, "lat"), d(h, "lot"), c.d("left"), c.d("right"), c.d("top"), c.d("bottom")))
                .collect(Collectors.toList());
        int level = c.i("mapLevel", 4);
        // Single markers at level 4 and above, or with a keyword (spelled "keyword" here, not
        // "keyWord" as on the mainland map).
        if (level >= 4 || !blank(c.s("keyword"))) return found.stream().map(h -> hkMapBuild(h, c)).collect(Collectors.toList());
        if (level <= 1) {
            // Level 1 and below group by region; buildings whose district is in no region are left
            // out.
            return clusters(found, h -> hkRegionOf(s(h, "district")) == null ? null : s(hkRegionOf(s(h, "district")), "id"),
                    id -> s(Store.first(st.hkDistricts, "id", id), "name"), "HK");
        }
        // Levels 2 and 3 both group by district.
        return clusters(found, h -> s(h, "district"), this::hkDistrictName, "HK");
    }

    private JsonObject hkMapBuild(JsonObject h, Call c) {
        List<JsonObject> units = hkUnits(h);
        return obj("areaId", s(h, "district"), "id", s(h, "budId"), "name", hkName(h, c), "image", firstImage(h),
                "pointX", d(h, "lat"), "pointY", d(h, "lot"),
                "saleType", units.stream().anyMatch(u -> "Y".equals(s(u, "leaseYn"))) ? "1" : "2",
                "priceMin", s(h, "rentalPrices"), "priceMax", s(h, "rentalPricesTo"), "projectType", s(h, "agencyProject"),
                "cityPriceUnit", s(h, "cityPriceUnit"), "areaType", s(h, "areaType"), "countPro", "1", "dbSource", "HK",
                "stockCount", units.size(), "salesFrom", s(h, "salesFrom"), "salesTo", s(h, "salesTo"),
                "address3Cn", s(h, "address3"), "address4Cn", s(h, "address4"), "industrial", "INDUSTRIAL".equals(s(h, "type")));
    }

    private Object hkMapNearest(Call c) {
        String group = c.s("id");
        JsonObject best = st.hkBuildings.stream().filter(h -> hkMatches(h, c))
                .filter(h -> blank(group) || group.equals(s(h, "district"))
                        || (hkRegionOf(s(h, "district")) != null && group.equals(s(hkRegionOf(s(h, "district")), "id"))))
                .min(Comparator.comparingDouble(h -> distance(h, c.d("lat"), c.d("lng")))).orElse(null);
        if (best == null) throw c.fail("附近没有符合条件的楼盘", "No building nearby matches");
        return hkMapBuild(best, c);
    }

    // ================================================================ HK stock (units)

    JsonObject stockItem(JsonObject u, JsonObject user) {
        JsonObject o = u.deepCopy();
        // landlord and numeric floor are internal and removed; floorName stays.
        o.remove("landlord");
        o.remove("floor");
        o.addProperty("buildingName", hkNameOf(s(u, "budId")));
        // A unit is available when it is for lease or for sale.
        o.addProperty("available", "Y".equals(s(u, "leaseYn")) || "Y".equals(s(u, "salesYn")) ? "Y" : "N");
        for (String yn : new String[]{"replacementYn", "subLetYn", "subDivisbleYn"}) o.addProperty(yn, "N");
        // availabilityTime must be present. The first ten characters of Store.dateTime's text are
        // kept.
        o.addProperty("availability", Store.dateTime(d(u, "availabilityTime").longValue()).substring(0, 10));
        // Units are collected as type "3", keyed by unitId.
        Store.put(o, "collectionId", st.collectionId(user, "3", s(u, "unitId")));
        return o;
    }

    /**
     * Numeric sorts by unit fields; a missing value sorts as 0.
     */
    private static final Map<String, Comparator<JsonObject>> STOCK_ORDER = Map.of(
            "rentalFromDesc", Comparator.comparing((JsonObject u) -> nz(d(u, "askingRent"))).reversed(),
            "rentalFromAsc", Comparator.comparing((JsonObject u) -> nz(d(u, "askingRent"))),
            "sellingPriceDesc", Comparator.comparing((JsonObject u) -> nz(d(u, "askingSalePrice"))).reversed(),
            "sellingPriceAsc", Comparator.comparing((JsonObject u) -> nz(d(u, "askingSalePrice"))),
            "areaDesc", Comparator.comparing((JsonObject u) -> nz(d(u, "unitArea"))).reversed(),
            "areaAsc", Comparator.comparing((JsonObject u) -> nz(d(u, "unitArea"))),
            "floorDesc", Comparator.comparing((JsonObject u) -> nz(d(u, "floor"))).reversed(),
            "floorAsc", Comparator.comparing((JsonObject u) -> nz(d(u, "floor"))));

    private Object stockList(Call c) {
        JsonObject user = c.userOrNull();
        List<String> districts = c.list("districts"), grades = c.list("grade"), types = c.list("buildingType"),
                buildingIds = c.list("buildingIds");
        String projectId = c.s("projectId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : st.units) {
            JsonObject h = st.hkBuilding(s(u, "budId"));
            // Units whose budId names no HK building are skipped.
            if (h == null) continue;
            if (!blank(projectId) && !projectId.equals(s(u, "budId"))) continue;
            if (!buildingIds.isEmpty() && !buildingIds.contains(s(u, "budId"))) continue;
            if (!districts.isEmpty() && !districts.contains(s(h, "district"))) continue;
            if (!grades.isEmpty() && !grades.contains(s(h, "grade"))) continue;
            if (!types.isEmpty() && !types.contains(s(h, "buildingType"))) continue;
            // A keyword matches the building's fields or the unit's own name.
            if (!blank(c.s("keyword")) && !matchesKeyword(h, c.s("keyword")) && !contains(s(u, "unitName"), c.s("keyword"))) continue;
            if ("LEASE".equals(c.s("purpose")) && !"Y".equals(s(u, "leaseYn"))) continue;
            if ("SALE".equals(c.s("purpose")) && !"Y".equals(s(u, "salesYn"))) continue;
            // Without isAll "1", units that are neither for lease nor for sale are left out.
            if (!"1".equals(c.s("isAll")) && !"Y".equals(s(u, "leaseYn")) && !"Y".equals(s(u, "salesYn"))) continue;
            if (!rangeOk(d(u, "unitArea"), c.d("areaMin"), c.d("areaMax"))) continue;
            // floorMin and floorMax win over stockFloorFrom and stockFloorTo when both are sent.
            if (!rangeOk(d(u, "floor"), first(c.d("floorMin"), c.d("stockFloorFrom")), first(c.d("floorMax"), c.d("stockFloorTo")))) continue;
            if (!rangeOk(d(u, "askingRent"), c.d("rentalFrom"), c.d("rentalTo"))) continue;
            if (!rangeOk(d(u, "askingSalePrice"), c.d("sellingPriceMin"), c.d("sellingPriceMax"))) continue;
            found.add(u);
        }
        Comparator<JsonObject> order = STOCK_ORDER.get(String.valueOf(c.s("ordingType")));
        // Sorting runs on the raw units before they become items, as with missing ordingType in
        // searchHk.
        if (order != null) found.sort(order);
        List<JsonObject> out = found.stream().map(u -> stockItem(u, user)).collect(Collectors.toList());
        return page(out, c.pageNum(), c.pageSize());
    }

    private static Double first(Double a, Double b) {
        // The first value unless it is null.
        return a != null ? a : b;
    }

    /** No bound given: true; bounds given: the value must exist and lie within them. */
    private static boolean rangeOk(Double v, Double min, Double max) {
        return (min == null && max == null) || between(v, min, max);
    }

    private Object stockInfo(Call c) {
        JsonObject u = st.unit(c.need("unitId", "缺少单位", "Missing unit"));
        if (u == null) throw c.fail("单位不存在", "This unit does not exist");
        JsonObject h = st.hkBuilding(s(u, "budId"));
        // The unit's tenant is the first company whose unitId is this unit; none makes the unit
        // vacant.
        JsonObject tenant = Store.first(st.companies, "unitId", s(u, "unitId"));
        String collectionId = st.collectionId(c.userOrNull(), "3", s(u, "unitId"));
        // Missing numbers count as 0 in the figures below.
        double area = nz(d(u, "unitArea")), rent = nz(d(u, "askingRent")), mgt = nz(d(u, "mgtCharge"));
        List<JsonObject> contacts = tenant == null ? List.of() : objects(tenant.getAsJsonArray("contacts"));
        // Net area uses a fixed 75% rate. total is (rent + management fee) × area, rounded to
        // cents: area 1000, rent 30 and fee 5.5 give netUnitArea 750 and total "35500".
        // collectionId is sent as a number, 0 when the unit is not collected.
        return obj("unitId", s(u, "unitId"), "unitName", s(u, "unitName"), "floorName", s(u, "floorName"),
                "buildingName", hkName(h, c), "street", s(h, "address4"), "district", s(h, "address3"), "city", s(h, "address2"),
                "country", s(h, "address1"), "completionDate", s(h, "completionDate"), "unitArea", (int) area,
                "netUnitArea", (int) Math.round(area * 0.75), "areaType", s(u, "areaType"), "practicalRate", 0.75,
                "askingRentByArea", (int) rent, "askingPrice", (int) nz(d(u, "askingSalePrice")), "rentCurrency", s(u, "leaseCurrency"),
                "mgtCharge", (float) mgt, "mgtCurrency", s(u, "mgtCurrency"), "mgtType", "M",
                "total", text(Math.round((rent + mgt) * area * 100) / 100.0), "effRent", (float) rent,
                "effRentAndMgtFee", (float) (rent + mgt), "monthlyEffRentAndMgtFee", (float) ((rent + mgt) * area),
                "canRent", s(u, "leaseYn"), "sales", s(u, "salesYn"), "availabilityTime", d(u, "availabilityTime").longValue(),
                "availability", Store.dateTime(d(u, "availabilityTime").longValue()).substring(0, 10),
                "landlord", s(u, "landlord"), "companyName", tenant == null ? null : s(tenant, "customerName"),
                "generalTel", tenant == null ? null : s(tenant, "generalTel"),
                "leaseExpiryTime", tenant == null || d(tenant, "leaseExpiryDate") == null ? null : d(tenant, "leaseExpiryDate").longValue(),
                "vacant", tenant == null ? "Y" : "N", "contactList", contacts,
                "nego", "N", "availabilityProvide", "业主", "leaseRentReplace", "N", "leaseRentTransfer", "N",
                "collectionId", collectionId == null ? 0 : Integer.parseInt(collectionId), "hasCollect", collectionId == null ? 0 : 1);
    }

    /** The link of the building's stacking plan, a PDF that StubServer serves from stackingPlanPdf. */
    private Object stackingPlan(Call c) {
        JsonObject h = st.hkBuilding(c.need("buildId", "缺少楼宇", "Missing building"));
        if (h == null) throw c.fail("楼宇不存在", "This building does not exist");
        // The link has the form baseUrl + "plans/<budId>.pdf".
        return server.baseUrl() + "plans/" + s(h, "budId") + ".pdf";
    }

    /** A one-page placeholder PDF: the building's English name and its units, top floor first; null for no such building. */
    byte[] stackingPlanPdf(String budId) {
        JsonObject h = st.hkBuilding(budId);
        if (h == null) return null;
        List<String> lines = new ArrayList<>(List.of("Stacking plan: " + s(h, "buildingNameEn")));
        List<JsonObject> units = hkUnits(h);
        // Sorted on a fresh list from hkUnits, so st.units keeps its order.
        units.sort(Comparator.comparing((JsonObject u) -> nz(d(u, "floor"))).reversed());
        for (JsonObject u : units) lines.add(s(u, "floorName") + "  " + s(u, "unitName"));
        return StubServer.pdf(lines.toArray(new String[0]));
    }

    // ================================================================ HK companies

    private JsonObject company(Call c) {
        // Used by every company tab; an unknown customerId fails before any tab builds its answer.
        JsonObject co = st.company(c.need("customerId", "缺少公司", "Missing company"));
        if (co == null) throw c.fail("公司不存在", "This company does not exist");
        return co;
    }

    private JsonObject companyItem(JsonObject co) {
        // The expiry source is always "业主" and virtual is always "N"; remark carries the company's
        // status.
        return obj("customerId", s(co, "customerId"), "contactName", s(co, "contactName"), "customerName", s(co, "customerName"),
                "contactTel", s(co, "contactTel"), "buildingName", hkNameOf(s(co, "budId")), "expiryDateSource", "业主",
                "remark", s(co, "status"), "leaseExpiryDate", d(co, "leaseExpiryDate") == null ? null : d(co, "leaseExpiryDate").longValue(),
                "area", text(d(co, "area")), "floorName", s(co, "floorName"), "areaType", s(co, "areaType"),
                "unitName", s(co, "unitName"), "virtual", "N");
    }

    /**
     * Keyed by ordingType. Unlike the other maps, "expiryDate" alone sorts descending. The
     * comparators read the built items, so buildingName is the resolved name.
     */
    private static final Map<String, Comparator<JsonObject>> COMPANY_ORDER = Map.of(
            "expiryDate", Comparator.comparing((JsonObject o) -> nz(d(o, "leaseExpiryDate"))).reversed(),
            "expiryDateAsc", Comparator.comparing((JsonObject o) -> nz(d(o, "leaseExpiryDate"))),
            "areaDesc", Comparator.comparing((JsonObject o) -> nz(d(o, "area"))).reversed(),
            "areaAsc", Comparator.comparing((JsonObject o) -> nz(d(o, "area"))),
            "buildingNameDesc", Comparator.comparing((JsonObject o) -> s(o, "buildingName")).reversed(),
            "buildingNameAsc", Comparator.comparing((JsonObject o) -> s(o, "buildingName")),
            "companyNameDesc", Comparator.comparing((JsonObject o) -> s(o, "customerName")).reversed(),
            "companyNameAsc", Comparator.comparing((JsonObject o) -> s(o, "customerName")),
            "floorDesc", Comparator.comparing((JsonObject o) -> s(o, "floorName")).reversed(),
            "floorAsc", Comparator.comparing((JsonObject o) -> s(o, "floorName")));

    private Object companyList(Call c) {
        List<String> districts = c.list("districts"), types = c.list("buildingType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject co : st.companies) {
            // Building and unit may be null. Building filters then drop the company, and a floor
            // bound fails because the floor is missing.
            JsonObject h = st.hkBuilding(s(co, "budId"));
            JsonObject u = st.unit(s(co, "unitId"));
            if (!blank(c.s("projectId")) && !c.s("projectId").equals(s(co, "budId"))) continue;
            if (!blank(c.s("companyName")) && !contains(s(co, "customerName"), c.s("companyName"))) continue;
            if (!blank(c.s("buildingName")) && (h == null || !matchesKeyword(h, c.s("buildingName")))) continue;
            if (!blank(c.s("companyType")) && !c.s("companyType").equals(s(co, "companyType"))) continue;
            if (!blank(c.s("industry")) && !c.list("industry").contains(s(co, "industry"))) continue;
            if (!districts.isEmpty() && (h == null || !districts.contains(s(h, "district")))) continue;
            if (!types.isEmpty() && (h == null || !types.contains(s(h, "buildingType")))) continue;
            if (!rangeOk(d(co, "area"), c.d("areaMin"), c.d("areaMax"))) continue;
            if (!rangeOk(u == null ? null : d(u, "floor"), c.d("stockFloorFrom"), c.d("stockFloorTo"))) continue;
            // Expiry bounds may be millis or date text, as dateMillis reads them.
            if (!rangeOk(d(co, "leaseExpiryDate"), dateMillis(c.s("expiryDateFrom")), dateMillis(c.s("expiryDateTo")))) continue;
            out.add(companyItem(co));
        }
        Comparator<JsonObject> order = COMPANY_ORDER.get(String.valueOf(c.s("ordingType")));
        // Sorting comes after filtering and before paging.
        if (order != null) out.sort(order);
        return page(out, c.pageNum(), c.pageSize());
    }

    /** A date as millis: a number, or "yyyy-MM-dd" / "yyyy-MM"; null when blank or unreadable. */
    private static Double dateMillis(String v) {
        if (blank(v)) return null;
        // Plain numbers are taken as millis as they are.
        Double n = Store.num(v);
        if (n != null) return n;
        // Patterns are tried in this order, so full-day text keeps its day. Month-only text fails
        // the first pattern and matches the second. Parsing uses the server's default time zone.
        for (String pattern : new String[]{"yyyy-MM-dd", "yyyy-MM", "yyyy/MM/dd"}) {
            try {
                return (double) new SimpleDateFormat(pattern, Locale.ROOT).parse(v.trim()).getTime();
            } catch (java.text.ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private Object searchCompany(Call c) {
        List<JsonObject> out = new ArrayList<>();
        // With a company name, matching companies are listed. Otherwise the distinct HK buildings
        // that hold companies are listed, filtered by buildingName.
        if (!blank(c.s("companyName"))) {
            for (JsonObject co : st.companies) {
                if (contains(s(co, "customerName"), c.s("companyName"))) {
                    out.add(obj("customerName", s(co, "customerName"), "buildingName", hkNameOf(s(co, "budId")),
                            "budId", s(co, "budId"), "customerId", s(co, "customerId")));
                }
            }
        } else {
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject co : st.companies) {
                JsonObject h = st.hkBuilding(s(co, "budId"));
                // seen.add is false for a building already listed, so each building appears once.
                if (h != null && matchesKeyword(h, c.s("buildingName")) && seen.add(s(h, "budId"))) {
                    out.add(obj("buildingName", hkName(h, c), "budId", s(h, "budId")));
                }
            }
        }
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object companyBase(Call c) {
        JsonObject co = company(c);
        JsonObject o = co.deepCopy();
        // Nested lists are dropped from the copy, and the industry id is replaced by its name
        // below.
        for (String k : new String[]{"contacts", "salesTracking", "dealRecords", "landlordHistory", "industry"}) o.remove(k);
        JsonObject industry = Store.first(objects(st.hkOptions.getAsJsonArray("INDUSTRY")), "id", s(co, "industry"));
        Store.put(o, "industry", industry == null ? null : s(industry, "name"));
        o.addProperty("buildingName", hkNameOf(s(co, "budId")));
        // the general tab writes these into its text: the sources of area and expiry (as the list's
        // expiryDateSource) and the rent's currency
        o.addProperty("areaProvider", "业主");
        o.addProperty("leaseExpiryDateProvider", "业主");
        o.addProperty("faceRentType", "HK$");
        Store.put(o, "contactList", objects(co.getAsJsonArray("contacts")));
        List<JsonObject> same = new ArrayList<>();
        // Contacts of the other companies with the same parent company.
        for (JsonObject other : sameGroupCompanies(co)) same.addAll(objects(other.getAsJsonArray("contacts")));
        Store.put(o, "sameCompanyContactList", same);
        String collectionId = st.collectionId(c.userOrNull(), "2", s(co, "customerId"));
        // null when the company is not collected, where stockInfo sends 0.
        Store.put(o, "collectionId", collectionId == null ? null : Integer.valueOf(collectionId));
        return o;
    }

    /** The owner of the company's unit: a seeded company of that name, if any. */
    private JsonObject landlordOf(JsonObject co) {
        JsonObject u = st.unit(s(co, "unitId"));
        // Matched by customerName against the unit's landlord text; the first match wins.
        return u == null ? null : Store.first(st.companies, "customerName", s(u, "landlord"));
    }

    private Object companyLandlord(Call c) {
        JsonObject co = company(c);
        JsonObject u = st.unit(s(co, "unitId"));
        JsonObject landlord = landlordOf(co);
        List<JsonObject> owners = landlordOwnerRows(co);
        List<JsonObject> history = objects(co.getAsJsonArray("dealRecords"));
        return obj("customerId", s(co, "customerId"), "buildingName", hkNameOf(s(co, "budId")), "floorName", s(co, "floorName"),
                "unitName", s(co, "unitName"), "customerName", u == null ? null : s(u, "landlord"),
                "parentCompanyName", landlord == null ? null : s(landlord, "parentCompanyName"),
                "generalTel", landlord == null ? null : s(landlord, "generalTel"),
                "contactList", landlord == null ? List.of() : objects(landlord.getAsJsonArray("contacts")),
                "landlordOwnerList", page(owners, 1, 3), "haveMoreOwnerList", owners.size() > 3 ? 1 : 0,
                "historyDealRecordList", page(history, 1, 3), "haveMoreRecordList", history.size() > 3 ? 1 : 0,
                "transactionDate", history.isEmpty() ? null : s(history.get(0), "transactionDate"));
    }

    private Object companyLandlordHistory(Call c) {
        JsonObject co = company(c);
        List<JsonObject> out = new ArrayList<>();
        // Each history row gains the company's building, floor and unit, and the list is not
        // paged.
        for (JsonObject x : objects(co.getAsJsonArray("landlordHistory"))) {
            JsonObject o = x.deepCopy();
            o.addProperty("customerId", s(co, "customerId"));
            o.addProperty("buildingName", hkNameOf(s(co, "budId")));
            o.addProperty("floorName", s(co, "floorName"));
            o.addProperty("unitName", s(co, "unitName"));
            out.add(o);
        }
        return out;
    }

    /** Every unit the landlord of the company's unit owns. */
    private List<JsonObject> landlordOwnerRows(JsonObject co) {
        JsonObject u = st.unit(s(co, "unitId"));
        List<JsonObject> out = new ArrayList<>();
        if (u == null) return out;
        for (JsonObject other : st.units) {
            // Includes the company's own unit, since it has the same landlord.
            if (!s(u, "landlord").equals(s(other, "landlord"))) continue;
            // The phone is that of the company occupying the other unit, if any.
            JsonObject tenant = Store.first(st.companies, "unitId", s(other, "unitId"));
            out.add(obj("landlordOwnerBuilding", hkNameOf(s(other, "budId")), "landlordOwnerFloorName", s(other, "floorName"),
                    "landlordOwnerUnitName", s(other, "unitName"), "landlordOwnerCompanyName", s(other, "landlord"),
                    "landlordOwnerGeneralTel", tenant == null ? null : s(tenant, "generalTel")));
        }
        return out;
    }

    private Object landlordOwners(Call c) {
        return listBody(c, landlordOwnerRows(company(c)));
    }

    /** The units whose landlord is the company itself. */
    private List<JsonObject> ownedProperties(JsonObject co) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.units) {
            if (!s(co, "customerName").equals(s(u, "landlord"))) continue;
            JsonObject h = st.hkBuilding(s(u, "budId"));
            // A unit counts as let when any company occupies it.
            boolean let = Store.first(st.companies, "unitId", s(u, "unitId")) != null;
            out.add(obj("status", let ? "已出租" : "空置", "mgtType", "M", "floorName", s(u, "floorName"),
                    "mgtPrice", s(u, "mgtCharge"), "unitName", s(u, "unitName"), "city", s(h, "address1"),
                    "buildName", s(h, "buildingName"), "district", s(h, "address3"), "street", s(h, "address4"),
                    "lastUpdate", Store.dateTime(d(u, "modifyTime").longValue()).substring(0, 10),
                    "rent", s(u, "askingRent"), "area", text(d(u, "unitArea")), "price", s(u, "askingSalePrice"),
                    "availablity", "Y".equals(s(u, "leaseYn")) || "Y".equals(s(u, "salesYn")) ? "Y" : "N"));
        }
        return out;
    }

    private List<JsonObject> sameGroupCompanies(JsonObject co) {
        // Matched by parentCompanyName and excluding co itself by reference. A company with no
        // parent has no group.
        return st.companies.stream().filter(o -> o != co && !blank(s(co, "parentCompanyName"))
                && s(co, "parentCompanyName").equals(s(o, "parentCompanyName"))).collect(Collectors.toList());
    }

    /** POBRC rows: the other companies of the same parent company. */
    private List<JsonObject> sameGroup(JsonObject co) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sameGroupCompanies(co)) {
            List<JsonObject> deals = objects(o.getAsJsonArray("dealRecords"));
            out.add(obj("area", text(d(o, "area")), "parentCompany", s(o, "parentCompanyName"), "floorName", s(o, "floorName"),
                    "buildingName", hkNameOf(s(o, "budId")), "landlordName", s(st.unit(s(o, "unitId")), "landlord"),
                    "unitName", s(o, "unitName"), "transactionDate", deals.isEmpty() ? null : s(deals.get(0), "transactionDate")));
        }
        return out;
    }

    private Object ownerInfo(Call c) {
        JsonObject co = company(c);
        List<JsonObject> owned = ownedProperties(co), group = sameGroup(co);
        return obj("customerId", s(co, "customerId"), "havePropertyList", page(owned, 1, 3), "haveMoreProperty", owned.size() > 3 ? 1 : 0,
                "someCompanyList", page(group, 1, 3), "haveMoreCompany", group.size() > 3 ? 1 : 0);
    }

    private List<JsonObject> tracking(JsonObject co, boolean sameCompany) {
        List<JsonObject> out = new ArrayList<>();
        // sameCompany true lists the group's other companies, not co; false lists co alone.
        for (JsonObject o : sameCompany ? sameGroupCompanies(co) : List.of(co)) {
            for (JsonObject t : objects(o.getAsJsonArray("salesTracking"))) {
                JsonObject row = t.deepCopy();
                // the app reads these dates as epoch milliseconds in text
                for (String k : new String[]{"createDate", "scheduleDate"}) {
                    // Date text is turned into epoch millis text by dateMillis.
                    if (!blank(s(t, k))) row.addProperty(k, String.valueOf(dateMillis(s(t, k)).longValue()));
                }
                out.add(row);
            }
        }
        return out;
    }

    private Object saleInfo(Call c) {
        JsonObject co = company(c);
        List<JsonObject> own = tracking(co, false), same = tracking(co, true);
        return obj("customerId", s(co, "customerId"), "salesRemark", own.isEmpty() ? null : s(own.get(0), "desc"),
                "salesTracking", page(own, 1, 3), "haveMoreSalesTracking", own.size() > 3 ? 1 : 0,
                "sameCompany", page(same, 1, 3), "haveMoreSameCompany", same.size() > 3 ? 1 : 0);
    }

    private Object salesTracking(Call c) {
        // type "2" asks for the group companies' tracking; any other value gives the company's
        // own.
        return listBody(c, tracking(company(c), "2".equals(c.s("type"))));
    }

    private Object listBody(Call c, List<JsonObject> rows) {
        // The paged rows wrapped as {"list": …}.
        return obj("list", page(rows, c.pageNum(), c.pageSize()));
    }
}
