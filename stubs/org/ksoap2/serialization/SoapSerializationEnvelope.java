// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// SoapSerializationEnvelope is the SOAP 1.1 envelope: it writes the outgoing body (bodyOut) and holds the parsed reply.
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
    /**
     * .NET style. false: the method element is prefixed (n0:) and its properties have no
     * namespace. true: the method's namespace is the default one, so the properties are in it.
     */
    public boolean dotNet;

    /** The outgoing body, a SoapObject. */
    public Object bodyOut;

    private String value;
    private String fault;

    /** The reply's value: the text of the first child element of the response element. */
    public Object getResponse() throws Exception {
        if (fault != null)
            throw new Exception("SOAP fault: " + fault);
        if (value == null)
            throw new Exception("SOAP reply has no value");
        return value;
    }

    /** Transport hook: the envelope as UTF-8 bytes. */
    public byte[] toXml() {
        final SoapObject body = (SoapObject) bodyOut;
        final String method = dotNet ? body.name() : "n0:" + body.name();
        final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        sb.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(body.namespace())).append("\">");
        for (Map.Entry<String, Object> e : body.properties())
            sb.append('<').append(e.getKey()).append('>').append(escape(String.valueOf(e.getValue())))
              .append("</").append(e.getKey()).append('>');
        sb.append("</").append(method).append("></soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Transport hook: parses a SOAP 1.1 reply (Envelope, Body, response element) into this envelope. */
    public void readReply(byte[] xml) throws Exception {
        value = null;
        fault = null;
        final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        final Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
        Element body = firstChild(env);
        while (body != null && !"Body".equals(body.getLocalName()))
            body = nextSibling(body);
        if (!"Envelope".equals(env.getLocalName()) || body == null)
            throw new Exception("reply is not a SOAP envelope");
        final Element response = firstChild(body);
        if (response != null && "Fault".equals(response.getLocalName())) {
            fault = "";
            for (Element c = firstChild(response); c != null; c = nextSibling(c))
                if ("faultstring".equals(c.getLocalName()))
                    fault = c.getTextContent();
        } else if (response != null && firstChild(response) != null) {
            value = firstChild(response).getTextContent();
        }
    }

    private static Element firstChild(Node parent) {
        Node c = parent.getFirstChild();
        while (c != null && c.getNodeType() != Node.ELEMENT_NODE)
            c = c.getNextSibling();
        return (Element) c;
    }

    private static Element nextSibling(Node node) {
        Node c = node.getNextSibling();
        while (c != null && c.getNodeType() != Node.ELEMENT_NODE)
            c = c.getNextSibling();
        return (Element) c;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
