/*
 * Wraps a DOM node and answers three lookups on it: one attribute read, and two child searches
 * that each wrap the match in a typed node, returning null when nothing matches. Every lookup goes
 * through XmlUtils and uses the node stored at construction, so the wrapper keeps no other state.
 */
package com.mopub.mobileads;

import androidx.core.util.Preconditions;
import com.mopub.mobileads.util.XmlUtils;

import com.util.strings.HexXorCipher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.w3c.dom.Node;

class XmlNodeWrapper {
    // NON-NLS
    private static final String secondChildName = HexXorCipher.decrypt("");
    // NON-NLS
    private static final String firstChildName = HexXorCipher.decrypt("");
    // NON-NLS
    private static final String attributeName = HexXorCipher.decrypt("");

    @NonNull
    private final Node node;

    XmlNodeWrapper(@NonNull final Node linearNode) {
        // Rejects a null node at construction, so later lookups can pass the node to XmlUtils
        // without checking it again.
        Preconditions.checkNotNull(linearNode);
        node = linearNode;
    }

    @Nullable
    String getAttribute() {
        return XmlUtils.getAttributeValue(node, attributeName);
    }

    @Nullable
    XmlValueNode getFirstChildValueNode() {
        final Node firstChildNode = XmlUtils.getFirstMatchingChildNode(node, firstChildName);
        if (firstChildNode != null) {
            return new XmlValueNode(firstChildNode);
        } else {
            return null;
        }
    }

    @Nullable
    ChildElementNode getSecondChildNode()
    {
        Node secondChildNode = XmlUtils.getFirstMatchingChildNode(node, secondChildName);

        // Gives null rather than a wrapper around nothing, so callers must check the result before
        // using it.
        if(secondChildNode != null)
        {
            return new ChildElementNode(secondChildNode);
        }

        return null;
    }
}
