/*
 * Models the player's paddle, with x as its horizontal centre and y as its top. Each update either
 * waits out a freeze after being shot, or reads the keyboard to aim and launch a held ball and to
 * steer with a speed ramp. The paddle then moves through the inherited update, fires shots on a
 * cooldown and is clamped inside the walls. Collisions with the ball, enemy shots and bonuses are
 * resolved against its area. Drawing builds the paddle from two end caps and a textured middle.
 */
package elements;

import controles.ClavierManager;
import controles.Environnement;
import controles.ImageManager;
import controles.SonManager;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class Joueur extends ObjetMobile
{
	private static int TEMPS_ENTRE_DEUX_TIRS = 1000;	
	/**
	 * Width in pixels of the stretchable middle section, added to the two cap widths.
	 */
	public static int TAILLE_PETITE = 5;
	public static int TAILLE_NORMALE = 20;
	public static int TAILLE_GRANDE = 40;
		
	/**
	 * Milliseconds spent holding the current direction, which drives the speed ramp.
	 */
	private int premierDeplacement;
	private int tailleRaquette;
	private int tempsAvantProchainTir;
	/**
	 * Remaining freeze and launch-indicator times in milliseconds; a positive value means active.
	 */
	private long tempsFreeze;
	private long tempsAffichageLanceBalle;
	
	public Joueur()
	{
		super(450, 730, 0.0f, 0.0f);
		this.init();
	}
	
	public void init()
	{
		this.premierDeplacement = 0;
		this.tailleRaquette = TAILLE_NORMALE;
		this.tempsAvantProchainTir = 0;
		this.tempsFreeze = 0;
		this.tempsAffichageLanceBalle = 0;
	}
	
	public Area getArea()
	{
		// Rectangle centred on x and starting 7 pixels below the top, used for shot and bonus
		// hits.
		return new Area(new Rectangle2D.Double(this.x - this.getWidth() / 2, this.y + 7, this.getWidth(), this.getHeight()));
	}

	public int getWidth()
	{
		// For example, caps of 10 and 10 pixels with TAILLE_NORMALE give a width of 40.
		return ImageManager.getImagemanager().getImageJoueur(0).getIconWidth() + ImageManager.getImagemanager().getImageJoueur(2).getIconWidth() + this.tailleRaquette;
	}
	
	public int getHeight()
	{
		return ImageManager.getImagemanager().getImageJoueur(0).getIconHeight();
	}
	
	public void setTaille(int taille)
	{
		this.tailleRaquette = taille;
	}
	
	private void freeze()
	{
		// A hit during a freeze does not extend it.
		if (this.tempsFreeze <= 0)
		{
			SonManager.getSonManager().jouerMortBalle();
			this.tempsFreeze = 2000;
		}
	}
	
	public void collision(Balle b)
	{
	        Area airBalle = b.getArea();
	        // There are three zones: the top half across the full width, and two triangles
	        // reaching from each side edge to the centre at mid-height.
	        Area airHaut = new Area(new Rectangle2D.Double((int)(this.x - this.getWidth() / 2), this.y, this.getWidth(), this.getHeight() / 2));
		    
		    int posX [] = { (int)this.x - this.getWidth() / 2, (int)this.x, (int)this.x - this.getWidth() / 2 };
		    int posY [] = { (int)this.y, (int)(this.y + this.getHeight() / 2), (int)(this.y + this.getHeight()) };
		    Area airGauche = new Area(new Polygon(posX, posY, 3));
		    
		    posX  = new int[] { (int)this.x + this.getWidth() / 2, (int)this.x, (int)this.x + this.getWidth() / 2 };
		    posY = new int[] {  (int)this.y, (int)(this.y + this.getHeight() / 2), (int)(this.y + this.getHeight()) };
		    Area airDroite = new Area(new Polygon(posX, posY, 3));
	        
	        airGauche.intersect(airBalle);
	        airDroite.intersect(airBalle);
	        airHaut.intersect(airBalle);

	        // Overlap sizes are compared by the area of each intersection's bounding box.
	        double airGaucheVal = airGauche.getBounds2D().getWidth()*airGauche.getBounds2D().getHeight();
	        double airDroiteVal = airDroite.getBounds2D().getWidth()*airDroite.getBounds2D().getHeight();
	        double airHautVal = airHaut.getBounds2D().getWidth()*airHaut.getBounds2D().getHeight();
	        
	        boolean collisionGauche = false;
		    boolean collisionDroite = false;
		    boolean collisionHaut = false;
		    
		    // When the ball moves down and right and touches both the top and the left triangle,
		    // the larger overlap wins, e.g. left 4x6=24 against top 6x3=18 gives a side hit; the
		    // mirror case uses the right triangle. A zone only counts when the ball moves toward
		    // it.
		    if (!airHaut.isEmpty() && b.getVitesseY() > 0 && !airGauche.isEmpty() && b.getVitesseX() > 0)
		    {
		    	if (airGaucheVal > airHautVal) collisionGauche = true;
		    	else collisionHaut = true;
		    }
		    else if (!airHaut.isEmpty() && b.getVitesseY() > 0 && !airDroite.isEmpty() && b.getVitesseX() < 0)
		    {
		  	if (airDroiteVal > airHautVal) collisionDroite = true;
		    	else collisionHaut = true;
		    }
		    else if (!airHaut.isEmpty() && b.getVitesseY() > 0) collisionHaut = true;
		    else if (!airGauche.isEmpty() && b.getVitesseX() > 0) collisionGauche = true;
		    else if (!airDroite.isEmpty() && b.getVitesseX() < 0) collisionDroite = true;
	
		   
			if (collisionHaut || collisionGauche || collisionDroite)
			{
				if (collisionHaut)
				{
					// The ball is placed just outside the struck face before its velocity is
					// reflected, so it does not start the next update inside the paddle.
					b.setY((int)this.y - b.getHeight());
					b.setVitesseXY(b.getVitesseX(), -b.getVitesseY());
				}
				else if (collisionGauche)
				{
					b.setX((int)this.x - this.getWidth() / 2 - b.getWidth());
					b.setVitesseXY(-b.getVitesseX(), b.getVitesseY());
				}
				else if (collisionDroite)
				{
					 b.setX((int)this.x + this.getWidth() / 2);
					b.setVitesseXY(-b.getVitesseX(), b.getVitesseY());
					}
				// Paddle motion bends the bounce: the angle shifts by ten times the paddle's X
				// velocity.
				b.setAngle(b.getAngle() + this.getVitesseX() * 10);
				SonManager.getSonManager().jouerRebond();
				
			}
		}

	public void collision(Tir t)
    {
    	Area aireRaquette = this.getArea();
    	aireRaquette.intersect(t.getArea());
    	
    	if(!aireRaquette.isEmpty())
    	{
    		t.tuer();
    		this.freeze();
    	}
    }
    
    public void collision(Bonus b)
    {
    
    		Area aireRaquette = this.getArea();
    		aireRaquette.intersect(b.getArea());
    		
    		if(!aireRaquette.isEmpty())
    		{
    			Environnement.getEnvironnement().setBonus(b.getType());
                            Environnement.getEnvironnement().ajouterPoints(10);
    			b.tuer();
			SonManager.getSonManager().jouerBonus();
    		}	
    	}
    
    private void gestionTirs(long temps)
    {
    	// The cooldown counts down by elapsed time; a shot needs it at or below zero, the fire key
    	// pressed and a free ball.
    	if (this.tempsAvantProchainTir > 0)
    		this.tempsAvantProchainTir -= temps;
    	
    	if (this.tempsAvantProchainTir <= 0 && ClavierManager.getClavierManager().estTir() && 
    		Environnement.getEnvironnement().getBalle().getEtat() == Balle.LIBRE)
    	{
    		this.tempsAvantProchainTir = TEMPS_ENTRE_DEUX_TIRS;
    		SonManager.getSonManager().jouerTirJoueur();
    		Environnement.getEnvironnement().getTirsJoueur().add(new Tir((int)this.x, (int)this.y, 0.3f, Tir.TIR_JOUEUR));
    	}	 
    }

    public void raffraichir(long temps)
    {
    	// While frozen, the paddle ignores the keyboard and its speed ramp restarts.
    	if (this.tempsFreeze > 0)
    	{
    		this.tempsFreeze -= temps;
    		this.vitesse = 0;
    		this.premierDeplacement = 0;
    	}
    	else
    	{
    		if (Environnement.getEnvironnement().getBalle().getEtat() == Balle.ACCROCHEE_AU_JOUEUR)
    		{
				if (ClavierManager.getClavierManager().estHaut() || ClavierManager.getClavierManager().estBas())
				{					
					// Up or down toggles the launch angle between -45 and -135 and shows the
					// matching indicator for 2000 ms; the keys are then marked handled. Other
					// angles are left as they are.
					if (Environnement.getEnvironnement().getBalle().getAngle() == -45)
						Environnement.getEnvironnement().getBalle().setAngle(-135);
					else if (Environnement.getEnvironnement().getBalle().getAngle() == -135)
						Environnement.getEnvironnement().getBalle().setAngle(-45);
					
					this.tempsAffichageLanceBalle = 2000;
					SonManager.getSonManager().jouerChangerSensLancementBalle();
					ClavierManager.getClavierManager().validerHaut();
					ClavierManager.getClavierManager().validerBas();
				}
				if (ClavierManager.getClavierManager().estTir())
				{
					// The launch angle is offset by twenty times the paddle's X velocity before
					// release.
					Environnement.getEnvironnement().getBalle().setAngle(Environnement.getEnvironnement().getBalle().getAngle() + this.getVitesseX() * 20);
					Environnement.getEnvironnement().getBalle().setEtat(Balle.LIBRE);					
					ClavierManager.getClavierManager().validerTir();
					
					this.tempsAffichageLanceBalle = 0;
				}
			}
    		
			if(ClavierManager.getClavierManager().estGauche())
			{
				// Reversing direction restarts the ramp; speed grows from 0.35 to 1.1 over 1000
				// ms, e.g. 500 ms in gives 0.35 + 0.75 * 0.5 = 0.725.
				if (this.angle == 0) this.premierDeplacement = 0;
				if (this.premierDeplacement < 1000)
				{
					this.vitesse = 0.35f + 0.75f * (this.premierDeplacement / 1000.0f);
					this.premierDeplacement += temps;
				}
				else this.vitesse = 1.1f;
				
				this.angle = 180;
			}
			
			else if(ClavierManager.getClavierManager().estDroite())
			{
				if (this.angle == 180) this.premierDeplacement = 0;
				if (this.premierDeplacement < 1000)
				{
					this.vitesse = 0.35f + 0.75f * (this.premierDeplacement / 1000.0f);
					this.premierDeplacement += temps;
				}
				else this.vitesse = 1.1f;
				
				this.angle = 0;
			}
			else
			{
				this.vitesse = 0;
				this.premierDeplacement = 0;
			}
    	}
    	
    	// The indicator timer is zeroed once it goes negative or the ball is free.
    	if (this.tempsAffichageLanceBalle > 0)
    	{
    		this.tempsAffichageLanceBalle -= temps;
    	}
    	else if (tempsAffichageLanceBalle < 0 || Environnement.getEnvironnement().getBalle().getEtat() == Balle.LIBRE)
    	{
    		this.tempsAffichageLanceBalle = 0;
    	}
    	
		
		// Movement uses the speed and angle set above; firing and clamping follow it.
		super.raffraichir(temps);
		
		this.gestionTirs(temps);
		
		// Keeps the whole paddle between x 6 and 1018.
		if (this.x < 6 + this.getWidth() / 2) 
			this.x = 6 + this.getWidth() / 2;
		else if (this.x > 1018 - this.getWidth() / 2)
			this.x = 1018 - this.getWidth() / 2;
    }
    
    public void dessiner(Graphics2D graphics2D)
    {
    	// Drawn half transparent while frozen.
    	if (this.tempsFreeze > 0)
    		graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
    	
    	// The middle image is copied into a buffer so TexturePaint can tile it across the
    	// stretchable section, anchored at the paddle position.
    	BufferedImage bufferedImage = new BufferedImage(ImageManager.getImagemanager().getImageJoueur(1).getIconWidth(), this.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = bufferedImage.createGraphics();
		g.drawImage(ImageManager.getImagemanager().getImageJoueur(1).getImage(), 0, 0, null);
		g.dispose();
    	
    	graphics2D.setPaint(new TexturePaint(bufferedImage,  new Rectangle((int)this.x, (int)this.y, ImageManager.getImagemanager().getImageJoueur(1).getIconWidth(), this.getHeight())));
    	graphics2D.fillRect((int)this.x - this.getWidth() / 2 + ImageManager.getImagemanager().getImageJoueur(0).getIconWidth(), (int)this.y, this.tailleRaquette, this.getHeight());

    	graphics2D.drawImage(ImageManager.getImagemanager().getImageJoueur(0).getImage(), (int)this.x - this.getWidth() / 2, (int)this.y, null);
    	graphics2D.drawImage(ImageManager.getImagemanager().getImageJoueur(2).getImage(), (int)this.x - this.getWidth() / 2 + ImageManager.getImagemanager().getImageJoueur(0).getIconWidth() + this.tailleRaquette, (int)this.y, null);

    	// Indicator arrow for the chosen launch direction, drawn 72 pixels above the paddle: to
    	// the right for -45 and to the left for -135.
    	if (Environnement.getEnvironnement().getBalle().getAngle() == -45 && this.tempsAffichageLanceBalle > 0)
    		graphics2D.drawImage(ImageManager.getImagemanager().getImageJoueur(3).getImage(), (int)this.x, (int)this.y - 72, null);
    	else if (Environnement.getEnvironnement().getBalle().getAngle() == -135 && this.tempsAffichageLanceBalle > 0)
    		graphics2D.drawImage(ImageManager.getImagemanager().getImageJoueur(4).getImage(), (int)this.x - 72, (int)this.y - 72, null);
    	// Restores full opacity so the freeze transparency does not carry over to later drawing on
    	// the same Graphics2D.
    	graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    }
}
