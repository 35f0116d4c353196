package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * STAND-IN per il delegato Windows delle aree di testo, assente dai JDK per Linux: è il delegato Basic (Metal
 * non ne ha uno proprio). Solo il costruttore è usato (setUI di StartStampa730_4).
 */
public class WindowsTextAreaUI extends BasicTextAreaUI {
}
