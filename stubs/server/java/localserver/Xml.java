// Local replacement of the insurer's servers for tests and the start: reading the SOAP 1.1
// requests the app posts and writing the reply envelopes it parses.
package localserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Requests are read by local names only, since the app's namespaces vary from call to call.
 * Replies hold no whitespace between elements and leave out empty values, so that each value the
 * app reads is either present with text or missing (read back as null or "").
 */
final class Xml {

    private Xml() {
    }

    /** The operation element: the first element inside the envelope's Body. */
    static Element operation(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element soapBody = child(document.getDocumentElement(), "Body");
        Element operation = soapBody == null ? null : firstElement(soapBody);
        if (operation == null) {
            throw new IllegalArgumentException("No operation in the SOAP Body");
        }
        return operation;
    }

    private static Element firstElement(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    /** The first child element with this local name, or null. */
    static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName(node).equals(name)) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The cleaned text of a child element, "" when it is missing or empty. */
    static String text(Element parent, String name) {
        Element child = child(parent, name);
        return child == null ? "" : clean(child.getTextContent());
    }

    /** The children of a structure element (stringval1 ...) by local name, with cleaned text. */
    static Map<String, String> fields(Element parent, String name) {
        Map<String, String> fields = new LinkedHashMap<>();
        Element object = child(parent, name);
        if (object != null) {
            for (Node node = object.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    fields.put(localName(node), clean(node.getTextContent()));
                }
            }
        }
        return fields;
    }

    /**
     * Undoes what the app does to texts on the way: it sends '&' as "%26", and may escape a text
     * once more before serializing it. The literal "null" of an unset value counts as empty.
     */
    static String clean(String text) {
        if (text == null) {
            return "";
        }
        String value = text.replace("%26", "&").trim();
        if (value.contains("&")) {
            value = value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&");
        }
        return value.equalsIgnoreCase("null") ? "" : value;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Fills a map of stringvalN slots from number/value pairs: slots(1, "a", 4, "b"). */
    static Map<String, String> slots(Object... numbersAndValues) {
        Map<String, String> slots = new LinkedHashMap<>();
        for (int i = 0; i + 1 < numbersAndValues.length; i += 2) {
            Object value = numbersAndValues[i + 1];
            slots.put("stringval" + numbersAndValues[i], value == null ? "" : value.toString());
        }
        return slots;
    }

    /** A reply envelope for one operation, built element by element. */
    static final class Reply {
        private final String operation;
        private final StringBuilder xml = new StringBuilder();

        Reply(String operation) {
            this.operation = operation;
            xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                    .append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\">")
                    .append("<env:Body><ns:").append(operation)
                    .append("Response xmlns:ns=\"urn:localserver:ipin\">");
        }

        /** A plain value; left out when empty. */
        Reply field(String name, String value) {
            if (value != null && !value.isEmpty()) {
                xml.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
            }
            return this;
        }

        /** A structure of named values; empty values are left out. */
        Reply object(String name, Map<String, String> fields) {
            xml.append('<').append(name).append('>');
            fields.forEach(this::field);
            xml.append("</").append(name).append('>');
            return this;
        }

        /** A list of structures, each as an element named item; left out when empty. */
        Reply list(String name, String item, List<Map<String, String>> items) {
            if (!items.isEmpty()) {
                xml.append('<').append(name).append('>');
                items.forEach(fields -> object(item, fields));
                xml.append("</").append(name).append('>');
            }
            return this;
        }

        byte[] bytes() {
            return (xml + "</ns:" + operation + "Response></env:Body></env:Envelope>").getBytes(StandardCharsets.UTF_8);
        }
    }

    static byte[] fault(String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body><env:Fault>"
                + "<faultcode>env:Client</faultcode><faultstring>" + escape(message) + "</faultstring>"
                + "</env:Fault></env:Body></env:Envelope>").getBytes(StandardCharsets.UTF_8);
    }
}
