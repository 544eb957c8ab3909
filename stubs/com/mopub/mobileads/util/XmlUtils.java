// Stand-in for the ad-network SDK's XML helpers (the SDK is not rebuilt): the three lookups its XML nodes make.
package com.mopub.mobileads.util;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {
    public static String getAttributeValue(Node node, String name) {
        if (node == null || node.getAttributes() == null) return null;
        Node attribute = node.getAttributes().getNamedItem(name);
        return attribute == null ? null : attribute.getNodeValue();
    }

    public static Node getFirstMatchingChildNode(Node node, String name) {
        if (node == null) return null;
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeName().equals(name)) return children.item(i);
        }
        return null;
    }

    public static String getNodeValue(Node node) {
        return node == null || node.getFirstChild() == null ? null : node.getFirstChild().getNodeValue().trim();
    }
}
