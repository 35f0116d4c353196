package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalTextFieldUI;

/**
 * STAND-IN per il delegato Windows dei campi di testo, assente dai JDK per Linux: è il delegato Metal. Solo il
 * costruttore è usato (setUI di StartStampa730_4).
 */
public class WindowsTextFieldUI extends MetalTextFieldUI {
}
