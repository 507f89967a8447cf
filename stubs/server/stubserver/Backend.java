// Stand-in for the app's backend: the in-memory state, seeded from stubs/seed.json, and
// the answer to every /mobile request, written with Gson as {"flag", "msg", "result"} in the
// field names of the app's beans. Callers hold the Backend's lock (StubServer synchronizes).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

class Backend {
    // ---- model (also the shape of seed.json) ----
    static class Member {
        int id, role, secType, authState, sex, age;
        String userName, password, nickName, phone, cityCode, avatar, backImg;
        String realName, idCard, compName, compAddr, compScale, compPurview;
        List<Part> parts;   // seed only
        List<Work> works;   // seed only
    }
    static class Part {
        int id, memId, typeId, stock;
        double salePrice, tagPrice;
        String name, unit, descr, tags;
        List<String> imgs;
    }
    static class Work { int id, memId; String title, descr, time; List<String> imgs; }
    static class Article { int id; String title, cover, time, body; }
    static class Banner { int contentType; String itemImgUrl; }
    static class City { String cityName, cityCode; }
    static class Province { String proName; List<City> citys; }
    static class PartType { int itemId; String itemName; }
    static class Focus { int userId, itemId, itemType; Focus(int u, int i, int t) { userId = u; itemId = i; itemType = t; } }
    static class Seed { List<Province> provinces; List<PartType> partTypes; List<Banner> banners; List<Article> articles; List<Member> members; }

    /** A request that cannot be answered: flag false with this msg (and result, if set). */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Object result;
        Fail(String msg) { super(msg); }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PHONE = "1\\d{10}";
    private final File seedFile;
    private final Random random = new Random();
    private Seed seed;
    private List<Member> members;
    private List<Part> parts;
    private List<Work> works;
    private List<Focus> focuses;
    private int nextMember, nextPart, nextWork;

    Backend(File seedFile) {
        this.seedFile = seedFile;
        reset();
    }

    /** (Re)loads the seed: members, their parts and works; no focuses. */
    void reset() {
        try {
            seed = GSON.fromJson(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedFile.getAbsolutePath(), e);
        }
        members = new ArrayList<>();
        parts = new ArrayList<>();
        works = new ArrayList<>();
        focuses = new ArrayList<>();
        nextMember = nextPart = nextWork = 1;
        for (Banner b : seed.banners) b.itemImgUrl = url(b.itemImgUrl);
        for (int i = 0; i < seed.articles.size(); i++) {
            Article a = seed.articles.get(i);
            a.id = i + 1;
            a.cover = url(a.cover);
        }
        for (Member m : seed.members) {
            m.id = nextMember++;
            if (m.phone == null) m.phone = m.userName;
            m.avatar = url(m.avatar);
            m.backImg = url(m.backImg);
            if (m.authState == 0) m.authState = 1;
            members.add(m);
            if (m.parts != null) for (Part p : m.parts) {
                p.id = nextPart++;
                p.memId = m.id;
                p.imgs = urls(p.imgs);
                if (p.unit == null) p.unit = "件";
                parts.add(p);
            }
            if (m.works != null) for (Work w : m.works) {
                w.id = nextWork++;
                w.memId = m.id;
                w.imgs = urls(w.imgs);
                works.add(w);
            }
            m.parts = null;
            m.works = null;
        }
    }

    private static String url(String s) {
        if (s == null || s.isEmpty() || s.startsWith("http")) return s == null ? "" : s;
        return StubServer.BASE_URL + "/" + (s.startsWith("/") ? s.substring(1) : s);
    }

    private static List<String> urls(List<String> in) {
        List<String> out = new ArrayList<>();
        if (in != null) for (String s : in) out.add(url(s));
        return out;
    }

    // ---- replies ----
    static String reply(boolean flag, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", flag);
        m.put("msg", msg);
        m.put("result", result);
        return GSON.toJson(m);
    }

    static String fail(String msg) { return reply(false, msg, null); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Answers one /mobile request (path without the /mobile/ prefix; "/" for the site root). */
    String handle(String path, StubServer.Request r) {
        try {
            switch (path) {
                case "loginInfGet": return ok(userInfo(login(r)));
                case "smsCodeGet": return smsCode(r);
                case "registerInfPut": return register(r);
                case "pwdReset": return pwdReset(r);
                case "pwdChange": return pwdChange(r);
                case "userInfoUpdate": return userInfoUpdate(r);
                case "userAvatarUpdate": return uploadUserImage(r, true);
                case "backImgUpdate": return uploadUserImage(r, false);
                case "areasGet": needInt(r, "cityType"); return ok(seed.provinces);
                case "personAuthPut": return authPut(r, false);
                case "factoryAuthPut": return authPut(r, true);
                case "/": { Member m = user(r); return ok(map("realName", s(m.realName), "userIdCard", s(m.idCard), "authState", m.authState)); }
                case "designerListGet": return memberList(r, 1);
                case "assembCopListGet": return memberList(r, 2);
                case "distrListGet": return memberList(r, 4);
                case "itemFocusAdd": return focusAdd(r);
                case "itemFocusedListGet": return focusList(r);
                case "designWorkListGet": return workList(r);
                case "designerWorksGet": return designerWorks(r);
                case "designerWorkAdd": return workAdd(r);
                case "designWorkUpdate": return workUpdate(r);
                case "designWorkDel": return workDel(r);
                case "partsTypeListGet": return ok(map("itemList", seed.partTypes, "itemTotalSize", seed.partTypes.size(),
                        "itemTotalNum", seed.partTypes.size(), "itemTotalPages", 1));
                case "partListGet": return partList(r, false);
                case "carSafeguardList": return partList(r, true);
                case "autoPartsListGet": return myParts(r);
                case "partsDetailGet": return ok(partDetail(part(needInt(r, "itemPartId"))));
                case "autoPartAdd": return partAdd(r);
                case "autoPartsUpdate": return partUpdate(r);
                case "autoPartsDel": return partDel(r);
                case "scrollImgListGet": return banners(r);
                case "articleListGet": return articleList(r);
                default: return fail("未知接口: " + path);
            }
        } catch (Fail f) {
            return reply(false, f.getMessage(), f.result);
        }
    }

    private static String ok(Object result) { return reply(true, "成功", result); }

    // ---- params ----
    private static String need(StubServer.Request r, String name) {
        String v = r.get(name);
        if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
        return v;
    }

    private static int needInt(StubServer.Request r, String name) {
        String v = need(r, name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数 " + name + " 不是整数: " + v);
        }
    }

    private static int optInt(StubServer.Request r, String name, int def) {
        String v = r.get(name);
        return v == null || v.isEmpty() ? def : needInt(r, name);
    }

    private static Double optNum(StubServer.Request r, String name) {
        String v = r.get(name);
        if (v == null || v.isEmpty()) return null;
        try {
            double d = Double.parseDouble(v);
            if (d < 0 || Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw new Fail("参数 " + name + " 不是有效价格: " + v);
        }
    }

    private static String s(String v) { return v == null ? "" : v; }

    private static String password(StubServer.Request r, String name) {
        String p = need(r, name);
        if (p.length() < 6) throw new Fail("密码至少六位");
        return p;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    private Member member(int id) {
        for (Member m : members) if (m.id == id) return m;
        return null;
    }

    /** The member named by userId; fails when missing or unknown. */
    private Member user(StubServer.Request r) {
        Member m = member(needInt(r, "userId"));
        if (m == null) throw new Fail("用户不存在");
        return m;
    }

    /** The asking member of a list, or null (lists answer to anyone). */
    private Member viewer(StubServer.Request r) {
        try {
            return member(Integer.parseInt(r.get("userId")));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Member byName(String userName) {
        for (Member m : members) if (m.userName.equals(userName)) return m;
        return null;
    }

    /** Saves the files put under name (or indexed names) and answers their URLs. */
    private static List<String> saveFiles(StubServer.Request r, String name) {
        List<String> out = new ArrayList<>();
        for (StubServer.Upload u : r.files(name)) out.add(StubServer.saveUpload(u));
        return out;
    }

    private static List<String> needFiles(StubServer.Request r, String name) {
        if (r.files(name).isEmpty()) throw new Fail("缺少文件 " + name);
        return saveFiles(r, name);
    }

    /** One page of rows: pageNum from 1; pageSize defSize when absent (0 = every row). */
    private static Map<String, Object> page(List<?> rows, StubServer.Request r, int defSize) {
        int num = optInt(r, "pageNum", 1), size = optInt(r, "pageSize", defSize);
        if (num < 1) throw new Fail("参数 pageNum 须大于 0");
        if (size < 0 || (size == 0 && r.get("pageSize") != null && !r.get("pageSize").isEmpty())) throw new Fail("参数 pageSize 须大于 0");
        int total = rows.size();
        List<?> items;
        int pages;
        if (size == 0) {
            items = num == 1 ? rows : new ArrayList<>();
            pages = total == 0 ? 0 : 1;
        } else {
            long from = (long) (num - 1) * size;
            items = from >= total ? new ArrayList<>() : rows.subList((int) from, (int) Math.min(total, from + size));
            pages = (int) ((total + (long) size - 1) / size);
        }
        return map("itemList", new ArrayList<>(items), "itemTotalSize", total, "itemTotalNum", total, "itemTotalPages", pages);
    }

    // ---- members ----
    private City city(String code) {
        for (Province p : seed.provinces) for (City c : p.citys) if (c.cityCode.equals(code)) return c;
        return null;
    }

    private String provinceOf(String code) {
        for (Province p : seed.provinces) for (City c : p.citys) if (c.cityCode.equals(code)) return p.proName;
        return "";
    }

    private String cityName(Member m) {
        City c = m.cityCode == null ? null : city(m.cityCode);
        return c == null ? "" : c.cityName;
    }

    private long countFocus(Member m, boolean collects) {
        return focuses.stream().filter(f -> f.userId == m.id && (f.itemType >= 5) == collects).count();
    }

    private long beFocused(Member m) {
        return focuses.stream().filter(f -> f.itemType <= 4 && f.itemId == m.id).count();
    }

    private boolean focuses(Member viewer, int type, int itemId) {
        return viewer != null && focuses.stream().anyMatch(f -> f.userId == viewer.id && f.itemType == type && f.itemId == itemId);
    }

    private Map<String, Object> userInfo(Member m) {
        return map("userId", m.id, "userNickName", s(m.nickName), "userSex", m.sex, "userSecType", m.secType,
                "userRoleType", m.role, "userAge", m.age, "userPhone", s(m.phone), "userIdCard", s(m.idCard),
                "userAvatarUrl", s(m.avatar), "userBackImgUrl", s(m.backImg), "userBeFocusedNum", beFocused(m),
                "userCollectNum", countFocus(m, true), "userFocusNum", countFocus(m, false), "authState", m.authState,
                "userCityName", cityName(m), "userProvinceName", m.cityCode == null ? "" : provinceOf(m.cityCode));
    }

    private static String displayName(Member m) {
        return m.compName != null && !m.compName.isEmpty() ? m.compName : s(m.nickName);
    }

    /** Focus item type of a member's role: designer 1, assembler 4, part seller 3, transport 2. */
    private static int focusType(int role) {
        return role == 1 ? 1 : role == 2 ? 4 : role == 3 ? 3 : 2;
    }

    /** Designer (int flags), Assemble (boolean flags, String scale) or Boutique (boolean, int scale). */
    private Map<String, Object> memberRow(Member m, Member viewer, int role) {
        boolean auth = m.authState == 4, focused = focuses(viewer, focusType(m.role), m.id);
        if (role == 1) {
            return map("memId", m.id, "memSecType", m.secType, "memSex", m.sex, "isMemAuth", auth ? 1 : 0,
                    "memAvatarUrl", s(m.avatar), "memAddr", (m.cityCode == null ? "" : provinceOf(m.cityCode)) + cityName(m),
                    "memName", displayName(m), "memPhone", s(m.phone), "isMemFocused", focused ? 1 : 0);
        }
        String scale = s(m.compScale);
        Object scaleOut = scale;
        if (role == 4) {
            String digits = scale.replaceAll("^\\D*(\\d{1,9}).*$", "$1");
            scaleOut = digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
        }
        return map("itemId", m.id, "memName", displayName(m), "memImgUrl", s(m.avatar), "memId", m.id,
                "isMemAuth", auth, "isMemFocused", focused, "memSecType", m.secType, "memCompScale", scaleOut,
                "memCompAddr", s(m.compAddr), "memCompCity", cityName(m));
    }

    private String memberList(StubServer.Request r, int role) {
        Member viewer = viewer(r);
        List<Map<String, Object>> rows = members.stream().filter(m -> m.role == role)
                .map(m -> memberRow(m, viewer, role)).collect(Collectors.toList());
        return ok(page(rows, r, 10));
    }

    // ---- account ----
    private Member login(StubServer.Request r) {
        Member m = byName(need(r, "userName"));
        if (m == null || !m.password.equals(need(r, "password"))) throw new Fail("用户名或密码错误");
        return m;
    }

    private String smsCode(StubServer.Request r) {
        if (!need(r, "userName").matches(PHONE)) throw new Fail("手机号码格式不正确");
        return ok(map("regCode", 100000 + random.nextInt(900000)));
    }

    private static Map<String, Object> token() { return map("token", UUID.randomUUID().toString().replace("-", "")); }

    private String register(StubServer.Request r) {
        String userName = need(r, "userName");
        if (!userName.matches(PHONE)) throw new Fail("手机号码格式不正确");
        String password = password(r, "password");
        String nick = need(r, "userNickName");
        int role = needInt(r, "userRoleType"), sec = needInt(r, "userSecType");
        if (role < 1 || role > 4) throw new Fail("参数 userRoleType 须为 1-4");
        if (sec < 1 || sec > 2) throw new Fail("参数 userSecType 须为 1 或 2");
        if (byName(userName) != null) throw new Fail("该手机号已注册");
        Member m = new Member();
        m.id = nextMember++;
        m.userName = userName;
        m.phone = userName;
        m.password = password;
        m.nickName = nick;
        m.role = role;
        m.secType = sec;
        m.authState = 1;
        m.avatar = "";
        m.backImg = "";
        members.add(m);
        return ok(token());
    }

    private String pwdReset(StubServer.Request r) {
        Member m = byName(need(r, "userName"));
        if (m == null) throw new Fail("该手机号未注册");
        m.password = password(r, "password");
        return ok(token());
    }

    private String pwdChange(StubServer.Request r) {
        Member m = user(r);
        if (!m.password.equals(need(r, "oldPwd"))) throw new Fail("原密码错误");
        m.password = password(r, "newPwd");
        return ok(token());
    }

    private String userInfoUpdate(StubServer.Request r) {
        Member m = user(r);
        String nick = r.get("userNickName"), phone = r.get("userPhone"), code = r.get("userCityCode");
        if (phone != null && !phone.isEmpty() && !phone.matches(PHONE)) throw new Fail("手机号码格式不正确");
        if (code != null && !code.isEmpty() && city(code) == null) throw new Fail("未知城市编码: " + code);
        if (nick != null && !nick.isEmpty()) m.nickName = nick;
        if (phone != null && !phone.isEmpty()) m.phone = phone;
        if (code != null && !code.isEmpty()) m.cityCode = code;
        return ok(userInfo(m));
    }

    private String uploadUserImage(StubServer.Request r, boolean avatar) {
        Member m = user(r);
        List<String> urls = needFiles(r, avatar ? "userAvatarImg" : "userBackImg");
        String u = urls.get(urls.size() - 1);
        if (avatar) m.avatar = u; else m.backImg = u;
        return ok(map(avatar ? "userAvatarUrl" : "userBackImgUrl", u));
    }

    /** personAuthPut / factoryAuthPut; the result carries authState on failure too (the app reads it). */
    private String authPut(StubServer.Request r, boolean company) {
        Member m = null;
        try {
            m = user(r);
            if (m.authState == 4) throw new Fail("已认证");
            if (company) {
                String name = need(r, "compName"), addr = need(r, "compAddr"), scale = need(r, "compScale"), purview = need(r, "compPurview");
                if (r.files("compImgLicense").isEmpty()) throw new Fail("缺少文件 compImgLicense");
                needFiles(r, "compImgFactory");
                saveFiles(r, "compImgLicense");
                m.compName = name;
                m.compAddr = addr;
                m.compScale = scale;
                m.compPurview = purview;
            } else {
                String name = need(r, "realName"), card = need(r, "userIdCard");
                if (r.files("cardImgPosit").isEmpty()) throw new Fail("缺少文件 cardImgPosit");
                needFiles(r, "cardImgOpp");
                saveFiles(r, "cardImgPosit");
                m.realName = name;
                m.idCard = card;
            }
            m.authState = 2;
            return ok(map("authState", 2));
        } catch (Fail f) {
            f.result = map("authState", m == null ? 1 : m.authState);
            throw f;
        }
    }

    // ---- focus and collection ----
    private String focusAdd(StubServer.Request r) {
        Member u = user(r);
        int itemId = needInt(r, "itemId"), type = needInt(r, "itemType");
        if (type < 1 || type > 6) throw new Fail("参数 itemType 须为 1-6");
        if (type <= 4) {
            Member target = member(itemId);
            if (target == null || focusType(target.role) != type) throw new Fail("关注对象不存在");
            if (target.id == u.id) throw new Fail("不能关注自己");
        } else if (type == 5) {
            work(itemId);
        } else {
            part(itemId);
        }
        String done = type <= 4 ? "已关注" : "已收藏";
        if (focuses(u, type, itemId)) return reply(true, done, null);
        focuses.add(new Focus(u.id, itemId, type));
        return reply(true, type <= 4 ? "关注成功" : "收藏成功", null);
    }

    private String focusList(StubServer.Request r) {
        Member u = user(r);
        int type = optInt(r, "itemType", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Focus f : focuses) {
            if (f.userId != u.id || (type != -1 && f.itemType != type)) continue;
            String title, cover;
            if (f.itemType <= 4) {
                Member m = member(f.itemId);
                title = displayName(m);
                cover = s(m.avatar);
            } else if (f.itemType == 5) {
                Work w = work(f.itemId);
                title = w.title;
                cover = w.imgs.isEmpty() ? "" : w.imgs.get(0);
            } else {
                Part p = part(f.itemId);
                title = p.name;
                cover = p.imgs.isEmpty() ? "" : p.imgs.get(0);
            }
            rows.add(map("itemType", f.itemType, "itemTitle", title, "itemCoverImgUrl", cover));
        }
        return ok(rows);
    }

    // ---- design works ----
    private Work work(int id) {
        for (Work w : works) if (w.id == id) return w;
        throw new Fail("作品不存在");
    }

    private Work ownWork(Member u, int id) {
        Work w = work(id);
        if (w.memId != u.id) throw new Fail("只能修改自己的作品");
        return w;
    }

    private List<Work> newestWorks() {
        List<Work> out = new ArrayList<>(works);
        out.sort(Comparator.comparing((Work w) -> s(w.time)).thenComparingInt(w -> w.id).reversed());
        return out;
    }

    private Map<String, Object> worksRow(Work w) {
        return map("itemId", w.id, "itemTitle", s(w.title), "itemDescr", s(w.descr),
                "itemImgsUrl", String.join(",", w.imgs), "itemPublishTime", s(w.time));
    }

    private Map<String, Object> designRow(Work w) {
        long supported = focuses.stream().filter(f -> f.itemType == 5 && f.itemId == w.id).count();
        return map("workItemId", w.id, "workReplyedNum", 0, "workSupportedNum", supported, "workTitle", s(w.title),
                "workDescription", s(w.descr), "workPublishTime", s(w.time), "workImgUrl", String.join(",", w.imgs));
    }

    private String workList(StubServer.Request r) {
        return ok(page(newestWorks().stream().map(this::worksRow).collect(Collectors.toList()), r, 10));
    }

    private String designerWorks(StubServer.Request r) {
        Member m = user(r);
        return ok(page(newestWorks().stream().filter(w -> w.memId == m.id).map(this::designRow).collect(Collectors.toList()), r, 0));
    }

    private String workAdd(StubServer.Request r) {
        Member u = user(r);
        if (u.role != 1) throw new Fail("只有设计师可以发布作品");
        Work w = new Work();
        w.title = need(r, "workName");
        w.descr = s(r.get("workDescription"));
        w.imgs = saveFiles(r, "workfiles");
        w.id = nextWork++;
        w.memId = u.id;
        w.time = now();
        works.add(w);
        return ok(designRow(w));
    }

    private String workUpdate(StubServer.Request r) {
        Work w = ownWork(user(r), needInt(r, "designId"));
        String title = r.get("workTitle"), descr = r.get("workDescription");
        if (title != null && !title.isEmpty()) w.title = title;
        if (descr != null) w.descr = descr;
        removeUrls(w.imgs, r.get("itemImgDelUrl"));
        w.imgs.addAll(saveFiles(r, "workFiles"));
        return ok(designRow(w));
    }

    private String workDel(StubServer.Request r) {
        Work w = ownWork(user(r), needInt(r, "workId"));
        works.remove(w);
        focuses.removeIf(f -> f.itemType == 5 && f.itemId == w.id);
        return reply(true, "删除成功", null);
    }

    private static void removeUrls(List<String> imgs, String del) {
        if (del == null || del.isEmpty()) return;
        for (String u : del.split(",")) imgs.remove(u.trim());
    }

    // ---- parts ----
    private Part part(int id) {
        for (Part p : parts) if (p.id == id) return p;
        throw new Fail("配件不存在");
    }

    private Part ownPart(Member u, int id) {
        Part p = part(id);
        if (p.memId != u.id) throw new Fail("只能修改自己的配件");
        return p;
    }

    private PartType type(int id) {
        for (PartType t : seed.partTypes) if (t.itemId == id) return t;
        throw new Fail("配件类型不存在: " + id);
    }

    private long collects(Part p) {
        return focuses.stream().filter(f -> f.itemType == 6 && f.itemId == p.id).count();
    }

    /** Part bean (itemTypeId a String); PartInfo wants it as int. */
    private Map<String, Object> partRow(Part p, boolean typeIdAsInt) {
        return map("itemId", p.id, "itemTypeId", typeIdAsInt ? (Object) p.typeId : String.valueOf(p.typeId),
                "itemTypeName", type(p.typeId).itemName, "itemName", s(p.name), "itemTags", s(p.tags), "memId", p.memId,
                "itemTagPrice", p.tagPrice, "itemSalePrice", p.salePrice, "itemDescr", s(p.descr),
                "itemInStocks", p.stock, "itemUnit", s(p.unit), "beFocusedNum", collects(p),
                "itemImgsUrl", String.join(",", p.imgs));
    }

    private Map<String, Object> partDetail(Part p) {
        return map("itemName", s(p.name), "itemTypeName", type(p.typeId).itemName, "itemTagPrice", p.tagPrice,
                "itemSalePrice", p.salePrice, "itemDescr", s(p.descr), "itemImgsUrl", String.join(",", p.imgs),
                "itemTags", s(p.tags));
    }

    /** partListGet (fetchMethod -1: the hot list of every type) and carSafeguardList (always hot). */
    private String partList(StubServer.Request r, boolean hot) {
        List<Part> rows = new ArrayList<>(parts);
        if (hot || optInt(r, "fetchMethod", 0) == -1) {
            rows.sort(Comparator.comparingLong(this::collects).reversed().thenComparingInt(p -> p.id));
        } else {
            int typeId = needInt(r, "itemType");
            type(typeId);
            rows.removeIf(p -> p.typeId != typeId);
            int order = optInt(r, "priceOrder", 0);
            if (order == 1) rows.sort(Comparator.comparingDouble((Part p) -> p.salePrice).thenComparingInt(p -> p.id));
            if (order == 2) rows.sort(Comparator.comparingDouble((Part p) -> -p.salePrice).thenComparingInt(p -> p.id));
        }
        return ok(page(rows.stream().map(p -> partRow(p, false)).collect(Collectors.toList()), r, 10));
    }

    private String myParts(StubServer.Request r) {
        Member m = user(r);
        return ok(page(parts.stream().filter(p -> p.memId == m.id).map(p -> partRow(p, true)).collect(Collectors.toList()), r, 0));
    }

    private String partAdd(StubServer.Request r) {
        Member u = user(r);
        if (u.role != 3) throw new Fail("只有配件商可以发布配件");
        Part p = new Part();
        p.typeId = type(needInt(r, "itemType")).itemId;
        p.name = need(r, "itemName");
        need(r, "itemSalePrice");
        p.salePrice = optNum(r, "itemSalePrice");
        Double tag = optNum(r, "itemTagPrice");
        p.tagPrice = tag == null ? p.salePrice : tag;
        p.stock = needInt(r, "itemInstock");
        if (p.stock < 0) throw new Fail("参数 itemInstock 不能为负");
        p.descr = s(r.get("itemDescription"));
        p.unit = r.get("itemUnit") == null || r.get("itemUnit").isEmpty() ? "件" : r.get("itemUnit");
        p.tags = s(r.get("itemTagSpec"));
        p.imgs = saveFiles(r, "partsImgfile");
        p.id = nextPart++;
        p.memId = u.id;
        parts.add(p);
        return ok(partRow(p, true));
    }

    private String partUpdate(StubServer.Request r) {
        Part p = ownPart(user(r), needInt(r, "autoPartId"));
        String typeParam = r.get("itemType"), name = r.get("itemName"), unit = r.get("itemUnit");
        int type = typeParam == null || typeParam.isEmpty() ? p.typeId : type(needInt(r, "itemType")).itemId;
        Double sale = optNum(r, "itemSalePrice"), tag = optNum(r, "itemTagPrice");
        int stock = optInt(r, "itemInstock", p.stock);
        if (stock < 0) throw new Fail("参数 itemInstock 不能为负");
        p.typeId = type;
        if (name != null && !name.isEmpty()) p.name = name;
        if (sale != null) p.salePrice = sale;
        if (tag != null) p.tagPrice = tag;
        p.stock = stock;
        if (r.get("itemDescription") != null) p.descr = r.get("itemDescription");
        if (unit != null && !unit.isEmpty()) p.unit = unit;
        if (r.get("itemTagSpec") != null) p.tags = r.get("itemTagSpec");
        removeUrls(p.imgs, r.get("itemImgDelUrl"));
        p.imgs.addAll(saveFiles(r, "itemImgfile"));
        return ok(partRow(p, true));
    }

    private String partDel(StubServer.Request r) {
        Part p = ownPart(user(r), needInt(r, "autoPartId"));
        parts.remove(p);
        focuses.removeIf(f -> f.itemType == 6 && f.itemId == p.id);
        return reply(true, "删除成功", null);
    }

    // ---- banners and articles ----
    private String banners(StubServer.Request r) {
        int type = optInt(r, "contentType", 1), n = optInt(r, "itemNums", 0);
        if (n < 0) throw new Fail("参数 itemNums 不能为负");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Banner b : seed.banners) {
            if (b.contentType == type && (n == 0 || rows.size() < n)) rows.add(map("itemImgUrl", b.itemImgUrl));
        }
        return GSON.toJson(map("flag", true, "msg", "成功", "result", rows, "dataRows", rows));
    }

    private String articleList(StubServer.Request r) {
        List<Map<String, Object>> rows = seed.articles.stream().map(a -> map("articleId", a.id, "articleTitle", a.title,
                "articleCoverImgUrl", a.cover, "articlePublishTime", a.time)).collect(Collectors.toList());
        return ok(page(rows, r, 0));
    }

    // ---- web pages ----
    private static String esc(String s) {
        return s(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String notFound(String what) {
        return "<!--404-->" + html(what, "<p>" + esc(what) + "</p>");
    }

    private static Integer intParam(StubServer.Request r, String name) {
        try {
            return Integer.valueOf(r.get(name));
        } catch (RuntimeException e) {
            return null;
        }
    }

    String articlePage(StubServer.Request r) {
        Integer id = intParam(r, "articleId");
        for (Article a : seed.articles) {
            if (id != null && a.id == id) {
                return html(a.title, "<h2>" + esc(a.title) + "</h2><p class=\"time\">" + esc(a.time) + "</p>"
                        + (a.cover.isEmpty() ? "" : "<img src=\"" + esc(a.cover) + "\" style=\"width:100%\">")
                        + "<div class=\"content\">" + esc(a.body) + "</div>");
            }
        }
        return notFound("资讯不存在");
    }

    String designPage(StubServer.Request r) {
        Integer id = intParam(r, "designId");
        for (Work w : works) {
            if (id != null && w.id == id) {
                Member m = member(w.memId);
                StringBuilder b = new StringBuilder("<h2>" + esc(w.title) + "</h2><p class=\"author\">"
                        + esc(m == null ? "" : displayName(m)) + " " + esc(w.time) + "</p><div class=\"content\">"
                        + esc(w.descr) + "</div>");
                for (String u : w.imgs) b.append("<img src=\"").append(esc(u)).append("\" style=\"width:100%\">");
                return html(w.title, b.toString());
            }
        }
        return notFound("作品不存在");
    }
}
