// Stand-in for the ad-network SDK's child XML element (the SDK is not rebuilt).
package com.mopub.mobileads;

import org.w3c.dom.Node;

class ChildElementNode extends XmlNodeBase {
    ChildElementNode(Node node) {
        super(node);
    }
}
