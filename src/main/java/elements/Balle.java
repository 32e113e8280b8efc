/*
 * Models the game ball, which is either held above the paddle or moving freely. While held, it is
 * repositioned on each update to sit centred on top of the player. While free, it runs the
 * inherited update and then stays inside the play area by reflecting off the left, right and top
 * walls. A free ball below 768 costs a life, and a tilt can send it in a random direction. Hits by
 * shots are handled in collision(Tir).
 */
package elements;

import controles.ClavierManager;
import controles.Environnement;
import controles.ImageManager;
import controles.NiveauManager;
import controles.SonManager;

import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.util.Random;

public class Balle extends ObjetMobile {
	
	public static int LIBRE = 0;
	public static int ACCROCHEE_AU_JOUEUR = 1;
	
	private int etat;

        int lastX;
        int lastY;
        int lastAngle;
	
	public Balle(int valeurX, int valeurY, float valeurVitesse, float valeurAngle, int e) {
		super(valeurX, valeurY, valeurVitesse, valeurAngle);
		this.etat = e;
		this.img = ImageManager.getImagemanager().getImageBalle();
	}
	
	public Balle() {
		// Starts off-screen and held; the first update while held moves it onto the paddle.
		this(-100, -100, 0.35f, -45.0f, ACCROCHEE_AU_JOUEUR);
	}
	
	public Area getArea() {
		return new Area(new Ellipse2D.Double(this.x, this.y, this.img.getIconWidth(), this.img.getIconHeight()));
	}

	public int getEtat()
	{
		return this.etat;
	}

        public int getLastX()
        {
            return this.lastX;
        }
        public int getLastY()
        {
            return this.lastY;
        }
        /**
         * Snapshot of position and angle, truncated to ints and read back through the getters.
         */
        public void setLast()
        {
            this.lastX=(int)this.x;
            this.lastY=(int)this.y;
            this.lastAngle=(int)this.angle;
        }
        public int getLastAngle()
        {
            return this.lastAngle;
        }
	
	public void setEtat(int e)
	{
		// Holding also resets launch speed to 0.35 and angle to -45, the defaults used by the
		// no-argument constructor.
		if (e == Balle.ACCROCHEE_AU_JOUEUR)
		{
			this.x = Environnement.getEnvironnement().getJoueur().getX() - this.getWidth() / 2;
			this.y = Environnement.getEnvironnement().getJoueur().getY() - this.getHeight();
			this.vitesse = 0.35f;
			this.angle = -45.0f;
			this.etat = Balle.ACCROCHEE_AU_JOUEUR;
		}
		this.etat = e;
	}

	public void collision(Tir t)
	{
		Area aireBalle = this.getArea();
		aireBalle.intersect(t.getArea());
		if(!aireBalle.isEmpty())
		{
			// Opposite vertical directions reflect the Y velocity; otherwise the angle turns 10
			// degrees, subtracted when moving right and added when moving left.
			if ((this.getVitesseY() < 0 && t.getVitesseY() > 0) || (this.getVitesseY() > 0 && t.getVitesseY() < 0))
				this.setVitesseXY(this.getVitesseX(), -this.getVitesseY());
			else
			{
				if (this.getVitesseX() > 0)
					this.setAngle(this.getAngle() - 10);
				else
					this.setAngle(this.getAngle() + 10);
			}

			t.tuer();
			Environnement.getEnvironnement().ajouterPoints(1);
			SonManager.getSonManager().jouerRebond();
		}
	}

	public void raffraichir(long temps) {
		if (this.etat == Balle.LIBRE)
		{
			super.raffraichir(temps);

			double vitesseX = this.getVitesseX();
			double vitesseY = this.getVitesseY();
			boolean rebond = false;

			// Horizontal limits are 6 and 1018 minus the image width, and the top limit is 27; the
			// position is clamped before reflecting so the ball cannot stay past a wall.
			if (this.x > 1018 - (this.img.getIconWidth()))
			{
				this.x = 1018 - (this.img.getIconWidth());
				vitesseX = -vitesseX;
				rebond = true;
			}
			else if (this.x < 6)
			{
				this.x = 6;
				vitesseX = -vitesseX;
				rebond = true;
			}

			if (this.y < 27)
			{
				this.y = 27;
				vitesseY = -vitesseY;
				rebond = true;
			}
			else if (this.y > 768)
			{
				Environnement.getEnvironnement().perdreVie();
			}

			if (rebond)
			{
				SonManager.getSonManager().jouerRebond();
				this.setVitesseXY((float)vitesseX, (float)vitesseY);
			}


                        if(ClavierManager.getClavierManager().estTilt())
                        {
                            // A tilt is used only while the counter is positive, and each use
                            // spends one.
                            if(NiveauManager.getNiveauManager().getNumTilt()>0)
                            {
                                NiveauManager.getNiveauManager().setNombreTilt(NiveauManager.getNiveauManager().getNumTilt()-1);
                                this.angle =  new Random().nextFloat() * 360;
                                // Near-horizontal results are pushed away: an angle between 170
                                // and 190 gains 10 to 130 degrees, e.g. 175 becomes 185 to 305,
                                // and one above 350 or below 10 loses 10 to 130.
                                if(this.angle>170 && this.angle<190)
                                {
                                    this.angle+=10+new Random().nextFloat()*120;
                                }
                                else if(this.angle>350 || this.angle<10)
                                {
                                    this.angle-=10+new Random().nextFloat()*120;
                                }
                                ClavierManager.getClavierManager().validerTilt();
                            }
                        }
		}
		else if (this.etat == Balle.ACCROCHEE_AU_JOUEUR)
		{
			this.x = Environnement.getEnvironnement().getJoueur().getX() - this.getWidth() / 2;
			this.y = Environnement.getEnvironnement().getJoueur().getY() - this.getHeight();
		}
	}	
}
