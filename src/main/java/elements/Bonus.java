/*
 * Models a falling pickup of one of six types, drawn with image number type minus one. It has a
 * single life, so any energy loss or tuer ends it, and it also dies once below 768.
 */
package elements;

import controles.ImageManager;

import java.util.Random;

public class Bonus extends ObjetMobile implements Destructible
{
	public static int AUGMENTE_TAILLE = 1;
	public static int DIMINUE_TAILLE = 2;
	public static int DIMINUE_VITESSE = 3;
	public static int AUGMENTE_VITESSE = 4;
	public static int AJOUTE_VIE = 5;
	public static int RETIRE_VIE = 6;
	
	private int type;
	private boolean vivant;
	
	public Bonus(int valeurX, int valeurY, float valeurVitesse, int t)
	{
		super(valeurX, valeurY, valeurVitesse, 90);
		this.type = t;
		this.img = ImageManager.getImagemanager().getImageBonus(t - 1);
		this.vivant = true;
	}
	
	public int getType()
	{
		return this.type;
	}

	public void enleverEnergie()
	{
		this.enleverEnergie(1);
	}

	public void enleverEnergie(int e)
	{
		this.vivant = false;
	}

	public boolean estMort()
	{
		return !this.vivant;
	}

	public int getEnergie()
	{
		return 1;
	}
	
	public void tuer()
	{
		this.vivant = false;
	}
	
	public void raffraichir(long temps)
	{
		float alea = new Random().nextFloat() * 2 - 1;
		// RETIRE_VIE falls with triple the elapsed time, and a random value in [-1, 1) is passed
		// to the inherited update.
		if (this.type == Bonus.RETIRE_VIE )
			super.raffraichir(temps * 3, alea);
		else
			super.raffraichir(temps);

		if (this.y > 768) this.tuer();
	}
}
