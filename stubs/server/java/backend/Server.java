/*
 * Replacement of the app's backend, to run the app against: an HTTP server on 127.0.0.1 that serves every path
 * at its root, reads form-encoded and multipart bodies, keeps uploads and serves files back. The data and the
 * rules of each endpoint are in Store. Started by main (port from -Dsupplies.port, default 8089) or in-process
 * by tests with start(0).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {
    /** phone -> the last SMS code generated for it (the server stands in for the SMS gateway). */
    static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    private final Store store;
    private final File filesDir;
    private final File uploadDir;
    private final HttpServer http;
    private final ExecutorService pool;

    private Server(int port) throws Exception {
        File dir = new File(System.getProperty("supplies.server.dir", "stubs/server"));
        store = new Store(dir);
        filesDir = new File(dir, "files");
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) {
        Server server = start(Integer.getInteger("supplies.port", 8089));
        System.out.println("Backend replacement listening on http://127.0.0.1:" + server.port() + "/");
    }

    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (Exception e) {
            throw new IllegalStateException("The backend cannot start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] files = uploadDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        uploadDir.delete();
    }

    public static String codeFor(String phone) {
        return LAST_CODES.get(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            URI uri = ex.getRequestURI(); // "//a/b" parses as authority "a", path "/b"
            String path = ((uri.getScheme() == null && uri.getAuthority() != null ? uri.getAuthority() : "") + uri.getPath())
                    .replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + port();
            }
            Map<String, String> form = new HashMap<>();
            Map<String, Upload> uploads = new HashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), form, uploads);
            } else {
                parseForm(body, form);
            }
            try {
                answer = route(path, form, uploads, ex.getRequestHeaders().getFirst("Authorization"), host);
            } catch (Store.Refused r) {
                answer = r.answer;
            }
            if (answer == null) {
                send(ex, 404, "application/json;charset=utf-8", JSON.toJSONString(Store.fail("404", "接口不存在")).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Store.fail("500", "服务器错误");
        }
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject route(String path, Map<String, String> form, Map<String, Upload> uploads, String token, String host) throws IOException {
        JSONObject user = store.userByToken(token);
        switch (path) {
            // open to everyone (before login, or the user is named in the body)
            case "getAndroidVersion":
                return store.version(form.get("versionName"), "http://" + host + "/");
            case "appJoinUser/user/getBusinessType":
                return store.businessTypes();
            case "supplyAppUser/user/login":
                return store.login(form.get("search"), form.get("signature"));
            case "cmscm/api/getRegisterCode":
                return store.codeForNewPhone(form.get("dhhm"));
            case "supplyAppUser/user/register":
                return store.register(form);
            case "supplyAppUser/user/getChangePasswordCode":
                return store.changePasswordCode(form.get("telephone"));
            case "supplyAppUser/user/resetPassword":
                return store.resetPassword(form.get("telephone"), form.get("password"), form.get("code"));
            case "supplyAppUser/user/personIdAuthentication":
                return store.personIdAuthentication(form);
            case "app/fileUpload":
                return upload(uploads.get("file"), host);
            case "appSystem/findSildeshow":
                return store.banners();
            case "app/AppSupplyOrder/HQLinkOrderList":
                return store.marketList(form);
            case "app/AppSupplyOrder/HQLinkOrderDetail":
                return store.marketDetail(form.get("linkOrderId"));
            case "appSystem/findQuestionList":
                return store.questions();
            case "appSystem/aboutUs":
                return store.aboutUs();
            // for the user of the Authorization token
            case "supplyAppUser/getChangeTelephoneCode":
                need(user);
                return store.codeForNewPhone(form.get("telephone"));
            case "supplyAppUser/changeTelephone":
                return store.changeTelephone(need(user), form.get("telephone"), form.get("code"));
            case "supplyAppUser/user/updatePassword":
                return store.updatePassword(need(user), form);
            case "supplyAppUser/selectAppUserDetail":
                return store.userDetail(need(user));
            case "supplyAppUser/editAppUser":
                return store.editUser(need(user), form);
            case "supplyAppUser/joinUserListByCurrentUser":
                return store.boundFranchisees(need(user));
            case "supplyAppUser/joinUserList":
                return store.searchFranchisees(need(user), form);
            case "supplyAppUser/addJoinUser":
                return store.addFranchisees(need(user), form.get("userIds"));
            case "supplyAppUser/deleteJoinUser":
                return store.deleteFranchisees(need(user), form.get("userIds"));
            case "app/AppSupplyOrder/add":
                return store.addOrder(need(user), form);
            case "app/AppSupplyOrder/list":
                return store.orderList(need(user), form);
            case "app/AppSupplyOrder/orderQuantity":
                return store.orderQuantity(need(user), form.get("status"));
            case "app/AppSupplyOrder/findOne":
                return store.orderDetail(need(user), form.get("supplyOrderId"));
            case "app/AppSupplyOrder/sendCar":
                return store.sendCar(need(user), form);
            case "app/AppSupplyOrder/confirmSettleAccount":
                return store.confirmSettlement(need(user), form);
            case "appJoinUser/totalPrice":
                return store.balance(need(user));
            case "supplyAppUser/paymentOfGoodsList":
                return store.payments(need(user), form);
            case "supplyAppUser/paymentOfGoodsDetailList":
                return store.paymentLines(need(user), form.get("statementHistoryId"));
            case "message/list":
                return store.messages(need(user), form);
            case "message/count":
                return store.messageCount(need(user), form);
            case "message/readMessage":
                return store.readMessage(need(user), form.get("messageId"));
            case "message/delete":
                return store.deleteMessage(need(user), form.get("messageId"));
            default:
                return null;
        }
    }

    private static JSONObject need(JSONObject user) {
        if (user == null) {
            throw new Store.Refused("401", "请重新登录");
        }
        return user;
    }

    /** Keeps the part "file" under this instance's upload folder and answers its path without a scheme. */
    private JSONObject upload(Upload file, String host) throws IOException {
        if (file == null || file.data.length == 0) {
            return Store.fail("400", "请选择要上传的文件");
        }
        String ext = file.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext.toLowerCase();
        Files.write(new File(uploadDir, name).toPath(), file.data);
        JSONObject answer = Store.ok("上传成功", null);
        answer.put("path", host + "/files/upload/" + name);
        return answer;
    }

    /** GET /files/upload/<name> from the uploads, any other /files/<path> from stubs/server/files. */
    private void sendFile(HttpExchange ex, String rel) throws IOException {
        File file = rel.startsWith("upload/") ? new File(uploadDir, rel.substring("upload/".length())) : new File(filesDir, rel);
        if (rel.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** name=value&... with UTF-8 percent-encoding; raw UTF-8 bytes (personIdAuthentication) pass through. */
    static void parseForm(byte[] body, Map<String, String> form) {
        int start = 0;
        for (int i = 0; i <= body.length; i++) {
            if (i == body.length || body[i] == '&') {
                int eq = start;
                while (eq < i && body[eq] != '=') {
                    eq++;
                }
                if (i > start) {
                    form.put(decode(body, start, eq), eq < i ? decode(body, eq + 1, i) : "");
                }
                start = i + 1;
            }
        }
    }

    private static String decode(byte[] b, int from, int to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = from; i < to; i++) {
            int high;
            int low;
            if (b[i] == '+') {
                out.write(' ');
            } else if (b[i] == '%' && i + 2 < to && (high = Character.digit(b[i + 1], 16)) >= 0
                    && (low = Character.digit(b[i + 2], 16)) >= 0) {
                out.write(high * 16 + low);
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static class Upload {
        String fileName;
        byte[] data;
    }

    /** Parts with a filename go to uploads (by field name), the others to form. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, Upload> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int partStart = at + delimiter.length + 2; // after the CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] data = new byte[Math.max(0, next - 2 - (headerEnd + 4))]; // content ends before CRLF--boundary
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                if (headers.contains("filename=\"")) {
                    Upload upload = new Upload();
                    upload.fileName = headers.replaceFirst("(?s).*?filename=\"([^\"]*)\".*", "$1");
                    upload.data = data;
                    uploads.put(name, upload);
                } else {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
