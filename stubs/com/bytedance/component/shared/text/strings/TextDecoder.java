// Stand-in: the real decoder of the code's own strings is not here; this one hands back its argument as given.
package com.bytedance.component.shared.text.strings;

public class TextDecoder {

    public static String decode(String value) {
        return value;
    }
}
