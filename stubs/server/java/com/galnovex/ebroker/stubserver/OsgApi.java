// Stand-in for the app's servers (stubs/server): the OSG API, every path of OSGService (and the
// multipart /building/uploadFile that OSGFragment posts). OSG bodies name their user themselves
// (userId / uid = the OSG user id), so these calls take no token. Answers use the v2 envelope and
// the snake_case / camelCase fields the OSG info classes read.
package com.galnovex.ebroker.stubserver;

import com.galnovex.ebroker.stubserver.StubServer.Call;
import com.galnovex.ebroker.stubserver.StubServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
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
 * Serves the OSG map, building, user and viewing-plan calls from the shared Store, answering each
 * path with JSON shaped from the seed records rather than from any real back end. The constructor
 * first places a generated placeholder PDF in st.uploads under each report's fileUrl and each PDF
 * banner's url, so those paths can later be fetched as files, and register must then be called to
 * install the handlers into the route map. Building searches pass the records through matches and
 * found, then ordering and paging, and reshape each hit into snake_case fields. The plan,
 * feedback, delete and upload handlers change st.plans and st.uploads in place, so what one call
 * saves is what later calls read.
 */
final class OsgApi {
    private static final String[] AREA_TYPES = {null, "DISTRICT", "BUSINESS_DISRICT", "METRO"};

    private final Store st;
    private final StubServer server;
    private final EbrokerApi v2;

    OsgApi(Store st, StubServer server) {
        this.st = st;
        this.server = server;
        this.v2 = new EbrokerApi(st, server);
        // The files the seed names (reports, banners) are served by /files/ as a small placeholder PDF each.
        for (JsonObject r : st.osgReports) st.uploads.put(s(r, "fileUrl"), placeholderPdf(s(r, "name")));
        for (JsonObject b : st.osgBanners) if (s(b, "url").endsWith(".pdf")) st.uploads.put(s(b, "url"), placeholderPdf(s(b, "name")));
    }

    /** A one-page PDF that shows title (its ASCII part) in plain text. */
    static byte[] placeholderPdf(String title) {
        String text = title.replaceAll("[^ -~]", "").replaceAll("[()\\\\]", "");
        String content = "BT /F1 18 Tf 40 100 Td (" + (text.isBlank() ? "Report" : text) + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    void register(Map<String, Route> r) {
        r.put("/building/getMapBuilding", c -> map(c, false));
        r.put("/building/getMapBuildingWithClient", c -> map(c, true));
        r.put("/building/getMapCenterPoint", this::centerPoint);
        r.put("/building/getAllBuilding", this::allBuildings);
        r.put("/building/getBuildings", this::buildings);
        r.put("/building/getIndustry2s", c -> industries());
        r.put("/building/getBuildingIndustry", this::buildingIndustry);
        r.put("/building/getAreas/*", this::areas);
        r.put("/building/getBanners", this::banners);
        r.put("/building/getReportList", this::reports);
        r.put("/building/uploadFile", this::upload);
        r.put("/user/isOsgUser/*", this::isOsgUser);
        r.put("/user/getAgentList", this::agents);
        r.put("/score/getScoreTemplateList", c -> page(st.scoreTemplates.stream()
                .filter(t -> d(t, "isEnabled") == null || d(t, "isEnabled") == 1).collect(Collectors.toList()), c.pageNum(), c.pageSize()));
        r.put("/tag/getAllTag", c -> page(st.tags.stream().filter(t -> blank(c.s("name")) || contains(s(t, "name"), c.s("name")))
                .collect(Collectors.toList()), c.pageNum(), c.pageSize()));
        r.put("/takeLook/getTakeLookPlanList", this::planList);
        r.put("/takeLook/getTakeLookPlan", c -> planInfo(plan(c)));
        r.put("/takeLook/getTakeLookFeedbackByPlanId", this::feedbacks);
        r.put("/takeLook/deleteTakeLookPlan", this::deletePlan);
        r.put("/takeLook/saveTakeLookPlan", this::savePlan);
        r.put("/takeLook/saveTakeLookBuilding", this::saveTakeLookBuilding);
        r.put("/takeLook/saveTakeLookFeedback", this::saveFeedback);
    }

    // ================================================================ buildings

    private String cityOf(Call c) {
        for (String v : new String[]{c.s("cityCode"), c.s("codeId"), c.s("city")}) {
            JsonObject city = st.city(v);
            if (city != null) return s(city, "id");
        }
        return null;
    }

    /** The filters of OSGMapBody / OSGBuildingsBody, without the city and the bounds. */
    private boolean matches(JsonObject b, Call c) {
        if (!blank(c.s("keyword")) && !contains(s(b, "buildingNameCn"), c.s("keyword"))
                && !contains(s(b, "buildingNameEn"), c.s("keyword")) && !contains(s(b, "address4Cn"), c.s("keyword"))) return false;
        List<String> districts = c.list("districts"), hots = c.list("hots"), metros = c.list("metros");
        if (!districts.isEmpty() && !districts.contains(s(b, "districtId"))) return false;
        if (!hots.isEmpty() && strings(b, "hotIds").stream().noneMatch(hots::contains)) return false;
        if (!metros.isEmpty() && strings(b, "metroIds").stream().noneMatch(metros::contains)) return false;
        String one = c.s("district");
        if (!blank(one) && !"0".equals(one) && !one.equals(s(b, "districtId")) && !strings(b, "hotIds").contains(one)) return false;
        String unit = blank(c.s("rentalRangeUnit")) ? "D" : c.s("rentalRangeUnit");
        if (!v2.priceMatches(b, c.d("priceMin"), c.d("priceMax"), unit)) return false;
        Double areaMin = c.d("areaMin"), areaMax = c.d("areaMax");
        if (areaMin != null && (d(b, "areaMax") == null || d(b, "areaMax") < areaMin)) return false;
        if (areaMax != null && (d(b, "areaMin") == null || d(b, "areaMin") > areaMax)) return false;
        List<String> deliver = c.list("deliverTime"), tenants = c.list("tenantType");
        if (!deliver.isEmpty() && !deliver.contains(String.valueOf(d(b, "deliverTime") == null ? "" : d(b, "deliverTime").intValue()))) return false;
        if (!tenants.isEmpty() && !tenants.contains(s(b, "tenantType"))) return false;
        List<JsonObject> clients = objects(b.getAsJsonArray("clients"));
        List<String> industries = c.list("industrys"), tags = c.list("tags");
        if (!industries.isEmpty() && clients.stream().noneMatch(x -> industries.contains(s(x, "industry")))) return false;
        return tags.isEmpty() || clients.stream().anyMatch(x -> tags.contains(s(x, "tag")));
    }

    private List<JsonObject> found(Call c, boolean inCity, boolean inBounds) {
        String cityId = inCity ? cityOf(c) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.buildings) {
            if (cityId != null && !cityId.equals(s(b, "cityId"))) continue;
            if (inBounds && !EbrokerApi.inBounds(d(b, "lat"), d(b, "lot"), c.d("left"), c.d("right"), c.d("top"), c.d("bottom"))) continue;
            if (matches(b, c)) out.add(b);
        }
        return out;
    }

    private JsonObject buildingInfo(JsonObject b) {
        JsonObject agent = st.agent(s(b, "agentId"));
        List<JsonObject> contacts = new ArrayList<>();
        if (agent != null) {
            contacts.add(obj("id", s(agent, "id"), "buildingId", s(b, "budId"), "name", s(agent, "name"),
                    "phone", s(agent, "mobile"), "isDeleted", "0", "dbSource", s(b, "dbSource")));
        }
        List<String> images = strings(b, "images");
        return obj("bud_id", s(b, "budId"), "db_source", s(b, "dbSource"), "building_name_cn", s(b, "buildingNameCn"),
                "building_name", s(b, "buildingNameEn"), "image", images.isEmpty() ? null : server.img(images.get(0)),
                "address3_CN", s(b, "address3Cn"), "address4_cn", s(b, "address4Cn"), "cid", s(b, "cityId"),
                "rental_prices", s(b, "priceMin"), "rental_prices_to", s(b, "priceMax"), "rentalRangeUnit", v2.rentUnit(b),
                "renting_stock_count", s(b, "stockCount"), "phone", s(b, "mobile"), "businessContacts", contacts,
                "customerNames", objects(b.getAsJsonArray("clients")).stream().map(x -> s(x, "name")).collect(Collectors.joining("、")));
    }

    private static double distance(JsonObject b, Double lat, Double lng) {
        if (lat == null || lng == null) return 0;
        double dy = d(b, "lat") - lat, dx = d(b, "lot") - lng;
        return dx * dx + dy * dy;
    }

    private List<JsonObject> ordered(List<JsonObject> list, Call c) {
        String order = String.valueOf(c.s("orderBy"));
        if (order.startsWith("price")) {
            Comparator<JsonObject> byPrice = Comparator.comparing(b -> d(b, "priceMin") == null ? 0 : d(b, "priceMin"));
            list.sort(order.endsWith("Desc") ? byPrice.reversed() : byPrice);
        } else if (order.startsWith("area")) {
            Comparator<JsonObject> byArea = Comparator.comparing(b -> d(b, "areaMax") == null ? 0 : d(b, "areaMax"));
            list.sort(order.endsWith("Desc") ? byArea.reversed() : byArea);
        } else if (c.d("lat") != null) {
            list.sort(Comparator.comparingDouble(b -> distance(b, c.d("lat"), c.d("lot"))));
        }
        return list;
    }

    private Object buildings(Call c) {
        int type = c.i("type", 1);
        List<JsonObject> list;
        if (type == 2) {
            JsonObject user = osgUser(c, c.s("userId"));
            Set<String> ids = new LinkedHashSet<>();
            for (int i = st.plans.size() - 1; i >= 0; i--) {
                JsonObject plan = st.plans.get(i);
                if (s(plan, "planAgentId").equals(s(user.getAsJsonObject("osg"), "id"))) {
                    for (JsonObject tb : objects(plan.getAsJsonArray("takeLookBuildings"))) ids.add(s(tb, "buildingId"));
                }
            }
            ids.addAll(strings(user.getAsJsonObject("osg"), "history"));
            list = ids.stream().map(st::building).filter(b -> b != null && matches(b, c)).collect(Collectors.toList());
        } else {
            list = ordered(found(c, true, false), c);
        }
        return page(list, c.pageNum(), c.i("size", 20)).stream().map(this::buildingInfo).collect(Collectors.toList());
    }

    /** The score sheet's building picker reads bud_id as "source-id" (e.g. "CN-1001"). */
    private Object allBuildings(Call c) {
        List<JsonObject> out = page(ordered(found(c, true, false), c), c.pageNum(), c.i("size", 20)).stream()
                .map(this::buildingInfo).collect(Collectors.toList());
        out.forEach(o -> o.addProperty("bud_id", s(o, "db_source") + "-" + s(o, "bud_id")));
        return out;
    }

    private static int clients(JsonObject b) {
        return objects(b.getAsJsonArray("clients")).size();
    }

    /** An area of the map: its buildings' count, or their clients' for the client map. */
    private static JsonObject mapItem(String id, String name, List<JsonObject> buildings, String district, boolean withClients) {
        double lat = buildings.stream().mapToDouble(b -> d(b, "lat")).average().orElse(0);
        double lng = buildings.stream().mapToDouble(b -> d(b, "lot")).average().orElse(0);
        int count = withClients ? buildings.stream().mapToInt(OsgApi::clients).sum() : buildings.size();
        return obj("id", Integer.valueOf(id), "name", name, "lat", String.valueOf(lat), "lng", String.valueOf(lng),
                "count", String.valueOf(count), "district", district);
    }

    private List<JsonObject> grouped(List<JsonObject> buildings, Function<JsonObject, String> key, Function<String, String> name,
                                     boolean withClients) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject b : buildings) {
            String k = key.apply(b);
            if (k != null) groups.computeIfAbsent(k, x -> new ArrayList<>()).add(b);
        }
        List<JsonObject> out = new ArrayList<>();
        groups.forEach((k, list) -> out.add(mapItem(k, name.apply(k), list, k, withClients)));
        return out;
    }

    /** getMapBuilding, or with withClients getMapBuildingWithClient: the same areas and buildings, counting clients. */
    private Object map(Call c, boolean withClients) {
        int level = c.i("mapLevel", 2);
        if (!blank(c.s("keyword"))) level = 4;
        List<JsonObject> list = found(c, level > 1, level == 4);
        JsonObject info = obj("projectTotalCount", String.valueOf(list.size()),
                "stockTotalCount", String.valueOf(list.stream().mapToInt(b -> d(b, "stockCount") == null ? 0 : d(b, "stockCount").intValue()).sum()),
                "clientCount", String.valueOf(list.stream().mapToInt(OsgApi::clients).sum()));
        if (level <= 1) {
            Store.put(info, "map1s", grouped(list, b -> s(b, "cityId"), id -> s(st.city(id), "codeName"), withClients));
        } else if (level == 2) {
            Store.put(info, "map1s", grouped(list, b -> s(b, "districtId"), id -> s(st.code("DISTRICT", id), "codeValue"), withClients));
        } else if (level == 3) {
            Store.put(info, "map1s", grouped(list, b -> strings(b, "hotIds").stream().findFirst().orElse(null),
                    id -> s(st.code("BUSINESS_DISRICT", id), "codeValue"), withClients));
        } else {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : list) {
                List<String> images = strings(b, "images");
                items.add(obj("budId", s(b, "budId"), "name", s(b, "buildingNameCn"), "lat", s(b, "lat"), "lng", s(b, "lot"),
                        "db_source", s(b, "dbSource"), "rental_prices", s(b, "priceMin"), "rental_prices_to", s(b, "priceMax"),
                        "district", s(st.code("DISTRICT", s(b, "districtId")), "codeValue"),
                        "address", s(b, "address4Cn"), "image", images.isEmpty() ? null : server.img(images.get(0)),
                        "rentingCount", withClients ? String.valueOf(clients(b)) : s(b, "stockCount")));
            }
            Store.put(info, "map2s", items);
        }
        return info;
    }

    private Object centerPoint(Call c) {
        Double lat = c.d("lat"), lng = c.d("lng");
        if (lat == null || lng == null) throw c.fail("缺少坐标", "Missing position");
        JsonObject best = st.buildings.stream().min(Comparator.comparingDouble(b -> distance(b, lat, lng))).orElse(null);
        return best == null ? obj("lat", lat, "lng", lng) : obj("lat", d(best, "lat"), "lng", d(best, "lot"));
    }

    private Object industries() {
        Set<String> all = new LinkedHashSet<>(st.industries);
        for (JsonObject b : st.buildings) for (JsonObject x : objects(b.getAsJsonArray("clients"))) all.add(s(x, "industry"));
        return new ArrayList<>(all);
    }

    private Object buildingIndustry(Call c) {
        JsonObject b = st.building(c.need("buildingId", "缺少楼宇", "Missing building"));
        if (b == null) throw c.fail("楼宇不存在", "This building does not exist");
        List<String> industries = c.list("industrys"), tags = c.list("tags");
        Map<String, List<String>> byIndustry = new LinkedHashMap<>();
        for (JsonObject x : objects(b.getAsJsonArray("clients"))) {
            if (!industries.isEmpty() && !industries.contains(s(x, "industry"))) continue;
            if (!tags.isEmpty() && !tags.contains(s(x, "tag"))) continue;
            Double area = d(x, "area");
            if (c.d("areaMin") != null && (area == null || area < c.d("areaMin"))) continue;
            if (c.d("areaMax") != null && (area == null || area > c.d("areaMax"))) continue;
            byIndustry.computeIfAbsent(s(x, "industry"), k -> new ArrayList<>()).add(s(x, "name"));
        }
        List<JsonObject> out = new ArrayList<>();
        byIndustry.forEach((industry, names) -> out.add(obj("Industry", industry, "projectNames", names)));
        return out;
    }

    /** GET /building/getAreas/{type}/{cityCode}: 1 districts, 2 business circles, 3 metro lines. */
    private Object areas(Call c) {
        String[] parts = c.tail.split("/");
        int type = parts.length == 2 && parts[0].matches("[123]") ? Integer.parseInt(parts[0]) : 0;
        if (type == 0) throw c.fail("区域类型错误", "Unknown area type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject code : st.codes(AREA_TYPES[type])) {
            if (!parts[1].equals(s(code, "parent"))) continue;
            out.add(obj("id", s(code, "id"), "type", String.valueOf(type), "code_id", s(code, "id"),
                    "code_name", AREA_TYPES[type], "code_value", s(code, "codeValue")));
        }
        return out;
    }

    private Object banners(Call c) {
        String cityId = cityOf(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.osgBanners) {
            if (cityId != null && !cityId.equals(s(b, "city_code"))) continue;
            JsonObject o = b.deepCopy();
            o.addProperty("img_url", server.img(s(b, "img_url")));
            o.addProperty("url", s(b, "url").endsWith(".pdf") ? server.file(s(b, "url")) : server.img(s(b, "url")));
            out.add(o);
        }
        return out;
    }

    private Object reports(Call c) {
        String cityId = cityOf(c);
        String type = blank(c.s("type")) ? "1" : c.s("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.osgReports) {
            if (!type.equals(blank(s(r, "type")) ? "1" : s(r, "type"))) continue;
            if (cityId != null && !cityId.equals(s(r, "cityCode"))) continue;
            if (!blank(c.s("name")) && !contains(s(r, "name"), c.s("name"))) continue;
            JsonObject o = r.deepCopy();
            o.addProperty("fileUrl", server.file(s(r, "fileUrl")));
            o.addProperty("image", server.img(s(r, "image")));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("updateTime").getAsLong()).reversed());
        return page(out, c.pageNum(), c.pageSize());
    }

    private Object upload(Call c) {
        Object[] file = c.multipartFile();
        if (file == null) throw c.fail("没有上传文件", "No file uploaded");
        String name = st.newId() + "-" + ((String) file[1]).replaceAll("[^A-Za-z0-9._-]", "_");
        st.uploads.put(name, (byte[]) file[0]);
        return "/files/" + name;
    }

    // ================================================================ OSG users

    private JsonObject osgUser(Call c, String osgId) {
        Double id = Store.num(osgId);
        JsonObject user = id == null ? null : st.osgUserById(id.intValue());
        if (user == null) throw c.fail("OSG用户不存在", "Unknown OSG user");
        return user;
    }

    private List<JsonObject> cities(JsonObject osg, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : strings(osg, key)) {
            JsonObject city = st.city(id);
            if (city != null) {
                out.add(obj("codeId", s(city, "id"), "codeName", s(city, "codeName"), "codeNameEn", s(city, "valueOrNameEn"),
                        "rentalRangeUnit", blank(s(city, "priceUnit")) ? "D" : s(city, "priceUnit")));
            }
        }
        return out;
    }

    private Object isOsgUser(Call c) {
        JsonObject user = st.employee(c.tail);
        if (user == null) throw c.fail("该账号不是员工账号", "Not an employee account");
        JsonObject osg = user.getAsJsonObject("osg");
        JsonObject info = obj("id", osg.get("id").getAsInt(), "logon_name", s(user, "logonName"),
                "display_name", s(user, "name"), "name_cn", s(osg, "name_cn"), "name_en", s(osg, "name_en"),
                "email", s(user, "email"), "mobile", s(user, "mobile"), "company", s(user, "companyName"),
                "department", s(osg, "department"), "is_osguser", s(osg, "is_osguser"), "is_osgagent", s(osg, "is_osgagent"),
                "home_user_id", Integer.valueOf(s(user, "id")), "user_pic_url", server.img(s(user, "image")), "is_delete", "0");
        JsonObject out = obj("mark", 1, "user", info, "positionCitys", cities(osg, "positionCitys"));
        for (String key : new String[]{"teamCitys", "orderDataCitys", "orderReportCitys"}) {
            if (osg.has(key)) Store.put(out, key, cities(osg, key));
        }
        return out;
    }

    private Object agents(Call c) {
        String keyword = c.s("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.users) {
            JsonObject osg = u.getAsJsonObject("osg");
            if (osg == null || !"1".equals(s(osg, "is_osgagent"))) continue;
            if (!blank(keyword) && !contains(s(u, "name"), keyword) && !contains(s(osg, "name_cn"), keyword)
                    && !contains(s(u, "logonName"), keyword) && !contains(s(u, "companyName"), keyword)) continue;
            out.add(obj("id", osg.get("id").getAsInt(), "userName", s(u, "name"), "display_name", s(u, "name"),
                    "logon_name", s(u, "logonName"), "name_cn", s(osg, "name_cn"), "name_en", s(osg, "name_en"),
                    "company", s(u, "companyName"), "department", s(osg, "department"), "email", s(u, "email"),
                    "mobile", s(u, "mobile"), "is_osgagent", s(osg, "is_osgagent"), "is_osguser", s(osg, "is_osguser")));
        }
        return page(out, c.pageNum(), c.i("size", 20));
    }

    // ================================================================ viewing plans (带看)

    private JsonObject plan(Call c) {
        Double id = c.d("planId");
        JsonObject plan = id == null ? null : Store.first(st.plans, "id", String.valueOf(id.intValue()));
        if (plan == null) throw c.fail("带看计划不存在", "No such viewing plan");
        return plan;
    }

    private JsonObject planBuilding(JsonObject plan, JsonObject tb) {
        JsonObject o = tb.deepCopy();
        o.remove("feedback");
        JsonObject b = st.building(s(tb, "buildingId"));
        o.addProperty("planId", s(plan, "id"));
        if (b != null) {
            List<String> images = strings(b, "images");
            Store.put(o, "buildingNameCn", s(b, "buildingNameCn"));
            Store.put(o, "dbSource", s(b, "dbSource"));
            Store.put(o, "lat", d(b, "lat"));
            Store.put(o, "lot", d(b, "lot"));
            Store.put(o, "detailAddress", s(b, "address3Cn") + s(b, "address4Cn"));
            Store.put(o, "buildingPhotoUrl", images.isEmpty() ? null : server.img(images.get(0)));
        }
        return o;
    }

    private JsonObject planInfo(JsonObject plan) {
        JsonObject o = plan.deepCopy();
        List<JsonObject> buildings = new ArrayList<>();
        for (JsonObject tb : objects(plan.getAsJsonArray("takeLookBuildings"))) buildings.add(planBuilding(plan, tb));
        Store.put(o, "takeLookBuildings", buildings);
        if (!buildings.isEmpty()) Store.put(o, "buildingPhotoUrl", s(buildings.get(0), "buildingPhotoUrl"));
        return o;
    }

    private Object planList(Call c) {
        JsonObject user = osgUser(c, c.need("userId", "缺少用户", "Missing user"));
        String osgId = s(user.getAsJsonObject("osg"), "id");
        Double from = c.d("planTimeFrom"), to = c.d("planTimeTo");
        int status = c.i("status", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.plans) {
            if (!osgId.equals(s(p, "planAgentId"))) continue;
            double time = d(p, "planTime");
            if ((from != null && time < from) || (to != null && time > to)) continue;
            if (!blank(c.s("clientName")) && !contains(s(p, "clientName"), c.s("clientName"))) continue;
            int planStatus = d(p, "status") == null ? 0 : d(p, "status").intValue();
            if ((status == 1 && planStatus != 0) || (status == 2 && planStatus == 0)) continue;
            out.add(planInfo(p));
        }
        int sort = c.i("sortType", 3);
        Comparator<JsonObject> order = sort == 1 || sort == 0 ? Comparator.comparing((JsonObject p) -> d(p, "updateTime"))
                : Comparator.comparing((JsonObject p) -> d(p, "planTime")).reversed();
        out.sort(sort == 0 ? order.reversed() : order);
        return page(out, c.pageNum(), c.i("size", 20));
    }

    private Object feedbacks(Call c) {
        JsonObject plan = plan(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tb : objects(plan.getAsJsonArray("takeLookBuildings"))) {
            JsonObject info = planBuilding(plan, tb);
            JsonObject f = tb.has("feedback") ? tb.getAsJsonObject("feedback").deepCopy() : new JsonObject();
            f.addProperty("takeLookBuildingId", s(tb, "id"));
            Double buildingId = Store.num(s(tb, "buildingId"));
            Store.put(f, "buildingId", buildingId == null ? null : buildingId.intValue());
            Store.put(f, "buildingNameCn", s(info, "buildingNameCn"));
            Store.put(f, "buildingPhotoUrl", s(info, "buildingPhotoUrl"));
            Store.put(f, "clientName", s(plan, "clientName"));
            Store.put(f, "planAgentName", s(plan, "planAgentName"));
            Store.put(f, "planTime", d(plan, "planTime") == null ? null : d(plan, "planTime").longValue());
            Store.put(f, "planStartTime", s(tb, "planStartTime"));
            for (String list : new String[]{"images", "files", "sounds"}) if (!f.has(list)) f.add(list, new JsonArray());
            out.add(f);
        }
        return out;
    }

    private Object deletePlan(Call c) {
        st.plans.remove(plan(c));
        c.message = c.english() ? "Deleted" : "删除成功";
        return c.message;
    }

    private JsonObject agentByName(String name) {
        for (JsonObject u : st.users) {
            JsonObject osg = u.getAsJsonObject("osg");
            if (osg == null || blank(name)) continue;
            if (name.equals(s(u, "name")) || name.equals(s(osg, "name_cn")) || name.equals(s(osg, "name_en"))) return u;
        }
        return null;
    }

    private Object savePlan(Call c) {
        JsonObject agent = agentByName(c.need("planAgentName", "请选择带看经纪人", "Please choose the agent"));
        if (agent == null) throw c.fail("带看经纪人不存在", "Unknown agent");
        c.need("clientName", "请输入客户名称", "Please enter the client");
        if (c.d("planTime") == null) throw c.fail("请选择带看时间", "Please choose the viewing time");
        List<JsonObject> wanted = objects(c.body.getAsJsonArray("takeLookBuildings"));
        if (wanted.isEmpty()) throw c.fail("请选择带看项目", "Please choose the buildings");
        JsonObject plan;
        if (c.d("id") != null) {
            plan = Store.first(st.plans, "id", String.valueOf(c.d("id").intValue()));
            if (plan == null) throw c.fail("带看计划不存在", "No such viewing plan");
        } else {
            plan = obj("id", Integer.valueOf(st.newId()), "status", 0, "createTime", System.currentTimeMillis());
            st.plans.add(plan);
        }
        for (String key : new String[]{"clientName", "company", "phone", "planAgentName", "planTime", "remark",
                "togetherAddress", "togetherTime"}) {
            if (c.body.has(key) && !c.body.get(key).isJsonNull()) plan.add(key, c.body.get(key).deepCopy());
        }
        plan.addProperty("planAgentId", agent.getAsJsonObject("osg").get("id").getAsInt());
        plan.addProperty("updateTime", System.currentTimeMillis());
        List<JsonObject> old = objects(plan.getAsJsonArray("takeLookBuildings"));
        JsonArray buildings = new JsonArray();
        for (JsonObject w : wanted) {
            if (st.building(s(w, "buildingId")) == null) throw c.fail("带看项目不存在", "Unknown building");
            JsonObject kept = old.stream().filter(o -> s(o, "buildingId").equals(s(w, "buildingId"))).findFirst()
                    .orElseGet(() -> obj("id", st.newId(), "buildingId", s(w, "buildingId")));
            buildings.add(kept);
        }
        plan.add("takeLookBuildings", buildings);
        c.message = c.english() ? "Saved" : "保存成功";
        return s(plan, "id");
    }

    private JsonObject[] findTakeLookBuilding(Call c, String id) {
        for (JsonObject p : st.plans) {
            for (JsonObject tb : objects(p.getAsJsonArray("takeLookBuildings"))) if (s(tb, "id").equals(id)) return new JsonObject[]{p, tb};
        }
        throw c.fail("带看项目不存在", "No such viewing");
    }

    private Object saveTakeLookBuilding(Call c) {
        JsonObject[] found = findTakeLookBuilding(c, c.need("id", "缺少带看项目", "Missing viewing"));
        if (!blank(c.s("planTime"))) {
            found[1].addProperty("planTime", c.s("planTime"));
            found[1].addProperty("planStartTime", c.s("planTime"));
        }
        if (c.s("remark") != null) found[1].addProperty("remark", c.s("remark"));
        found[0].addProperty("updateTime", System.currentTimeMillis());
        c.message = c.english() ? "Saved" : "保存成功";
        return c.message;
    }

    private Object saveFeedback(Call c) {
        JsonObject[] found = findTakeLookBuilding(c, c.need("takeLookBuildingId", "缺少带看项目", "Missing viewing"));
        JsonObject feedback = c.body.deepCopy();
        if (!feedback.has("isTakeLook")) feedback.addProperty("isTakeLook", 1);
        found[1].add("feedback", feedback);
        found[0].addProperty("status", 1);
        found[0].addProperty("updateTime", System.currentTimeMillis());
        c.message = c.english() ? "Saved" : "保存成功";
        return c.message;
    }
}
