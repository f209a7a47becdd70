// Local replacement of the insurer's servers for tests and the start: the server's data, read
// from the files in stubs/server/data (settings, users, master lists, vehicles, registrations,
// pincodes and the PINs that exist at start).
package localserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Read once per server. Every data file is a ';'-separated list, one record a line; blank lines
 * and lines starting with '#' are skipped.
 */
final class Data {

    record User(String id, String password, String name, String imdCode, Set<String> rights) {
    }

    /** One entry of a master list (RTO states, NCB, insurers, cities, states, types ...). */
    record Item(String list, String keyName, String keyValue, String extra) {
    }

    /** One vehicle variant with its price; productCode 1801/1802 or a commercial product. */
    record Vehicle(String product, String type, String makeCode, String makeName, String modelCode,
                   String modelName, String subtypeCode, String subtypeName, String fuel, String cc,
                   String seats, String gvw, long price) {
    }

    record Registration(String regNo, String type, String makeCode, String modelCode, String year,
                        String firstName, String lastName, String mobile, String pincode,
                        String address) {
    }

    record Pincode(String pincode, String area, String city, String state) {
    }

    final Path dir;
    final Properties settings = new Properties();
    final List<User> users = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Registration> registrations = new ArrayList<>();
    final List<Pincode> pincodes = new ArrayList<>();
    /** Rows of pins.csv: number;regNo;typeCode;makeCode;modelCode;year;status;remark;userId */
    final List<String[]> seedPins;

    Data(Path dir) throws IOException {
        this.dir = dir;
        try (Reader reader = Files.newBufferedReader(dir.resolve("settings.properties"), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        for (String[] f : rows("users.csv", 5)) {
            Set<String> rights = new LinkedHashSet<>();
            for (String code : f[4].split("\\s+")) {
                if (!code.isEmpty()) {
                    rights.add(code);
                }
            }
            users.add(new User(f[0], f[1], f[2], f[3], rights));
        }
        for (String[] f : rows("masters.csv", 4)) {
            items.add(new Item(f[0], f[1], f[2], f[3]));
        }
        for (String[] f : rows("vehicles.csv", 13)) {
            vehicles.add(new Vehicle(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10],
                    f[11], Long.parseLong(f[12])));
        }
        for (String[] f : rows("registrations.csv", 10)) {
            registrations.add(new Registration(LocalServer.normalizeRegNo(f[0]), f[1], f[2], f[3], f[4],
                    f[5], f[6], f[7], f[8], f[9]));
        }
        for (String[] f : rows("pincodes.csv", 4)) {
            pincodes.add(new Pincode(f[0], f[1], f[2], f[3]));
        }
        seedPins = rows("pins.csv", 9);
    }

    private List<String[]> rows(String file, int columns) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = Arrays.copyOf(line.split(";", -1), columns);
            for (int i = 0; i < columns; i++) {
                fields[i] = fields[i] == null ? "" : fields[i].trim();
            }
            rows.add(fields);
        }
        return rows;
    }

    String setting(String key, String fallback) {
        return settings.getProperty(key, fallback).trim();
    }

    List<Item> list(String name) {
        List<Item> result = new ArrayList<>();
        for (Item item : items) {
            if (item.list().equals(name)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The name of an entry of a list by its keyName, or "" when there is none. */
    String name(String list, String keyName) {
        for (Item item : list(list)) {
            if (item.keyName().equalsIgnoreCase(keyName)) {
                return item.keyValue();
            }
        }
        return "";
    }

    User user(String id) {
        for (User user : users) {
            if (user.id().equalsIgnoreCase(id.trim())) {
                return user;
            }
        }
        return null;
    }

    /** A user whose password matches, or null. */
    User login(String id, String password) {
        User user = user(id);
        return user != null && user.password().equals(password) ? user : null;
    }

    Registration registration(String regNo) {
        for (Registration registration : registrations) {
            if (registration.regNo().equals(regNo)) {
                return registration;
            }
        }
        return null;
    }

    List<Pincode> pincodes(String pincode) {
        List<Pincode> result = new ArrayList<>();
        for (Pincode entry : pincodes) {
            if (entry.pincode().equals(pincode.trim())) {
                result.add(entry);
            }
        }
        return result;
    }

    /** The first vehicle of this type, make and model (and sub type, when given), or null. */
    Vehicle vehicle(String type, String makeCode, String modelCode, String subtypeCode) {
        for (Vehicle vehicle : vehicles) {
            if (vehicle.type().equals(type) && vehicle.makeCode().equals(makeCode)
                    && vehicle.modelCode().equals(modelCode)
                    && (subtypeCode.isEmpty() || vehicle.subtypeCode().equals(subtypeCode))) {
                return vehicle;
            }
        }
        return null;
    }

    static String fuelName(String code) {
        switch (code) {
            case "P": return "Petrol";
            case "D": return "Diesel";
            case "C": return "CNG/LPG";
            case "E": return "Electric";
            default: return code;
        }
    }
}
