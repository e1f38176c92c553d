// Stand-in for the app's servers (stubs/server): the v1 API ("api.php/...") that the v1 DAOs
// (common_logic/dao, NetUrlConfig) post to with Volley form bodies. Paths are matched without
// case and whatever the host. Answers: {"status":"200","success":true,"msg":...,"data":...}, or
// status "500" / success false with a readable msg; data has the fields of the v1 response
// classes (common_content BuildingInfo, NewsInfo, AdInfo, Report, ExpertOpinion, UserInfo). The
// caller is named by a session token (the program's log in, or /HomeUser/login), sent in the
// "user-token" header (MyStringRequest) or as the "token" form field. The share pages the
// ads and the v1 detail link to (api.php/Share/...) are plain HTML (sharePage).
package com.galnovex.ebroker.stubserver;

import com.galnovex.ebroker.stubserver.StubServer.Call;
import com.galnovex.ebroker.stubserver.StubServer.Route;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.galnovex.ebroker.stubserver.Store.blank;
import static com.galnovex.ebroker.stubserver.Store.contains;
import static com.galnovex.ebroker.stubserver.Store.d;
import static com.galnovex.ebroker.stubserver.Store.obj;
import static com.galnovex.ebroker.stubserver.Store.s;
import static com.galnovex.ebroker.stubserver.Store.strings;

final class LegacyApi {
    private final Store st;
    private final StubServer server;

    LegacyApi(Store st, StubServer server) {
        this.st = st;
        this.server = server;
    }

    /** Keys are lower case: StubServer lower-cases the v1 path before the lookup. */
    void register(Map<String, Route> r) {
        r.put("/ad/getadlist", this::ads);
        r.put("/building/getbuildinglist", c -> window(c, buildings(c, false)));
        r.put("/building/searchbuilding", c -> window(c, buildings(c, false)));
        r.put("/building/getbuildinglistbylocation2", c -> buildings(c, true));
        r.put("/building/getbuildingdetail", this::buildingDetail);
        r.put("/news/getnewslist", this::news);
        r.put("/report/getreportbytype", this::reports);
        r.put("/report/getexpertopinionlist", this::expertOpinions);
        r.put("/report/subscribereport", this::subscribe);
        r.put("/valuesservices/addfindbuildingitem", c -> form(c, "findBuildingV1", "hireType", "city", "area", "rent", "buildingType"));
        r.put("/valuesservices/addcustomreportitem", c -> form(c, "customReport", "reportName", "companyName", "companyJob", "userName", "userPhone"));
        r.put("/agent/getagentlist", c -> window(c, st.agents.stream().map(this::agent).collect(Collectors.toList())));
        r.put("/agent/getagentinfo", this::agentInfo);
        r.put("/homeuser/login", this::login);
        r.put("/homeuser/getuserinfo", c -> user(c.user(), null));
        r.put("/homeuser/registersendmsg", c -> sendCode(c, true));
        r.put("/homeuser/forgetpwdsendmsg", c -> sendCode(c, false));
        r.put("/homeuser/register", this::registerUser);
        r.put("/homeuser/editpwd", this::resetPassword);
        r.put("/homeuser/editpwdbyself", this::changePassword);
        r.put("/homeuser/edituserinfo", this::editUser);
    }

    /** offset/pageSize (BaseParam) or pageNum/pageSize; no paging fields: the whole list. */
    private static <T> List<T> window(Call c, List<T> list) {
        Double offset = c.d("offset");
        int size = c.i("pageSize", 0);
        if (offset == null && c.d("pageNum") == null) return size > 0 ? list.subList(0, Math.min(size, list.size())) : list;
        if (offset == null) return Store.page(list, c.pageNum(), size);
        int from = Math.min(list.size(), Math.max(0, offset.intValue()));
        return new ArrayList<>(list.subList(from, size > 0 ? Math.min(list.size(), from + size) : list.size()));
    }

    // ================================================================ buildings

    private List<JsonObject> buildings(Call c, boolean byLocation) {
        JsonObject city = st.city(c.s("city"));
        String keyword = c.s("keyword");
        String[] price = blank(c.s("price")) ? new String[2] : c.s("price").trim().replace(">", "").replace("<", "-").split("-", -1);
        Double min = price.length > 0 ? Store.num(price[0]) : null, max = price.length > 1 ? Store.num(price[1]) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.buildings) {
            if (!blank(c.s("city")) && (city == null || !s(city, "id").equals(s(b, "cityId")))) continue;
            if (!blank(c.s("projectType")) && !c.s("projectType").equals(s(b, "projectType"))) continue;
            if (!blank(c.s("saleType")) && !c.s("saleType").equals(s(b, "saleType"))) continue;
            String area = c.s("area");
            if (!blank(area) && !area.equals(s(b, "districtId")) && !contains(s(b, "address3Cn"), area)) continue;
            if (!blank(keyword) && !contains(s(b, "buildingNameCn"), keyword) && !contains(s(b, "address4Cn"), keyword)) continue;
            double lo = d(b, "priceMin"), hi = d(b, "priceMax") == null ? lo : d(b, "priceMax");
            if ((min != null && hi < min) || (max != null && lo > max)) continue;
            if (byLocation && !EbrokerApi.inBounds(d(b, "lat"), d(b, "lot"), c.d("minLot"), c.d("maxLot"), c.d("maxLat"), c.d("minLat"))) continue;
            out.add(building(b, out.size() + 1));
        }
        return out;
    }

    private JsonObject building(JsonObject b, int row) {
        JsonObject agent = st.agent(s(b, "agentId"));
        return obj("bud_id", s(b, "budId"), "building_name_cn", s(b, "buildingNameCn"), "address1_cn", s(b, "address1Cn"),
                "address2_cn", s(b, "address2Cn"), "address3_cn", s(b, "address3Cn"), "address4_cn", s(b, "address4Cn"),
                "total_gfa", s(b, "totalGfa"), "storey", s(b, "storey"), "typical_floor_area", s(b, "typicalFloorArea"),
                "developer_cn", s(b, "developerCn"), "management_fee", s(b, "managementFee"),
                "completion_date", s(b, "completionDate"), "price_min", s(b, "priceMin"), "price_max", s(b, "priceMax"),
                "project_type", s(b, "projectType"), "sale_type", s(b, "saleType"),
                "image", strings(b, "images").stream().map(server::img).collect(Collectors.toList()),
                "project_light", s(b, "projectLight"), "area_location", s(b, "areaLocation"),
                "agent", agent == null ? null : s(agent, "id"), "lat", s(b, "lat"), "lot", s(b, "lot"),
                "db_source", s(b, "dbSource"), "row_number", String.valueOf(row), "tel_prov_cn", s(b, "mobile"));
    }

    private Object buildingDetail(Call c) {
        JsonObject b = st.building(c.need("budId", "缺少楼盘", "Missing building"));
        if (b == null) throw c.fail("楼盘不存在", "This building does not exist");
        return building(b, 1);
    }

    private static final Pattern SHARE_PAGE = Pattern.compile("/api\\.php/share/(normalbuild|agentbuild)/id/([^/]+)(/soruce/[^/]*)?/?",
            Pattern.CASE_INSENSITIVE);

    /**
     * The building's page the v1 links name: "api.php/Share/normalBuild/id/{budId}" (the ads; the
     * detail's share adds "/soruce/{dbSource}") and ".../agentBuild/id/{budId}", as plain HTML with
     * the building's name, address, price as the detail shows it, highlights and agent. A budId
     * only the HK list holds (the ads' hkbudId) is read from there. Null for any other path.
     */
    String sharePage(String path) {
        Matcher m = SHARE_PAGE.matcher(path);
        if (!m.matches()) return null;
        JsonObject b = st.building(m.group(2)), hk = st.hkBuilding(m.group(2));
        if (b == null && hk != null) {
            b = obj("buildingNameCn", s(hk, "buildingName"), "address3Cn", s(hk, "address3"), "address4Cn", s(hk, "address4"),
                    "priceMin", s(hk, "rentalPrices"), "priceMax", s(hk, "rentalPricesTo"), "projectLight", s(hk, "projectLight"));
        }
        if (b == null) return null;
        String price = Objects.toString(s(b, "priceMin"), "");
        if (!price.equals(s(b, "priceMax"))) price += " - " + s(b, "priceMax");
        String unit = "1".equals(s(b, "saleType")) ? "元/m²·天" : "2".equals(s(b, "saleType")) ? "万元/m²" : "";
        JsonObject agent = st.agent(s(b, "agentId"));
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + s(b, "buildingNameCn") + "</h3><p>"
                + Objects.toString(s(b, "address3Cn"), "") + Objects.toString(s(b, "address4Cn"), "") + "</p><p>价格：" + price + unit
                + "</p><p>" + Objects.toString(s(b, "projectLight"), "") + "</p>"
                + (agent == null ? "" : "<p>经纪人：" + s(agent, "name") + " " + s(agent, "mobile") + "</p>") + "</body></html>";
    }

    // ================================================================ content

    private Object ads(Call c) {
        JsonObject city = st.city(c.s("city"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.banners) {
            if (city != null && !blank(s(b, "city")) && !s(city, "id").equals(s(b, "city"))) continue;
            out.add(obj("id", s(b, "id"), "title", s(b, "title"), "image", server.img(s(b, "image")),
                    "attachment", server.baseUrl() + "api.php/Share/normalBuild/id/" + (blank(s(b, "budId")) ? s(b, "hkbudId") : s(b, "budId"))));
        }
        return out;
    }

    private Object news(Call c) {
        List<JsonObject> out = st.news.stream().sorted(Comparator.comparing((JsonObject n) -> d(n, "time")).reversed())
                .map(n -> obj("id", s(n, "id"), "title", s(n, "title"), "news_content", s(n, "newsContent"),
                        "time", Store.dateTime(d(n, "time").longValue()), "weburl", server.file(s(n, "weburl"))))
                .collect(Collectors.toList());
        return window(c, out);
    }

    /** The reports of a seed typeId (ReportType: 2 monthly, 3 quarterly, 4 year, 5 topics), newest first; null: all. */
    private List<JsonObject> reportRows(String type) {
        return st.reports.stream().filter(r -> type == null || type.equals(s(r, "typeId")))
                .sorted(Comparator.comparing((JsonObject r) -> d(r, "time")).reversed())
                .map(r -> obj("id", s(r, "id"), "type", s(r, "typeId"), "name", s(r, "name"), "author", s(r, "author"), "url", server.file(s(r, "url")), "image", server.img(s(r, "image")),
                        "time", Store.dateTime(d(r, "time").longValue())))
                .collect(Collectors.toList());
    }

    /** The v1 type picker's codes (ConditionLogic.getReportCondition): 1 monthly, 2 quarterly, 3 year, 4 research (none held), 5 topics. */
    private static final Map<String, String> V1_REPORT_TYPES = Map.of("1", "2", "2", "3", "3", "4", "5", "5");

    /** No type (the picker's 全部报告): every report. */
    private Object reports(Call c) {
        String type = c.s("type");
        return window(c, reportRows(blank(type) ? null : V1_REPORT_TYPES.getOrDefault(type, "")));
    }

    /** Expert opinions are the topic reports (type 5). */
    private Object expertOpinions(Call c) {
        return window(c, reportRows("5"));
    }

    private Object subscribe(Call c) {
        JsonObject user = c.user();
        if (blank(s(user, "email"))) throw c.fail("请先填写邮箱", "Please add your e-mail first");
        if (st.form("reportSubscribe").stream().noneMatch(f -> s(user, "id").equals(s(f, "userId")))) {
            st.addForm("reportSubscribe", user, obj("email", s(user, "email")));
        }
        c.message = "订阅成功";
        return obj("email", s(user, "email"));
    }

    /** A value-added service form: every named field is required; the phone, if any, is checked. */
    private Object form(Call c, String kind, String... required) {
        for (String key : required) c.need(key, "请填写完整", "Please fill in every field");
        String phone = c.s("userPhone");
        if (phone != null && !phone.trim().matches("1\\d{10}|\\d{8}")) throw c.fail("手机号格式不正确", "Invalid mobile number");
        c.message = "提交成功";
        return s(st.addForm(kind, c.userOrNull(), c.body), "id");
    }

    /** An agent as v1 UserInfo: project lists the buildings the agent acts for, projects their names. */
    private JsonObject agent(JsonObject a) {
        List<JsonObject> project = new ArrayList<>();
        for (JsonObject b : st.buildings) {
            if (s(a, "id").equals(s(b, "agentId"))) project.add(building(b, project.size() + 1));
        }
        return obj("id", s(a, "id"), "name", s(a, "name"), "mobile", s(a, "mobile"), "email", s(a, "email"),
                "image", server.img(s(a, "image")), "project", project,
                "projects", project.stream().map(b -> s(b, "building_name_cn")).collect(Collectors.joining("、")));
    }

    private Object agentInfo(Call c) {
        JsonObject a = st.agent(c.need("userId", "缺少经纪人", "Missing agent"));
        if (a == null) throw c.fail("经纪人不存在", "This agent does not exist");
        return agent(a);
    }

    // ================================================================ users

    private JsonObject user(JsonObject u, JsonObject session) {
        return obj("id", s(u, "id"), "mobile", s(u, "mobile"), "name", s(u, "name"), "email", s(u, "email"),
                "image", server.img(s(u, "image")), "token", session == null ? null : s(session, "token"));
    }

    private Object login(Call c) {
        String phone = c.need("phone", "请输入手机号", "Please enter your mobile number");
        JsonObject u = st.userByMobile(phone);
        if (u == null) throw c.fail("该手机号未注册", "This mobile number is not registered");
        if (!Store.passwordMatches(s(u, "pwd"), c.s("password"))) throw c.fail("密码错误，请重新输入", "Wrong password, please try again");
        c.message = "登录成功";
        return user(u, st.newSession(u));
    }

    private Object sendCode(Call c, boolean forRegister) {
        String phone = c.need("phone", "请输入手机号", "Please enter your mobile number");
        if (!phone.matches("1\\d{10}|\\d{8}")) throw c.fail("手机号格式不正确", "Invalid mobile number");
        boolean known = st.userByMobile(phone) != null;
        if (forRegister && known) throw c.fail("该手机号已注册", "This mobile number is already registered");
        if (!forRegister && !known) throw c.fail("该手机号未注册", "This mobile number is not registered");
        st.issueSms(phone, forRegister ? "register" : "reset");
        c.message = "验证码已发送";
        return obj("phone", phone);
    }

    /** A digest (the v1 screens send MD5 hex) is kept in lower case, as the log in sends it. */
    private static String newPassword(Call c, String key) {
        String pwd = c.need(key, "请输入密码", "Please enter a password");
        if (pwd.length() < 6) throw c.fail("密码至少6位", "The password needs at least 6 characters");
        return pwd.matches("[0-9A-Fa-f]{32}") ? pwd.toLowerCase(java.util.Locale.ROOT) : pwd;
    }

    private Object registerUser(Call c) {
        String phone = c.need("phone", "请输入手机号", "Please enter your mobile number");
        if (st.userByMobile(phone) != null) throw c.fail("该手机号已注册", "This mobile number is already registered");
        String pwd = newPassword(c, "password");
        if (!st.useSms(phone, "register", c.s("code"))) throw c.fail("验证码错误或已过期", "Wrong or expired verification code");
        JsonObject u = obj("id", st.newId(), "mobile", phone, "pwd", pwd, "userType", "1", "createTime", System.currentTimeMillis());
        st.users.add(u);
        c.message = "注册成功";
        return user(u, st.newSession(u));
    }

    private Object resetPassword(Call c) {
        String phone = c.need("phone", "请输入手机号", "Please enter your mobile number");
        JsonObject u = st.userByMobile(phone);
        if (u == null) throw c.fail("该手机号未注册", "This mobile number is not registered");
        String pwd = newPassword(c, "password");
        if (!st.useSms(phone, "reset", c.s("code"))) throw c.fail("验证码错误或已过期", "Wrong or expired verification code");
        u.addProperty("pwd", pwd);
        st.endSessions(s(u, "id"));
        c.message = "密码修改成功";
        return user(u, null);
    }

    private Object changePassword(Call c) {
        JsonObject u = c.user();
        String old = c.need("oldPwd", "请输入原密码", "Please enter the old password");
        // The screen sends the old password as typed; a v1 registration stored its MD5.
        if (!Store.passwordMatches(s(u, "pwd"), old) && !Store.md5(old).equalsIgnoreCase(s(u, "pwd"))) {
            throw c.fail("原密码错误", "The old password is wrong");
        }
        String pwd = newPassword(c, "newPwd");
        if (!pwd.equals(c.s("repeatPwd"))) throw c.fail("两次输入的密码不一致", "The passwords do not match");
        u.addProperty("pwd", pwd);
        c.message = "密码修改成功";
        return user(u, null);
    }

    private Object editUser(Call c) {
        JsonObject u = c.user();
        String mobile = c.s("mobile");
        if (mobile != null && !mobile.equals(s(u, "mobile")) && st.userByMobile(mobile) != null) {
            throw c.fail("该手机号已注册", "This mobile number is already registered");
        }
        if (mobile != null) u.addProperty("mobile", mobile);
        if (c.s("email") != null) u.addProperty("email", c.s("email"));
        if (c.s("name") != null) u.addProperty("name", c.s("name"));
        c.message = "保存成功";
        return user(u, null);
    }
}
