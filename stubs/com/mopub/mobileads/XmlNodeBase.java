// Stand-in for the ad-network SDK's base of its XML nodes (the SDK is not rebuilt).
package com.mopub.mobileads;

import org.w3c.dom.Node;

class XmlNodeBase {
    final Node node;

    XmlNodeBase(Node node) {
        this.node = node;
    }
}
