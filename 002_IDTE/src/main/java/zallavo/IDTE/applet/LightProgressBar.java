package zallavo.IDTE.applet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Barra di avanzamento AWT leggera del controllo in corso: riempie la parte della barra pari alla
 * percentuale ricevuta (0-100) e la scrive al centro.
 */
public class LightProgressBar extends Component {

	private static final long serialVersionUID = 1L;
	private long percentuale = 0;

	/**
	 * Imposta la percentuale e ridisegna la barra; i valori fuori da 0-100 (il modello dà più di 100 a
	 * controllo finito) sono portati al limite più vicino.
	 */
	public void setValue(long valore) {
		long p = Math.max(0, Math.min(100, valore));
		if (p != percentuale) {
			percentuale = p;
			repaint();
		}
	}

	public Dimension getPreferredSize() {
		return new Dimension(200, 20);
	}

	public void paint(Graphics g) {
		int w = getWidth() - 1, h = getHeight() - 1;
		g.setColor(Color.white);
		g.fillRect(0, 0, w, h);
		g.setColor(new Color(120, 160, 230));
		g.fillRect(0, 0, (int) (w * percentuale / 100), h);
		g.setColor(Color.gray);
		g.drawRect(0, 0, w, h);
		String testo = percentuale + "%";
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.black);
		g.drawString(testo, (w - fm.stringWidth(testo)) / 2, (h + fm.getAscent() - fm.getDescent()) / 2);
	}
}
