/*
 * Stand-in for the SVGA animation player, which Maven Central does not serve. It is a renderer:
 * the parser here only keeps the context it is given and draws nothing.
 */
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class Companion {
        public final SVGAParser shared = new SVGAParser();

        public SVGAParser shareParser() {
            return shared;
        }
    }
}
