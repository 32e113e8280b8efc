/*
 * Base for drawn elements: a float top-left position, an image for subclasses to set, a
 * rectangular hit area the size of that image, and drawing at the truncated position. The update
 * does nothing here.
 */
package elements;

import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

public class ObjetDessinable implements Raffraichissable, Dessinable {

	protected float x;
	
	protected float y;
	
	protected ImageIcon img;
	
	
	public ObjetDessinable(int valeurX, int valeurY) {
		this.x = valeurX;
		this.y = valeurY;
	}
	
	/**
	 * Position is truncated to int on read; the setters take ints.
	 */
	public int getX() {
		return (int)this.x;
	}
	
	public int getY() {
		return (int)this.y;
	}

        public int getWidth()
        {
            return this.img.getImage().getWidth(null);
        }

        public int getHeight()
        {
            return this.img.getImage().getHeight(null);
        }

	/**
	 * The image must be set first, since a null img throws NullPointerException.
	 */
	public Area getArea() {
		return new Area(new Rectangle2D.Double(this.x, this.y, this.img.getIconWidth(), this.img.getIconHeight()));
	}
	
	public void setX(int valeurX) {
		this.x = valeurX;
	}

	public void setY(int valeurY) {
		this.y = valeurY;
	}

	public void raffraichir(long temps) {}

	public void dessiner(Graphics2D g)
	{
		g.drawImage(this.img.getImage(), (int)this.x, (int)this.y, null);
	}
}
