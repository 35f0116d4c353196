package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * STAND-IN per il look and feel Windows del JDK, che i JDK per Linux non hanno: è il look and feel Metal con
 * il nome di classe che StartStampa730_4 importa. Solo il costruttore è usato.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;
}
