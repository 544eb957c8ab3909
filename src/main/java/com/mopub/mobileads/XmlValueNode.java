/*
 * Holds a DOM node through XmlNodeBase and reads the value of its first child with a set name, so
 * its result may be null.
 */
package com.mopub.mobileads;

import androidx.core.util.Preconditions;
import com.mopub.mobileads.util.XmlUtils;

import com.util.strings.HexXorCipher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.w3c.dom.Node;

class XmlValueNode extends XmlNodeBase {
    // NON-NLS
    private static final String textChildName = HexXorCipher.decrypt("");


    XmlValueNode(@NonNull final Node node) {
        super(node);
        Preconditions.checkNotNull(node);
    }

    @Nullable
    String getTextValue() {
        // Passes the child lookup's result straight to getNodeValue, so a missing child is not
        // checked here but handed on as null.
        return XmlUtils.getNodeValue(
                XmlUtils.getFirstMatchingChildNode(
                        node,
                        textChildName
                )
        );
    }
}
