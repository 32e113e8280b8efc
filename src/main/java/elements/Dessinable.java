/*
 * Drawing hook through which elements render onto a given Graphics2D.
 */
package elements;

import java.awt.Graphics2D;

public interface Dessinable {

	public void dessiner(Graphics2D g);
}
