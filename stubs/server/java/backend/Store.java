/*
 * Replacement of the app's backend: the data it keeps in memory (loaded once from stubs/server/seed.json) and the
 * rules of each endpoint. Every answer is computed from this store and the request; values go out as strings.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Store {

    /** A refusal: its answer carries a non-200 code and a Chinese msg. */
    static class Refused extends RuntimeException {
        final JSONObject answer;

        Refused(String code, String msg) {
            super(msg);
            answer = fail(code, msg);
        }
    }

    private static final String[] SHIPPED = {"2", "3", "4", "5", "6", "7", "8", "9"};
    private static final String[] CLOSED = {"10", "-1", "-2"};
    private static final String[] SETTLED = {"8", "9", "10"};

    private final PrivateKey privateKey;
    private final List<JSONObject> businessTypes;
    private final List<JSONObject> manufacturers;
    private final List<JSONObject> franchisees;
    private final List<JSONObject> listings;
    private final List<JSONObject> users;
    private final List<JSONObject> orders;
    private final List<JSONObject> payments;
    private final List<JSONObject> messages;
    private final List<JSONObject> faq;
    private final List<Object> banners;
    private final String aboutUs;
    private final JSONObject version;
    private final Map<String, String> tokens = new HashMap<>(); // token -> userId
    private final Map<String, String> codes = new HashMap<>();  // phone -> SMS code not used yet
    private final SecureRandom random = new SecureRandom();

    Store(File dir) throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        businessTypes = list(seed, "businessTypes");
        manufacturers = list(seed, "manufacturers");
        franchisees = list(seed, "franchisees");
        listings = list(seed, "listings");
        users = list(seed, "users");
        orders = list(seed, "orders");
        payments = list(seed, "payments");
        messages = list(seed, "messages");
        faq = list(seed, "faq");
        banners = seed.getJSONArray("banners");
        aboutUs = seed.getString("aboutUs");
        version = seed.getJSONObject("version");
        for (JSONObject order : orders) {
            copyListing(order, listing(order.getString("linkOrderId")), new HashMap<String, String>());
        }
        StringBuilder key = new StringBuilder();
        for (String line : Files.readAllLines(new File(dir, "private_key.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                key.append(line.trim());
            }
        }
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key.toString())));
    }

    private static List<JSONObject> list(JSONObject seed, String name) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray(name)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    // ---- answers ----

    static JSONObject ok(String msg, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "200");
        answer.put("msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    static JSONObject fail(String code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static int number(String value, int empty) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return empty;
        }
    }

    /** Page index from 0 ("page"), "rows" per page (10 by default). */
    private static JSONArray page(List<JSONObject> rows, Map<String, String> form) {
        int size = Math.max(1, number(form.get("rows"), 10));
        int from = Math.max(0, number(form.get("page"), 0)) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (o.getString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String nextId(List<JSONObject> list, String key) {
        long max = 0;
        for (JSONObject o : list) {
            max = Math.max(max, Long.parseLong(o.getString(key)));
        }
        return String.valueOf(max + 1);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- accounts ----

    synchronized JSONObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find(users, "userId", userId);
    }

    private JSONObject userByPhone(String phone) {
        return phone == null ? null : find(users, "telephone", phone);
    }

    /** search = Base64(AES/ECB/PKCS5Padding(key, {"telephone","password"})), signature = Base64(RSA/ECB/PKCS1Padding(key)). */
    synchronized JSONObject login(String search, String signature) {
        JSONObject params;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(signature));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            params = JSON.parseObject(new String(aes.doFinal(Base64.getDecoder().decode(search)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new Refused("400", "账号或密码错误");
        }
        JSONObject user = userByPhone(params.getString("telephone"));
        if (user == null) {
            throw new Refused("400", "用户不存在");
        }
        if (!user.getString("password").equals(params.getString("password"))) {
            throw new Refused("400", "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("userId"));
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        for (String key : new String[]{"userId", "name", "authentication", "ywtags"}) {
            data.put(key, user.getString(key));
        }
        return ok("登录成功", data);
    }

    /**
     * This stub sends no text message. It draws a six-digit code (000000 to 999999), keeps it in
     * codes for useCode and in Server.LAST_CODES, and prints it to standard output. The reply
     * "验证码已发送" ("the verification code has been sent") shows that the app's backend sends this
     * code to the phone by SMS.
     */
    private String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Server.LAST_CODES.put(phone, code);
        System.out.println("[SMS] " + phone + " -> " + code);
        return code;
    }

    private void useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Refused("400", "验证码错误");
        }
        codes.remove(phone);
    }

    /** A code sent to a number that no account has yet: to register it, or to change a phone to it. */
    synchronized JSONObject codeForNewPhone(String phone) {
        if (orEmpty(phone).isEmpty()) {
            throw new Refused("400", "请输入手机号");
        }
        if (userByPhone(phone) != null) {
            throw new Refused("400", "该手机号已注册");
        }
        newCode(phone);
        return ok("验证码已发送", null);
    }

    synchronized JSONObject register(Map<String, String> form) {
        String phone = orEmpty(form.get("telephone"));
        if (phone.isEmpty() || orEmpty(form.get("password")).isEmpty()) {
            throw new Refused("400", "手机号和密码不能为空");
        }
        if (userByPhone(phone) != null) {
            throw new Refused("400", "该手机号已注册");
        }
        useCode(phone, form.get("code"));
        JSONObject user = new JSONObject(true);
        user.put("userId", nextId(users, "userId"));
        user.put("telephone", phone);
        user.put("password", form.get("password"));
        user.put("name", "");
        user.put("headPic", "");
        user.put("authentication", "0");
        user.put("ywtags", orEmpty(form.get("businessType")));
        user.put("isInvitation", form.get("isInvitation") == null ? "0" : form.get("isInvitation"));
        for (String key : new String[]{"province", "city", "area", "address", "linkman", "personIdCard", "frontPic", "backPic"}) {
            user.put(key, "");
        }
        user.put("joinUserIds", new JSONArray());
        users.add(user);
        return ok("注册成功", null);
    }

    synchronized JSONObject changePasswordCode(String phone) {
        if (userByPhone(phone) == null) {
            throw new Refused("400", "用户不存在");
        }
        newCode(phone);
        return ok("验证码已发送", null);
    }

    synchronized JSONObject resetPassword(String phone, String password, String code) {
        JSONObject user = userByPhone(phone);
        if (user == null) {
            throw new Refused("400", "用户不存在");
        }
        if (orEmpty(password).isEmpty()) {
            throw new Refused("400", "密码不能为空");
        }
        useCode(phone, code);
        user.put("password", password);
        return ok("密码重置成功", null);
    }

    synchronized JSONObject changeTelephone(JSONObject user, String phone, String code) {
        if (userByPhone(phone) != null) {
            throw new Refused("400", "该手机号已注册");
        }
        useCode(orEmpty(phone), code);
        user.put("telephone", phone);
        return ok("手机号修改成功", null);
    }

    synchronized JSONObject updatePassword(JSONObject user, Map<String, String> form) {
        if (!user.getString("password").equals(form.get("password"))) {
            throw new Refused("400", "原密码错误");
        }
        if (orEmpty(form.get("newPassword")).isEmpty() || !form.get("newPassword").equals(form.get("confirmPassword"))) {
            throw new Refused("400", "两次输入的密码不一致");
        }
        user.put("password", form.get("newPassword"));
        return ok("密码修改成功", null);
    }

    /** The user is named by appUserId in the body; the check is granted at once (authentication "1"). */
    synchronized JSONObject personIdAuthentication(Map<String, String> form) {
        JSONObject user = find(users, "userId", orEmpty(form.get("appUserId")));
        if (user == null) {
            throw new Refused("400", "用户不存在");
        }
        if (orEmpty(form.get("name")).isEmpty() || orEmpty(form.get("personIdCard")).isEmpty()) {
            throw new Refused("400", "姓名和身份证号不能为空");
        }
        user.put("name", form.get("name"));
        user.put("personIdCard", form.get("personIdCard"));
        user.put("frontPic", orEmpty(form.get("frontPic")));
        user.put("backPic", orEmpty(form.get("backPic")));
        user.put("authentication", "1");
        return ok("认证成功", null);
    }

    synchronized JSONObject userDetail(JSONObject user) {
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"userId", "telephone", "name", "headPic", "authentication", "ywtags", "isInvitation",
                "province", "city", "area", "address", "linkman"}) {
            data.put(key, orEmpty(user.getString(key)));
        }
        return ok("", data);
    }

    /** Saves the fields sent (userIds, the binding, is kept by add/deleteJoinUser). */
    synchronized JSONObject editUser(JSONObject user, Map<String, String> form) {
        for (String key : new String[]{"linkman", "address", "province", "city", "area", "headPic"}) {
            if (form.get(key) != null) {
                user.put(key, form.get(key));
            }
        }
        return ok("信息修改成功", null);
    }

    // ---- franchisees ----

    private JSONObject franchiseeRow(JSONObject franchisee) {
        JSONObject row = new JSONObject(true);
        row.put("userId", franchisee.getString("userId"));
        row.put("username", franchisee.getString("username"));
        row.put("telephone", franchisee.getString("telephone"));
        JSONArray names = new JSONArray();
        for (Object id : franchisee.getJSONArray("manufacturerIds")) {
            names.add(find(manufacturers, "manufacturerId", (String) id).getString("manufacturerName"));
        }
        row.put("manufacturerNames", names);
        return row;
    }

    synchronized JSONObject boundFranchisees(JSONObject user) {
        JSONArray rows = new JSONArray();
        for (Object id : user.getJSONArray("joinUserIds")) {
            rows.add(franchiseeRow(find(franchisees, "userId", (String) id)));
        }
        return ok("", rows);
    }

    /** Franchisees not bound yet whose username or telephone contains the text "username". */
    synchronized JSONObject searchFranchisees(JSONObject user, Map<String, String> form) {
        String text = orEmpty(form.get("username")).trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject franchisee : franchisees) {
            if (!user.getJSONArray("joinUserIds").contains(franchisee.getString("userId"))
                    && (franchisee.getString("username").contains(text) || franchisee.getString("telephone").contains(text))) {
                rows.add(franchiseeRow(franchisee));
            }
        }
        return ok("", page(rows, form));
    }

    synchronized JSONObject addFranchisees(JSONObject user, String userIds) {
        List<String> ids = Arrays.asList(orEmpty(userIds).split("-"));
        for (String id : ids) {
            if (find(franchisees, "userId", id) == null) {
                throw new Refused("400", "加盟商不存在");
            }
        }
        JSONArray bound = user.getJSONArray("joinUserIds");
        for (String id : ids) {
            if (!bound.contains(id)) {
                bound.add(id);
            }
        }
        return ok("添加成功", null);
    }

    synchronized JSONObject deleteFranchisees(JSONObject user, String userIds) {
        user.getJSONArray("joinUserIds").removeAll(Arrays.asList(orEmpty(userIds).split("-")));
        return ok("删除成功", null);
    }

    // ---- market listings ----

    private JSONObject listing(String linkOrderId) {
        return linkOrderId == null ? null : find(listings, "linkOrderId", linkOrderId);
    }

    /** A listing with its buyer (franchisee) and its steel mill filled in. */
    private JSONObject listingRow(JSONObject listing) {
        JSONObject franchisee = find(franchisees, "userId", listing.getString("joinUserId"));
        JSONObject mill = find(manufacturers, "manufacturerId", listing.getString("manufacturerId"));
        JSONObject row = new JSONObject(true);
        row.putAll(listing);
        row.put("name", franchisee.getString("username"));
        row.put("province", franchisee.getString("province"));
        row.put("city", franchisee.getString("city"));
        row.put("location", franchisee.getString("location"));
        row.put("recyclerId", franchisee.getString("recyclerId"));
        row.put("manufacturerName", mill.getString("manufacturerName"));
        row.put("companyPhone", mill.getString("companyPhone"));
        return row;
    }

    private static String cityName(String city) {
        String c = orEmpty(city).trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Newest first; optional filters pzid (grade text), organid (buyer's username), city (with or without 市). */
    synchronized JSONObject marketList(Map<String, String> form) {
        String grade = orEmpty(form.get("pzid"));
        String buyer = orEmpty(form.get("organid"));
        String city = cityName(form.get("city"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject listing : listings) {
            JSONObject row = listingRow(listing);
            if ((grade.isEmpty() || grade.equals(row.getString("productName")))
                    && (buyer.isEmpty() || buyer.equals(row.getString("name")))
                    && (city.isEmpty() || city.equals(cityName(row.getString("city"))))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("releaseTime")).reversed());
        return ok("", page(rows, form));
    }

    synchronized JSONObject marketDetail(String linkOrderId) {
        JSONObject listing = listing(linkOrderId);
        if (listing == null) {
            throw new Refused("400", "行情不存在");
        }
        return ok("", listingRow(listing));
    }

    // ---- supply orders ----

    /** Fills an order's listing fields: the sent value if any, else the listing's. */
    private void copyListing(JSONObject order, JSONObject listing, Map<String, String> sent) {
        JSONObject row = listingRow(listing);
        String[][] keys = {{"unitPrice", "supplyUnitPrice"}, {"province", "province"}, {"city", "city"}, {"location", "location"},
                {"manufacturerId", "manufacturerId"}, {"recyclerId", "recyclerId"}, {"size", "size"}, {"paymentMethod", "paymentWay"},
                {"joinUserId", "joinUserId"}, {"productName", "productName"}, {"manufacturerName", "manufacturerName"},
                {"companyPhone", "companyPhone"}, {"name", "name"}, {"paymentCycle", "paymentCycle"}};
        for (String[] key : keys) {
            String value = sent.get(key[0].equals("paymentMethod") ? "paymentWay" : key[0]);
            if (!order.containsKey(key[0])) {
                order.put(key[0], orEmpty(value).isEmpty() ? row.getString(key[1]) : value);
            }
        }
    }

    private BigDecimal orderTotal(JSONObject order) {
        String price = order.getString("settlementPriceSupplier");
        String weight = order.getString("settlementNetWeight");
        return price.isEmpty() || weight.isEmpty() ? null : new BigDecimal(price).multiply(new BigDecimal(weight));
    }

    private BigDecimal orderPaid(String supplyOrderId) {
        BigDecimal paid = BigDecimal.ZERO;
        for (JSONObject payment : payments) {
            for (Object line : payment.getJSONArray("lines")) {
                if (supplyOrderId.equals(((JSONObject) line).getString("supplyOrderId"))) {
                    paid = paid.add(new BigDecimal(((JSONObject) line).getString("thisMoney")));
                }
            }
        }
        return paid;
    }

    private JSONObject orderRow(JSONObject order) {
        JSONObject row = new JSONObject(true);
        row.putAll(order);
        row.remove("userId");
        BigDecimal total = orderTotal(order);
        row.put("totalPrice", total == null ? "" : money(total));
        row.put("donePriceSupplier", money(orderPaid(order.getString("supplyOrderId"))));
        return row;
    }

    private JSONObject ownOrder(JSONObject user, String supplyOrderId) {
        JSONObject order = supplyOrderId == null ? null : find(orders, "supplyOrderId", supplyOrderId);
        if (order == null || !order.getString("userId").equals(user.getString("userId"))) {
            throw new Refused("400", "订单不存在");
        }
        return order;
    }

    private static boolean in(String value, String[] values) {
        return Arrays.asList(values).contains(value);
    }

    /** Orders of a tab: "0" all, "1" 待审核, "2" 待发车, "3" 待结算 (2..9), "4" 已关闭 (10, -1, -2). */
    private static boolean inTab(String status, String tab) {
        switch (orEmpty(tab)) {
            case "1":
                return "0".equals(status);
            case "2":
                return "1".equals(status);
            case "3":
                return in(status, SHIPPED);
            case "4":
                return in(status, CLOSED);
            default:
                return true;
        }
    }

    synchronized JSONObject addOrder(JSONObject user, Map<String, String> form) {
        JSONObject listing = listing(form.get("linkOrderId"));
        if (listing == null) {
            throw new Refused("400", "行情不存在");
        }
        try {
            if (new BigDecimal(orEmpty(form.get("amount")).trim()).signum() <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new Refused("400", "供货数量格式不正确");
        }
        String id = nextId(orders, "supplyOrderId");
        JSONObject order = new JSONObject(true);
        order.put("supplyOrderId", id);
        order.put("supplyOrderNo", "GH" + now("yyyyMMdd") + id);
        order.put("userId", user.getString("userId"));
        order.put("linkOrderId", listing.getString("linkOrderId"));
        order.put("supplierStatus", "0");
        order.put("amount", form.get("amount").trim());
        order.put("getToTime", orEmpty(form.get("getToTime")));
        order.put("remark", orEmpty(form.get("remark")));
        order.put("orderTime", now("yyyy-MM-dd HH:mm:ss"));
        for (String key : new String[]{"carNumber", "sendTime", "truckHead", "truckBody", "truckTail",
                "settlementPriceSupplier", "settlementNetWeight", "settlementDeductWeight"}) {
            order.put(key, "");
        }
        copyListing(order, listing, form);
        orders.add(0, order);
        return ok("提交成功", null);
    }

    /** Newest first; status = the tab index, pzid = grade text, organid = buyer's username. */
    synchronized JSONObject orderList(JSONObject user, Map<String, String> form) {
        String grade = orEmpty(form.get("pzid"));
        String buyer = orEmpty(form.get("organid"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders) {
            if (order.getString("userId").equals(user.getString("userId"))
                    && inTab(order.getString("supplierStatus"), form.get("status"))
                    && (grade.isEmpty() || grade.equals(order.getString("productName")))
                    && (buyer.isEmpty() || buyer.equals(order.getString("name")))) {
                rows.add(orderRow(order));
            }
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("orderTime"))
                .thenComparing(o -> Long.parseLong(o.getString("supplyOrderId"))).reversed());
        return ok("", page(rows, form));
    }

    /** "0" = orders in 0 (待审核), "1" = in 1 (待发车), "2" = in 2..9 (进行中). */
    synchronized JSONObject orderQuantity(JSONObject user, String status) {
        int count = 0;
        for (JSONObject order : orders) {
            String state = order.getString("supplierStatus");
            if (order.getString("userId").equals(user.getString("userId"))
                    && ("2".equals(status) ? in(state, SHIPPED) : state.equals(status))) {
                count++;
            }
        }
        return ok("", String.valueOf(count));
    }

    synchronized JSONObject orderDetail(JSONObject user, String supplyOrderId) {
        return ok("", orderRow(ownOrder(user, supplyOrderId)));
    }

    /** 待发车 "1" -> 已发车 "2" with the plate, the time and the truck photos. */
    synchronized JSONObject sendCar(JSONObject user, Map<String, String> form) {
        JSONObject order = ownOrder(user, form.get("supplyOrderId"));
        if (!"1".equals(order.getString("supplierStatus"))) {
            throw new Refused("400", "该订单当前不能发车");
        }
        if (orEmpty(form.get("carNumber")).isEmpty()) {
            throw new Refused("400", "请填写车牌号");
        }
        order.put("carNumber", form.get("carNumber"));
        order.put("sendTime", orEmpty(form.get("sendTime")).isEmpty() ? now("yyyy-MM-dd HH:mm:ss") : form.get("sendTime"));
        order.put("truckHead", orEmpty(form.get("truckHead")));
        order.put("truckBody", orEmpty(form.get("truckBody")));
        order.put("truckTail", orEmpty(form.get("truckTail")));
        order.put("supplierStatus", "2");
        return ok("发车成功", null);
    }

    /** 待确认 "6" -> "8" (confirmed) or "7" (rejected). */
    synchronized JSONObject confirmSettlement(JSONObject user, Map<String, String> form) {
        JSONObject order = ownOrder(user, form.get("supplyOrderId"));
        String status = orEmpty(form.get("supplierStatus"));
        if (!"6".equals(order.getString("supplierStatus"))) {
            throw new Refused("400", "该订单当前不能确认结算");
        }
        if (!"8".equals(status) && !"7".equals(status)) {
            throw new Refused("400", "结算状态不正确");
        }
        order.put("supplierStatus", status);
        return ok("8".equals(status) ? "确认结算成功" : "驳回成功", null);
    }

    // ---- money ----

    private List<JSONObject> ownPayments(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject payment : payments) {
            if (payment.getString("userId").equals(user.getString("userId"))) {
                list.add(payment);
            }
        }
        return list;
    }

    private BigDecimal paymentSum(JSONObject payment) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object line : payment.getJSONArray("lines")) {
            sum = sum.add(new BigDecimal(((JSONObject) line).getString("thisMoney")));
        }
        return sum;
    }

    private BigDecimal received(JSONObject user) {
        BigDecimal done = BigDecimal.ZERO;
        for (JSONObject payment : ownPayments(user)) {
            done = done.add(paymentSum(payment));
        }
        return done;
    }

    /** The balance: everything received so far. */
    synchronized JSONObject balance(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("totalPrice", money(received(user)));
        return ok("", data);
    }

    /** Totals (confirmed settlements 8/9/10, received, still due) and the payments, newest first. */
    synchronized JSONObject payments(JSONObject user, Map<String, String> form) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject order : orders) {
            if (order.getString("userId").equals(user.getString("userId")) && in(order.getString("supplierStatus"), SETTLED)) {
                total = total.add(orderTotal(order));
            }
        }
        BigDecimal done = received(user);
        JSONObject totals = new JSONObject(true);
        totals.put("totalPrice", money(total));
        totals.put("donePrice", money(done));
        totals.put("unpaidPrice", money(total.subtract(done)));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject payment : ownPayments(user)) {
            JSONObject first = find(orders, "supplyOrderId", payment.getJSONArray("lines").getJSONObject(0).getString("supplyOrderId"));
            JSONObject row = new JSONObject(true);
            row.put("statementHistoryId", payment.getString("statementHistoryId"));
            row.put("companyName", first.getString("manufacturerName"));
            row.put("payPrice", money(paymentSum(payment)));
            row.put("paymentTime", payment.getString("paymentTime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("paymentTime")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("totalPrice", totals);
        data.put("list", page(rows, form));
        return ok("", data);
    }

    /** The orders one payment covered: due, received so far, this payment's share. */
    synchronized JSONObject paymentLines(JSONObject user, String statementHistoryId) {
        JSONObject payment = statementHistoryId == null ? null : find(payments, "statementHistoryId", statementHistoryId);
        if (payment == null || !payment.getString("userId").equals(user.getString("userId"))) {
            throw new Refused("400", "记录不存在");
        }
        JSONArray rows = new JSONArray();
        for (Object o : payment.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            JSONObject order = find(orders, "supplyOrderId", line.getString("supplyOrderId"));
            JSONObject row = new JSONObject(true);
            row.put("supplyOrderId", line.getString("supplyOrderId"));
            row.put("shouldMoney", money(orderTotal(order)));
            row.put("receiveMoney", money(orderPaid(line.getString("supplyOrderId"))));
            row.put("thisMoney", line.getString("thisMoney"));
            rows.add(row);
        }
        return ok("", rows);
    }

    // ---- messages ----

    /** The user's messages of serviceType ("1" or none = every type), optionally only unread (status "0"). */
    private List<JSONObject> ownMessages(JSONObject user, String serviceType, boolean unreadOnly) {
        String type = orEmpty(serviceType);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : messages) {
            if (message.getString("userId").equals(user.getString("userId"))
                    && (type.isEmpty() || "1".equals(type) || type.equals(message.getString("serviceType")))
                    && (!unreadOnly || "0".equals(message.getString("readState")))) {
                list.add(message);
            }
        }
        return list;
    }

    synchronized JSONObject messages(JSONObject user, Map<String, String> form) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject message : ownMessages(user, form.get("serviceType"), false)) {
            JSONObject row = new JSONObject(true);
            row.putAll(message);
            row.remove("userId");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject o) -> Long.parseLong(o.getString("operaTime"))).reversed());
        JSONObject data = new JSONObject(true);
        data.put("records", page(rows, form));
        return ok("", data);
    }

    synchronized JSONObject messageCount(JSONObject user, Map<String, String> form) {
        JSONObject data = new JSONObject(true);
        data.put("count", String.valueOf(ownMessages(user, form.get("serviceType"), "0".equals(form.get("status"))).size()));
        return ok("", data);
    }

    private JSONObject ownMessage(JSONObject user, String messageId) {
        JSONObject message = messageId == null ? null : find(messages, "messageId", messageId);
        if (message == null || !message.getString("userId").equals(user.getString("userId"))) {
            throw new Refused("400", "消息不存在");
        }
        return message;
    }

    synchronized JSONObject readMessage(JSONObject user, String messageId) {
        ownMessage(user, messageId).put("readState", "1");
        return ok("", null);
    }

    synchronized JSONObject deleteMessage(JSONObject user, String messageId) {
        messages.remove(ownMessage(user, messageId));
        return ok("删除成功", null);
    }

    // ---- content ----

    synchronized JSONObject businessTypes() {
        return ok("", new JSONArray(new ArrayList<Object>(businessTypes)));
    }

    synchronized JSONObject banners() {
        JSONArray rows = new JSONArray();
        for (Object path : banners) {
            JSONObject row = new JSONObject(true);
            row.put("path", path);
            rows.add(row);
        }
        return ok("", rows);
    }

    synchronized JSONObject questions() {
        return ok("", new JSONArray(new ArrayList<Object>(faq)));
    }

    synchronized JSONObject aboutUs() {
        JSONObject data = new JSONObject(true);
        data.put("desc", aboutUs);
        return ok("", data);
    }

    /** "200" with the description and the file only when the seed's newest version is above versionName. */
    synchronized JSONObject version(String versionName, String base) {
        String[] newest = version.getString("versionName").split("\\.");
        String[] posted = orEmpty(versionName).split("\\.");
        int compare = 0;
        for (int i = 0; i < Math.max(newest.length, posted.length) && compare == 0; i++) {
            compare = Integer.compare(i < newest.length ? number(newest[i], 0) : 0, i < posted.length ? number(posted[i], 0) : 0);
        }
        if (compare <= 0) {
            throw new Refused("201", "已是最新版本");
        }
        JSONObject data = new JSONObject(true);
        data.put("versionName", version.getString("versionName"));
        data.put("description", version.getString("description"));
        data.put("sdk_uri", base + version.getString("file"));
        return ok("有新版本", data);
    }
}
