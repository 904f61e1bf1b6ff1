// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// p is the SOAP 1.1 envelope: it writes the outgoing body (m_2) and holds the parsed reply.
package b.b.a;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class p {
    public static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * .NET style. false: the method element is prefixed (n0:) and its properties are unqualified
     * (no namespace). true: the method element declares its namespace as the default namespace,
     * so the properties are in the method's namespace too.
     */
    public boolean D;

    /** The outgoing body; must be an n when the envelope is written. */
    public Object m_2;

    private boolean replied;
    private String value;   // text of the first child of the response element, null if none
    private String fault;   // faultstring (or faultcode) when the reply was a Fault

    /** The reply's value: the text of the first child element of the response element. */
    public Object a() throws Exception {
        if (!replied) {
            throw new IllegalStateException("no reply has been read");
        }
        if (fault != null) {
            throw new Exception("SOAP fault: " + fault);
        }
        if (value == null) {
            throw new Exception("SOAP reply has no value");
        }
        return value;
    }

    /** Transport hook: the envelope as UTF-8 bytes. */
    public byte[] toXml() throws IOException {
        if (!(m_2 instanceof n)) {
            throw new IOException("envelope body (m_2) is not a request object");
        }
        n body = (n) m_2;
        String ns = body.namespace() == null ? "" : body.namespace();
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV_NS)
          .append("\" xmlns:xsi=\"").append(XSI_NS).append("\">");
        sb.append("<soap:Body>");
        String method;
        if (ns.isEmpty()) {
            method = body.name();
            sb.append('<').append(method).append('>');
        } else if (D) {
            method = body.name();
            sb.append('<').append(method).append(" xmlns=\"").append(escape(ns)).append("\">");
        } else {
            method = "n0:" + body.name();
            sb.append('<').append(method).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
        }
        for (Map.Entry<String, Object> e : body.properties()) {
            if (e.getValue() == null) {
                sb.append('<').append(e.getKey()).append(" xsi:nil=\"true\"/>");
            } else {
                sb.append('<').append(e.getKey()).append('>')
                  .append(escape(String.valueOf(e.getValue())))
                  .append("</").append(e.getKey()).append('>');
            }
        }
        sb.append("</").append(method).append('>');
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Transport hook: parses a SOAP 1.1 reply into this envelope. Throws if it is not one. */
    public void readReply(byte[] xml) throws IOException {
        replied = false;
        value = null;
        fault = null;
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            try {
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception ignored) {
                // parser without this feature: DTDs are simply not refused
            }
            DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException e) { }
                public void error(SAXParseException e) throws SAXParseException { throw e; }
                public void fatalError(SAXParseException e) throws SAXParseException { throw e; }
            });
            doc = db.parse(new ByteArrayInputStream(xml));
        } catch (Exception ex) {
            throw new IOException("reply is not XML: " + ex.getMessage(), ex);
        }
        Element env = doc.getDocumentElement();
        if (!"Envelope".equals(localName(env))) {
            throw new IOException("reply is not a SOAP envelope");
        }
        Element body = null;
        for (Element c = firstChild(env); c != null; c = nextSibling(c)) {
            if ("Body".equals(localName(c))) {
                body = c;
                break;
            }
        }
        if (body == null) {
            throw new IOException("SOAP reply has no Body");
        }
        replied = true;
        Element response = firstChild(body);
        if (response == null) {
            return;
        }
        if ("Fault".equals(localName(response))) {
            String text = null;
            String code = null;
            for (Element c = firstChild(response); c != null; c = nextSibling(c)) {
                if ("faultstring".equals(localName(c))) {
                    text = c.getTextContent();
                } else if ("faultcode".equals(localName(c))) {
                    code = c.getTextContent();
                }
            }
            fault = text != null ? text : (code != null ? code : "(no faultstring)");
            return;
        }
        Element result = firstChild(response);
        if (result != null && !"true".equals(result.getAttributeNS(XSI_NS, "nil").trim())) {
            value = result.getTextContent();
        }
    }

    private static String localName(Node node) {
        String name = node.getLocalName();
        if (name == null) {
            name = node.getNodeName();
            int colon = name.indexOf(':');
            if (colon >= 0) {
                name = name.substring(colon + 1);
            }
        }
        return name;
    }

    private static Element firstChild(Node parent) {
        Node c = parent.getFirstChild();
        while (c != null && c.getNodeType() != Node.ELEMENT_NODE) {
            c = c.getNextSibling();
        }
        return (Element) c;
    }

    private static Element nextSibling(Node node) {
        Node c = node.getNextSibling();
        while (c != null && c.getNodeType() != Node.ELEMENT_NODE) {
            c = c.getNextSibling();
        }
        return (Element) c;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }
}
