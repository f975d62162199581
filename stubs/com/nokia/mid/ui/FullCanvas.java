/*
 * Stand-in for the Nokia UI API's FullCanvas, which no registry serves and
 * MicroEmulator lacks: a Canvas that takes the full screen (MIDP 2.0).
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
