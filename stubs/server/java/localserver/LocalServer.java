// Local replacement of the insurer's servers for tests and the start: an HTTP server on
// 127.0.0.1 that answers the app's SOAP, JSON and upload calls at the app's own URL paths, from
// the data in stubs/server/data, keeping its state (PINs, photos, version) in memory.
package localserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Start with {@link #start(int)}, point the app at {@link #baseUrl()} (system property
 * ipin.server) and {@link #stop()} at the end. Each instance reads the data files afresh, so
 * every start begins with the same users, PINs and version. The accessors let a test seed and
 * check that state; they and the request handling share one lock.
 */
public final class LocalServer {

    /** Where the data files are, relative to the working directory (the project root). */
    public static final Path DEFAULT_DATA = Paths.get("stubs", "server", "data");

    /** A pre-inspection PIN as the server keeps it. */
    public static final class Pin {
        public final String number;
        public final String regNo;
        public final String typeCode;
        public String makeCode = "", modelCode = "", year = "";
        public String userId = "", inspectionType = "", planDate = "", policyNo = "";
        public String status = "PGNR_ALTD", remark = "";
        public String latitude = "", longitude = "";
        public final String created;
        /** Customer fields: partnerType, firstName, lastName, address, pincode, city, state, area, mobile, institution, remarks, odometer. */
        public final Map<String, String> customer = new LinkedHashMap<>();
        public final List<Photo> photos = new ArrayList<>();
        /** Set by the last photo of a capture (userId CREATEPDF): the report is made. */
        public boolean photosComplete;

        Pin(String number, String regNo, String typeCode) {
            this.number = number;
            this.regNo = regNo;
            this.typeCode = typeCode;
            this.created = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        }

        @Override
        public String toString() {
            return number + " " + regNo + " " + typeCode + " " + status + " photos=" + photos.size();
        }
    }

    /** One uploaded photo: the decoded bytes and what came with them. */
    public record Photo(String pin, String docName, String userId, String extension, byte[] bytes) {
        @Override
        public String toString() {
            return docName + "." + extension + " (" + bytes.length + " bytes, " + userId + ")";
        }
    }

    final Data data;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SoapService soap;
    private final JsonService json;
    final Map<String, Pin> pins = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private String version;
    private long nextPin;

    private LocalServer(int port, Path dataDir) throws IOException {
        data = new Data(dataDir);
        soap = new SoapService(this);
        json = new JsonService(this);
        version = data.setting("app.IPIN.version", "");
        nextPin = Long.parseLong(data.setting("pin.first", "1"));
        for (String[] f : data.seedPins) {
            Pin pin = new Pin(f[0], normalizeRegNo(f[1]), f[2]);
            pin.makeCode = f[3];
            pin.modelCode = f[4];
            pin.year = f[5];
            pin.status = f[6];
            pin.remark = f[7];
            pin.userId = f[8];
            pins.put(pin.number, pin);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on this port of 127.0.0.1 (0: any free port) with the default data. */
    public static LocalServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static LocalServer start(int port, Path dataDir) throws IOException {
        LocalServer server = new LocalServer(port, dataDir);
        server.http.start();
        return server;
    }

    /** For example "http://127.0.0.1:8765". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server until the process ends: java localserver.LocalServer [port] [data dir]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dir = args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA;
        LocalServer server = start(port, dir);
        System.out.println("Local insurer server at " + server.baseUrl() + " (data " + dir.toAbsolutePath() + ")");
    }

    // ----------------------------------------------------------------- accessors for tests

    public synchronized Pin pin(String number) {
        return pins.get(number);
    }

    /** The PINs of a registration number, newest first. */
    public synchronized List<Pin> pinsFor(String regNo) {
        List<Pin> result = new ArrayList<>();
        for (Pin pin : pins.values()) {
            if (pin.regNo.equals(normalizeRegNo(regNo))) {
                result.add(0, pin);
            }
        }
        return result;
    }

    /** The photos received for a PIN, in arrival order (empty for an unknown PIN). */
    public synchronized List<Photo> uploads(String pin) {
        Pin found = pins.get(pin);
        return found == null ? List.of() : new ArrayList<>(found.photos);
    }

    /** Creates a PIN as the PIN generation does, for seeding a test. */
    public synchronized Pin addPin(String regNo, String typeCode, String makeCode, String modelCode, String year, String userId) {
        Pin pin = newPin(regNo, typeCode);
        pin.makeCode = makeCode;
        pin.modelCode = modelCode;
        pin.year = year;
        pin.userId = userId;
        return pin;
    }

    /** The review's decision on a PIN, e.g. PIN_APPRD, PIN_RJTD or PIN_ONHOLD with a remark. */
    public synchronized void setStatus(String pin, String status, String remark) {
        Pin found = pins.get(pin);
        if (found == null) {
            throw new IllegalArgumentException("No PIN " + pin);
        }
        found.status = status;
        found.remark = remark == null ? "" : remark;
    }

    /** The version the version check answers for app IPIN. */
    public synchronized String version() {
        return version;
    }

    /** Changes the answered version: anything but the installed 4.3 sends the app to the update. */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** Every call received, e.g. "soap bjazAuthUserOnemin", "get bjazAppVersion", "post dodUpload". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ----------------------------------------------------------------- shared with the services

    /** Registration numbers are compared upper case, without spaces or hyphens. */
    static String normalizeRegNo(String regNo) {
        return regNo == null ? "" : regNo.toUpperCase().replaceAll("[^A-Z0-9]", "");
    }

    Pin newPin(String regNo, String typeCode) {
        String prefix = data.setting("pin.prefix", "0000");
        String number;
        do {
            number = String.format("%s-%08d", prefix, nextPin++);
        } while (pins.containsKey(number));
        Pin pin = new Pin(number, normalizeRegNo(regNo), typeCode);
        pins.put(number, pin);
        return pin;
    }

    String statusText(String status) {
        return data.setting("status." + status, status);
    }

    /**
     * Keeps a photo of a PIN. The last photo of a capture comes with userId CREATEPDF: the report
     * is made and an open PIN moves on to DOC_PNDNG (photos received, pending review).
     */
    Photo receivePhoto(Pin pin, String docName, String userId, String extension, byte[] bytes) {
        Photo photo = new Photo(pin.number, docName, userId, extension, bytes);
        pin.photos.add(photo);
        if (userId.equalsIgnoreCase("CREATEPDF")) {
            pin.photosComplete = true;
            if (isOpen(pin)) {
                pin.status = "DOC_PNDNG";
                pin.remark = "";
            }
        }
        return photo;
    }

    boolean isOpen(Pin pin) {
        return Arrays.asList(data.setting("status.open", "").split("\\s+")).contains(pin.status);
    }

    // ----------------------------------------------------------------- HTTP

    private record Answer(int status, String type, byte[] body) {
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), body);
            }
        } catch (Exception e) {
            answer = new Answer(500, "text/xml; charset=utf-8", Xml.fault(String.valueOf(e.getMessage())));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type());
        exchange.sendResponseHeaders(answer.status(), answer.body().length == 0 ? -1 : answer.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body());
        }
    }

    private Answer route(String method, String rawPath, byte[] body) throws Exception {
        // The app form-encodes only the last path segment ("MARUTI+SUZUKI"); a '+' elsewhere is a '+'.
        List<String> segments = new ArrayList<>();
        String[] raw = rawPath.split("/");
        for (int i = 0; i < raw.length; i++) {
            String segment = i == raw.length - 1 ? raw[i] : raw[i].replace("+", "%2B");
            segments.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
        }
        String json = "application/json; charset=utf-8";
        if (method.equals("GET")) {
            if (rawPath.endsWith("/iPin/Android/iPin.apk")) {
                calls.add("get update");
                Path file = data.dir.resolve(data.setting("app.IPIN.file", "iPin-update.apk"));
                return new Answer(200, "application/vnd.android.package-archive", Files.readAllBytes(file));
            }
            for (String operation : List.of("bjazAppVersion", "wapAfterLoginGetAllData", "getAllVehicleMake")) {
                int at = segments.indexOf(operation);
                if (at >= 0) {
                    calls.add("get " + operation);
                    List<String> args = segments.subList(at + 1, segments.size());
                    return new Answer(200, json, json(this.json.get(operation, args)));
                }
            }
        } else if (method.equals("POST")) {
            if (rawPath.endsWith("/dodUpload")) {
                calls.add("post dodUpload");
                return new Answer(200, json, json(this.json.dodUpload(new String(body, StandardCharsets.UTF_8))));
            }
            if (rawPath.endsWith("/generateMotPin")) {
                calls.add("post generateMotPin");
                return new Answer(200, json, json(this.json.generateMotPin(new String(body, StandardCharsets.UTF_8))));
            }
            return new Answer(200, "text/xml; charset=utf-8", soap.handle(body, calls));
        }
        return new Answer(404, "text/plain; charset=utf-8", ("Not found: " + method + " " + rawPath).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
