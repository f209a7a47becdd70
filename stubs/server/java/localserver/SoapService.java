// Local replacement of the insurer's servers for tests and the start: the SOAP operations
// (login, rights, PIN generation and search, registration details, commercial vehicle lists,
// states, IDV, customer details, location, the old photo upload).
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import localserver.Data.Vehicle;
import localserver.LocalServer.Pin;
import localserver.Xml.Reply;

/**
 * Each request is dispatched on the local name of its operation element, whatever URL it was
 * posted to, and answered with the output parameters the app's readers look for.
 */
final class SoapService {

    private final LocalServer server;
    private final Data data;

    SoapService(LocalServer server) {
        this.server = server;
        this.data = server.data;
    }

    byte[] handle(byte[] body, List<String> calls) throws Exception {
        Element op = Xml.operation(body);
        String name = Xml.localName(op);
        calls.add("soap " + name);
        switch (name) {
            case "bjazAuthUserOnemin": return login(op);
            case "checkPinRights": return rights(op);
            case "pinProcessApiWs":
                return Xml.child(op, "pVchlDtlsObj_inout") != null ? selfPin(op) : pinProcess(op);
            case "bjazWapGetPinRegDtls": return registration(op);
            case "getCvVehicleDtls": return commercialList(op);
            case "getAllVehicleDetails": return states(op);
            case "getIdvDetails": return idv(op);
            case "ipinSaveDtls": return saveCustomer(op);
            case "pinLatitudeLongitude": return location(op);
            default: throw new IllegalArgumentException("Unknown operation " + name);
        }
    }

    /** pErrorMesg_out is "SUCCESS" or the reason; the app shows the reason. */
    private byte[] login(Element op) {
        String userId = Xml.text(op, "pLogName");
        Data.User user = data.login(userId, Xml.text(op, "pLoginPwd"));
        Reply reply = new Reply("bjazAuthUserOnemin");
        if (user == null) {
            return reply.field("pErrorCode_out", "1").field("pErrorMesg_out", "Invalid user name or password.").bytes();
        }
        return reply.field("pErrorCode_out", "0").field("pErrorMesg_out", "SUCCESS").bytes();
    }

    /** stringval1 Y/N: rights for the vehicle type in stringval2, or for any type when it is empty. */
    private byte[] rights(Element op) {
        Data.User user = data.user(Xml.text(op, "pUserId"));
        String type = Xml.fields(op, "pCheckPinRightsObj_inout").getOrDefault("stringval2", "");
        boolean allowed = user != null && (type.isEmpty() ? !user.rights().isEmpty() : user.rights().contains(type));
        return new Reply("checkPinRights")
                .object("pCheckPinRightsObj_inout", Xml.slots(1, allowed ? "Y" : "N", 2, type, 3, user == null ? "" : user.name()))
                .bytes();
    }

    /** Why a PIN can't be made, or null. */
    private String checkNewPin(String userId, String type, String regNo, String makeCode, String modelCode) {
        Data.User user = data.user(userId);
        if (user == null) {
            return userId.isEmpty() ? "User is not logged in." : "User " + userId + " is not registered.";
        }
        if (type.isEmpty() || !user.rights().contains(type)) {
            return "You are not authorized to generate PIN for this vehicle type.";
        }
        if (regNo.isEmpty()) {
            return "Registration number is required.";
        }
        boolean make = makeCode.isEmpty(), model = modelCode.isEmpty();
        for (Vehicle vehicle : data.vehicles) {
            if (vehicle.type().equals(type) && vehicle.makeCode().equals(makeCode)) {
                make = true;
                model |= vehicle.modelCode().equals(modelCode);
            }
        }
        return make && model ? null : "Vehicle make or model not found for this vehicle type.";
    }

    /** Self inspection: the vehicle comes in pVchlDtlsObj_inout (3 make, 4 model, 5-8 registration, 9 year, 10 type). */
    private byte[] selfPin(Element op) {
        Map<String, String> v = Xml.fields(op, "pVchlDtlsObj_inout");
        String userId = Xml.text(op, "pUserName");
        String type = get(v, 10), regNo = LocalServer.normalizeRegNo(get(v, 5) + get(v, 6) + get(v, 7) + get(v, 8));
        String error = checkNewPin(userId, type, regNo, get(v, 3), get(v, 4));
        Reply reply = new Reply("pinProcessApiWs");
        if (error != null) {
            return reply.field("pErrorCode_out", "1").field("pErrorMessage_out", error).bytes();
        }
        Pin pin = server.newPin(regNo, type);
        pin.userId = userId;
        pin.makeCode = get(v, 3);
        pin.modelCode = get(v, 4);
        pin.year = get(v, 9);
        pin.planDate = get(v, 30);
        pin.inspectionType = get(v, 59);
        pin.policyNo = get(v, 60);
        pin.customer.put("mobile", get(v, 40));
        Map<String, String> echo = new LinkedHashMap<>(v);
        echo.putAll(Xml.slots(1, pin.number, 2, pin.status));
        return reply.field("pPinNo_out", pin.number).field("pPinStatus_out", pin.status)
                .field("pErrorCode_out", "0").field("pErrorMessage_out", "SUCCESS")
                .object("pVchlDtlsObj_inout", echo).bytes();
    }

    /** PIN only for the customer (GENRATE_PIN) or the search (SEARCH_PIN), with the 150-slot pSearchDataObj_inout. */
    private byte[] pinProcess(Element op) {
        String flag = Xml.text(op, "pProcessFlag");
        Reply reply = new Reply("pinProcessApiWs");
        if (flag.equals("SEARCH_PIN")) {
            String key = Xml.text(op, "pRegNo");
            List<Map<String, String>> items = new ArrayList<>();
            for (Pin pin : server.pins.values()) {
                String wanted = LocalServer.normalizeRegNo(key);
                if (pin.regNo.equals(wanted) || pin.number.replace("-", "").equals(wanted)) {
                    items.add(0, item(pin));
                }
            }
            return reply.field("pErrCode_out", "0")
                    .field("pErrMesg_out", items.isEmpty() ? "No PIN found for " + key + "." : "SUCCESS")
                    .object("pSearchDataObj_inout", Xml.slots(61, "N"))
                    .list("pPinDtlsList_inout", "WeoRecStrings10User", items).bytes();
        }
        if (!flag.equals("GENRATE_PIN")) {
            return fail(reply, "Unknown process flag " + flag + ".", "N");
        }
        Map<String, String> s = Xml.fields(op, "pSearchDataObj_inout");
        String userId = Xml.text(op, "pUserName");
        String type = get(s, 17);
        String regNo = LocalServer.normalizeRegNo(get(s, 18) + get(s, 30) + get(s, 31) + get(s, 32));
        String error = checkNewPin(userId, type, regNo, get(s, 27), get(s, 28));
        if (error != null) {
            return fail(reply, error, "N");
        }
        // An open PIN of the same vehicle is replaced only when the user gives a remark for it.
        List<Pin> open = new ArrayList<>();
        for (Pin pin : server.pins.values()) {
            if (pin.regNo.equals(regNo) && server.isOpen(pin)) {
                open.add(pin);
            }
        }
        String remark = get(s, 60);
        if (!open.isEmpty() && remark.isEmpty()) {
            Pin last = open.get(open.size() - 1);
            return fail(reply, "PIN " + last.number + " (" + server.statusText(last.status) + ") is already allotted for "
                    + regNo + ". Do you want to generate a new PIN?", "Y");
        }
        Pin pin = server.newPin(regNo, type);
        for (Pin old : open) {
            old.status = "PIN_RJTD";
            old.remark = "Replaced by PIN " + pin.number + ": " + remark;
        }
        pin.userId = userId;
        pin.makeCode = get(s, 27);
        pin.modelCode = get(s, 28);
        pin.year = get(s, 37);
        pin.planDate = get(s, 19);
        pin.inspectionType = get(s, 15);
        pin.policyNo = get(s, 16);
        String[] keys = {"partnerType", "firstName", "lastName", "address", "pincode", "city", "state", "mobile", "remarks", "area", "institution", "odometer"};
        int[] slots = {1, 2, 4, 5, 8, 9, 10, 13, 22, 23, 29, 53};
        for (int i = 0; i < keys.length; i++) {
            pin.customer.put(keys[i], get(s, slots[i]));
        }
        Map<String, String> echo = new LinkedHashMap<>(s);
        echo.putAll(Xml.slots(38, "<strong>PIN generated successfully.</strong> Status - " + server.statusText(pin.status), 61, "N"));
        return reply.field("pErrCode_out", "0").field("pErrMesg_out", "SUCCESS")
                .field("pPinNo_out", pin.number).field("pPinStatus_out", pin.status)
                .object("pSearchDataObj_inout", echo)
                .list("pPinDtlsList_inout", "WeoRecStrings10User", List.of(item(pin))).bytes();
    }

    private static byte[] fail(Reply reply, String message, String allotted) {
        return reply.field("pErrCode_out", "1").field("pErrMesg_out", message)
                .object("pSearchDataObj_inout", Xml.slots(61, allotted)).bytes();
    }

    /** A PIN as a list item: 1 PIN, 2 status code, 3 registration, 4 status text, 6 remark, 7 vehicle type code. */
    private Map<String, String> item(Pin pin) {
        String remark = pin.remark;
        if (remark.isEmpty() && (pin.status.equals("PIN_RJTD") || pin.status.equals("PIN_ONHOLD"))) {
            remark = server.statusText(pin.status);
        }
        Vehicle vehicle = data.vehicle(pin.typeCode, pin.makeCode, pin.modelCode, "");
        return Xml.slots(1, pin.number, 2, pin.status, 3, pin.regNo, 4, server.statusText(pin.status), 5, pin.created,
                6, remark, 7, pin.typeCode, 8, vehicle == null ? "" : vehicle.makeName(),
                9, vehicle == null ? "" : vehicle.modelName(), 10, pin.year);
    }

    /**
     * The vehicle and owner of a registration number, from registrations.csv or else from its latest PIN;
     * a number with neither is found with nothing to fill in, and only an empty number is refused.
     */
    private byte[] registration(Element op) {
        String regNo = LocalServer.normalizeRegNo(Xml.text(op, "pVehReg"));
        Data.Registration r = data.registration(regNo);
        if (r == null) {
            for (Pin pin : server.pins.values()) {
                if (pin.regNo.equals(regNo)) {
                    Map<String, String> c = pin.customer;
                    r = new Data.Registration(regNo, pin.typeCode, pin.makeCode, pin.modelCode, pin.year,
                            c.getOrDefault("firstName", ""), c.getOrDefault("lastName", ""), c.getOrDefault("mobile", ""),
                            c.getOrDefault("pincode", ""), c.getOrDefault("address", ""));
                }
            }
        }
        Reply reply = new Reply("bjazWapGetPinRegDtls");
        if (regNo.isEmpty()) {
            return reply.field("pErrorCode_out", "1").field("pMsg_out", "Registration number is required.").bytes();
        }
        if (r == null) {
            r = new Data.Registration(regNo, "", "", "", "", "", "", "", "", "");
        }
        Vehicle vehicle = data.vehicle(r.type(), r.makeCode(), r.modelCode(), "");
        return reply.object("pRegObj_out", Xml.slots(1, regNo, 2, r.firstName(), 4, r.lastName(), 5, r.mobile(),
                        7, r.pincode(), 8, r.address(), 10, r.type(), 11, r.makeCode(), 12, r.modelCode(), 13, r.year(),
                        14, vehicle == null ? "" : vehicle.makeName(), 15, vehicle == null ? "" : vehicle.modelName()))
                .field("pErrorCode_out", "0").field("pMsg_out", "SUCCESS").bytes();
    }

    /** Commercial vehicle types, makes, models, sub types, misc types (objectName/objectCode) or the details of one (VEHCC). */
    private byte[] commercialList(Element op) {
        String product = Xml.text(op, "pProductCode"), listType = Xml.text(op, "pListType");
        String type = Xml.text(op, "pVehicleTypeCode"), make = Xml.text(op, "pVehicleMakeCode");
        String model = Xml.text(op, "pVehicleModelCode"), subtype = Xml.text(op, "pVehicleSubtypeCode");
        Reply reply = new Reply("getCvVehicleDtls");
        Map<String, String> found = new LinkedHashMap<>();
        if (listType.equals("VEHCC")) {
            Vehicle v = data.vehicle(type, make, model, subtype);
            if (v == null) {
                return reply.field("pReturnFlag_out", "ERROR").bytes();
            }
            return reply.field("pReturnFlag_out", "SUCCESS")
                    .object("pVehDtls_out", Xml.slots(1, v.cc(), 2, v.seats(), 3, v.gvw(), 4, v.subtypeCode(), 5, Data.fuelName(v.fuel())))
                    .bytes();
        } else if (listType.equals("MISCVEHTYPE")) {
            for (Data.Item item : data.list("MISC_TYPE")) {
                if (item.extra().equals(type)) {
                    found.put(item.keyName(), item.keyValue());
                }
            }
        } else if (List.of("VEHTYPE", "VEHMAKE", "VEHMODEL", "VEHSUBTYPE").contains(listType)) {
            for (Vehicle v : data.vehicles) {
                if (v.product().equals("1801") || v.product().equals("1802")) {
                    continue;
                }
                if (listType.equals("VEHTYPE")) {
                    if (product.isEmpty() || v.product().equals(product)) {
                        found.put(v.type(), data.name("CV_TYPE", v.type()));
                    }
                } else if (product.isEmpty()) {
                    // Below the type a product code is required; the type code then decides.
                    return reply.field("pReturnFlag_out", "ERROR").bytes();
                } else if (v.type().equals(type)) {
                    // Below the type the type code decides: the app may send another class's product code.
                    if (listType.equals("VEHMAKE")) {
                        found.put(v.makeCode(), v.makeName());
                    } else if (listType.equals("VEHMODEL") && v.makeCode().equals(make)) {
                        found.put(v.modelCode(), v.modelName());
                    } else if (listType.equals("VEHSUBTYPE") && v.makeCode().equals(make) && v.modelCode().equals(model)) {
                        found.put(v.subtypeCode(), v.subtypeName());
                    }
                }
            }
        } else {
            return reply.field("pReturnFlag_out", "ERROR").bytes();
        }
        List<Map<String, String>> items = new ArrayList<>();
        found.forEach((code, name) -> {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("objectCode", code);
            item.put("objectName", name);
            items.add(item);
        });
        return reply.field("pReturnFlag_out", "SUCCESS").list("pVehList_out", "WeoMotNbVechUser", items).bytes();
    }

    /** All states as "~code#NAME" pieces over stringval1..8, "X" for the unused ones. */
    private byte[] states(Element op) {
        String[] pieces = new String[8];
        int slot = 0;
        StringBuilder piece = new StringBuilder();
        for (Data.Item state : data.list("STATE")) {
            String entry = "~" + state.keyName() + "#" + state.keyValue();
            if (piece.length() + entry.length() > 200 && slot < 7) {
                pieces[slot++] = piece.toString();
                piece.setLength(0);
            }
            piece.append(entry);
        }
        pieces[slot] = piece.toString();
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < 8; i++) {
            out.put("stringval" + (i + 1), pieces[i] == null || pieces[i].isEmpty() ? "X" : pieces[i]);
        }
        return new Reply("getAllVehicleDetails").object("pResultDataObj_out", out).bytes();
    }

    /** IDV by age band of a vehicle (2 type, 4 make, 5 model, 6 sub type) in a state (8). */
    private byte[] idv(Element op) {
        Map<String, String> v = Xml.fields(op, "pVehDataObjIdv_inout");
        Vehicle vehicle = data.vehicle(get(v, 2), get(v, 4), get(v, 5), get(v, 6));
        Data.Item state = null;
        for (Data.Item item : data.list("STATE")) {
            if (item.keyValue().equalsIgnoreCase(get(v, 8))) {
                state = item;
            }
        }
        Reply reply = new Reply("getIdvDetails");
        Map<String, String> echo = new LinkedHashMap<>(v);
        if (vehicle == null || state == null) {
            echo.putAll(Xml.slots(19, vehicle == null ? "IDV details are not available for the given vehicle."
                    : "IDV details are not available for state " + get(v, 8) + ".", 20, "ERROR"));
            return reply.object("pVehDataObjIdv_inout", echo).bytes();
        }
        long price = Math.round(vehicle.price() * Double.parseDouble(state.extra()) / 100);
        String[] depreciation = data.setting("idv.depreciation", "").split(",");
        int[] bandSlots = {3, 7, 8, 9, 10, 11, 12, 13, 14, 15, 21, 22, 23, 24, 25};
        Map<String, String> details = Xml.slots(1, vehicle.makeName(), 2, vehicle.modelName(), 4, Data.fuelName(vehicle.fuel()),
                5, vehicle.cc(), 6, vehicle.seats(), 16, vehicle.subtypeName(), 17, state.keyValue(), 18, price);
        for (int i = 0; i < bandSlots.length && i < depreciation.length; i++) {
            double rate = Double.parseDouble(depreciation[i].trim());
            details.put("stringval" + bandSlots[i], String.valueOf(Math.round(price * (100 - rate) / 100)));
        }
        echo.put("stringval20", "SUCCESS");
        return reply.object("pVehDataObjIdv_inout", echo).list("vehDtls_out", "WeoRecStrings40User", List.of(details)).bytes();
    }

    /** Customer details of a PIN (1 first name, 2 last name, 3 address, 4 pincode, 5 city, 6 mobile, 7 area, 8 state, 9 institution, 10 remarks, 11 odometer). */
    private byte[] saveCustomer(Element op) {
        String number = Xml.text(op, "pinNo");
        Map<String, String> v = Xml.fields(op, "pVchlDtlsObj_inout");
        Pin pin = server.pins.get(number);
        Reply reply = new Reply("ipinSaveDtls");
        String error = pin == null ? "PIN " + number + " not found."
                : !get(v, 4).isEmpty() && data.pincodes(get(v, 4)).isEmpty() ? "Invalid pincode " + get(v, 4) + "." : null;
        if (error != null) {
            return reply.field("pErrorCode_out", "1").field("pErrorMsg_out", error).bytes();
        }
        String[] keys = {"firstName", "lastName", "address", "pincode", "city", "mobile", "area", "state", "institution", "remarks", "odometer"};
        for (int i = 0; i < keys.length; i++) {
            pin.customer.put(keys[i], get(v, i + 1));
        }
        return reply.field("pErrorCode_out", "0").field("pErrorMsg_out", "Customer details saved for PIN " + number + ".").bytes();
    }

    private byte[] location(Element op) {
        Pin pin = server.pins.get(Xml.text(op, "pLeadNo"));
        Reply reply = new Reply("pinLatitudeLongitude");
        if (pin == null) {
            return reply.field("pErrorCode_out", "1").field("pErrorMsg_out", "PIN not found.").bytes();
        }
        pin.latitude = Xml.text(op, "pLatitude");
        pin.longitude = Xml.text(op, "pLongitude");
        return reply.field("pErrorCode_out", "0").field("pErrorMsg_out", "Location saved.").bytes();
    }

    private static String get(Map<String, String> slots, int number) {
        return slots.getOrDefault("stringval" + number, "");
    }
}
